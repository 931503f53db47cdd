package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;

/**
 * 考核明细列表，只用到 BaseModel 的 code 与 desc
 */
public class AssessInfoListModel extends BaseModel implements Serializable {
}
