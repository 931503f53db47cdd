package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;

/**
 * 上报驳回数，只用到 BaseModel 的 code 与 desc
 */
public class UploadRejectNumModel extends BaseModel implements Serializable {
}
