/*
 * Pairs a category name with its count; the count is an int that reads 0 when unset.
 */
package com.pelvetec.lz.model.approve;

/**
 * 审批分类及其待办数量
 */
public class Approve {

    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
