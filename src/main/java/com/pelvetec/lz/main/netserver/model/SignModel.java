package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;

/**
 * 签到结果，只用到 BaseModel 的 code 与 desc
 */
public class SignModel extends BaseModel implements Serializable {
}
