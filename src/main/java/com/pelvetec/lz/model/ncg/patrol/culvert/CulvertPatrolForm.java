/*
 * Holds one row of a culvert patrol form as three strings, all given at construction and
 * changeable through setters. No value is checked or defaulted, so a null passes through as null.
 */
package com.pelvetec.lz.model.ncg.patrol.culvert;

/**
 * 涵洞巡查表单项：name 为部位，detail 为情况，op 为处理意见
 */
public class CulvertPatrolForm {

    private String name;
    private String detail;
    private String op;

    public CulvertPatrolForm(String name, String detail, String op) {
        this.name = name;
        this.detail = detail;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }
}
