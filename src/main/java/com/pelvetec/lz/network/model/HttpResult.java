/*
 * A generic response envelope holding a status code, a description, a payload and a flag for data
 * read from the database. An upload flag marks responses that may arrive without a payload.
 */
package com.pelvetec.lz.network.model;

import java.io.Serializable;

/**
 * 返回结果的结构对象，方便统则数据访问方式
 *
 */
public class HttpResult<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    protected String desc;//描述
    protected int code;//状态码
    protected T data; //电文对象
    protected boolean isDatabase; //是否从数据库返回数据
    /**
     * Defaults to false. When it is true, HttpResultFlowableSubscriber accepts a code-200 response
     * with null data.
     */
    protected boolean isUpload = false;

    public HttpResult() {
    }

    public HttpResult(String desc, int code, boolean isDatabase, T data) {
        this.desc = desc;
        this.code = code;
        this.data = data;
        this.isDatabase = isDatabase;
    }

    public String getDesc() {

        // A null description or the text "null" reads as an empty string.
        if (desc == null || desc.equals("null")) {
            return "";
        }

        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isDatabase() {
        return isDatabase;
    }

    public void setDatabase(boolean database) {
        isDatabase = database;
    }

    public boolean isUpload() {
        return isUpload;
    }

    /**
     * Returns this so the flag can be set in a chained call; the returned type is raw.
     */
    public HttpResult setUpload(boolean upload) {
        isUpload = upload;
        return this;
    }
}
