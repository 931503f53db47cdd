/*
 * Plain data holder for one error report: area id, rdPath code and name, coordinate, position,
 * pile number, error type, remark and time. It has only field accessors, and each string getter
 * turns a null field into an empty string while the field itself stays null.
 */
package com.pelvetec.lz.model.lightPatrol;

public class ErrorBody {
    private int areaid;
    private String rdPathCode;
    private String rdPathName;
    private String mapAxis;//坐标
    private String position;//位置
    private int pile;//桩号

    /**
     * Stored as a plain int with no range check, so an unset type reads as 0.
     */
    private int correctType;//错误类型
    private String remark;

    /**
     * Boxed, so it stays null until set; getCorrectTime then returns null, and unboxing that into
     * a long throws a NullPointerException.
     */
    private Long correctTime;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getRdPathCode() {
        // Each string getter here follows the same rule: callers never get null, but an empty
        // string and an unset value look the same.
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getPile() {
        return pile;
    }

    public void setPile(int pile) {
        this.pile = pile;
    }

    public int getCorrectType() {
        return correctType;
    }

    public void setCorrectType(int correctType) {
        this.correctType = correctType;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(Long correctTime) {
        this.correctTime = correctTime;
    }


}
