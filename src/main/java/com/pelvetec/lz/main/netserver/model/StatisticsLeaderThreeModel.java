package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;

/**
 * 领导养护统计，只用到 BaseModel 的 code 与 desc
 */
public class StatisticsLeaderThreeModel extends BaseModel implements Serializable {
}
