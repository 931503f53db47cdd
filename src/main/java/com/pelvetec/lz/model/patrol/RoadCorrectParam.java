/*
 * Holds one route-correction report as six int values and a free-text remark, all set together by
 * the constructor and then read or changed one at a time through getters and setters. Implementing
 * Serializable lets a whole report be written and read back as one object, as long as the remark
 * is a plain String.
 */
package com.pelvetec.lz.model.patrol;

import java.io.Serializable;

/**
 * 路线校正信息
 */

public class RoadCorrectParam implements Serializable {

    private int isNomaint;                          //后台维护
    private int isOffset;                           //数据存在偏移
    private int isOtherTown;                        //数据跨越乡镇
    private int isOtherUser;                        //数据跨越路长
    private int rdSectionId;                        //数据跨越路段
    private String remark;                          //其他说明
    private int isOtherSecErr;

    /**
     * The parameter order differs from the field order: isOtherSecErr comes sixth, just before
     * remark, so callers must pass it there. Swapping two of the int arguments still compiles
     * without any error.
     */
    public RoadCorrectParam(int isNomaint, int isOffset, int isOtherTown, int isOtherUser, int rdSectionId, int isOtherSecErr, String remark) {
        this.isNomaint = isNomaint;
        this.isOffset = isOffset;
        this.isOtherTown = isOtherTown;
        this.isOtherUser = isOtherUser;
        this.rdSectionId = rdSectionId;
        this.isOtherSecErr = isOtherSecErr;
        this.remark = remark;
    }

    public int getIsOtherSecErr() {
        return isOtherSecErr;
    }

    public void setIsOtherSecErr(int isOtherSecErr) {
        this.isOtherSecErr = isOtherSecErr;
    }

    public int getIsNomaint() {
        return isNomaint;
    }

    public void setIsNomaint(int isNomaint) {
        this.isNomaint = isNomaint;
    }

    public int getIsOffset() {
        return isOffset;
    }

    public void setIsOffset(int isOffset) {
        this.isOffset = isOffset;
    }

    public int getIsOtherTown() {
        return isOtherTown;
    }

    public void setIsOtherTown(int isOtherTown) {
        this.isOtherTown = isOtherTown;
    }

    public int getIsOtherUser() {
        return isOtherUser;
    }

    public void setIsOtherUser(int isOtherUser) {
        this.isOtherUser = isOtherUser;
    }

    public int getRdSectionId() {
        return rdSectionId;
    }

    public void setRdSectionId(int rdSectionId) {
        this.rdSectionId = rdSectionId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "RoadCorrectParam{" +
                "isNomaint=" + isNomaint +
                ", isOffset=" + isOffset +
                ", isOtherTown=" + isOtherTown +
                ", isOtherUser=" + isOtherUser +
                ", rdSectionId=" + rdSectionId +
                ", remark=" + remark +
                '}';
    }
}
