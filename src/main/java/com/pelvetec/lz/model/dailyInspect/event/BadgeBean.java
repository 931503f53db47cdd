package com.pelvetec.lz.model.dailyInspect.event;

/**
 * 角标数量统计接口的返回
 */
public class BadgeBean {
}
