package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;

/**
 * 上传手机信息结果，只用到 BaseModel 的 code 与 desc
 */
public class UploadPhoneInfo extends BaseModel implements Serializable {
}
