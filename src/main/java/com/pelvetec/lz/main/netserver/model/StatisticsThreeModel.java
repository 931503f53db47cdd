package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;

/**
 * 养护统计，只用到 BaseModel 的 code 与 desc
 */
public class StatisticsThreeModel extends BaseModel implements Serializable {
}
