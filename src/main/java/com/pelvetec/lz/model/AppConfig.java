/*
 * Pairs a dictionary type code with its value, both as strings; callers look an entry up by its
 * code and convert the value to whatever type they need.
 */
package com.pelvetec.lz.model;

/**
 * 应用配置项（字典），value 为字符串形式的配置值
 */
public class AppConfig {

    private String dictionaryTypeCode;//字典类型编码
    private String value;//配置值

    public String getDictionaryTypeCode() {
        return dictionaryTypeCode;
    }

    public void setDictionaryTypeCode(String dictionaryTypeCode) {
        this.dictionaryTypeCode = dictionaryTypeCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
