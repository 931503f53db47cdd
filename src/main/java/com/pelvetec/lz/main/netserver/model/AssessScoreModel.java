package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;

/**
 * 考核得分，只用到 BaseModel 的 code 与 desc
 */
public class AssessScoreModel extends BaseModel implements Serializable {
}
