package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;

/**
 * 考试成绩提交结果，只用到 BaseModel 的 code 与 desc
 */
public class ExamineSubmitResultModel extends BaseModel implements Serializable {
}
