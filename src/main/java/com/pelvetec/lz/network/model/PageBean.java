/*
 * Holds one page of results: the overall total and that page's items.
 */
package com.pelvetec.lz.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据：总数和当前页列表
 */
public class PageBean<T> implements Serializable {
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getList() {
        // Returns the stored list unchanged, so it may be null.
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
