package com.pelvetec.lz.model.passenger;

/**
 * 公交网地址配置接口的返回
 */
public class BusNetAdressInfo {
}
