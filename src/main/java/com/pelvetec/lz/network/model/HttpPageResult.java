/*
 * A paged response envelope holding a status code, a description, a PageBean of items and a flag
 * for data read from the database. It also offers shortcuts to the page's total and item list.
 */
package com.pelvetec.lz.network.model;

import java.io.Serializable;
import java.util.List;

public class HttpPageResult<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
//    存储对应后台返回的HttpResult数据

    private String desc;//描述
    private int code;//状态码
    private PageBean<T> data; //电文对象
    private boolean isDatabase; //是否从数据库返回数据

    public String getDesc() {
        // A missing description or the literal text "null" reads as an empty string, so error
        // messages built from it never show "null".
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

    public PageBean<T> getData() {
        return data;
    }

    public void setData(PageBean<T> data) {
        this.data = data;
    }

    public boolean isDatabase() {
        return isDatabase;
    }

    public void setDatabase(boolean database) {
        isDatabase = database;
    }

    public HttpPageResult() {
    }

    public HttpPageResult(String desc, int code, boolean isDatabase, PageBean<T> data) {
        this.desc = desc;
        this.code = code;
        this.data = data;
        this.isDatabase = isDatabase;
    }

    /**
     * Needs data to be non-null. The subscribers reject a code-200 page with null data before
     * onSucceed is called.
     */
    public int getTotal() {
        return data.getTotal();
    }

    /**
     * Delegates to the PageBean, with the same non-null data requirement as getTotal.
     */
    public List<T> getList() {
        return data.getList();
    }
}
