/*
 * Holds the parameters of a point list query, built through one of two constructors: a paged
 * keyword search by point type codes, or a filtered query by area, level, status, admin user and
 * town. Fields a constructor does not set keep their defaults of 0 or null, and the getters turn
 * null strings and lists into empty values.
 */
package com.pelvetec.lz.model.poi;

import java.util.ArrayList;
import java.util.List;

public class POIRequest {

    private int level;
    private int status;
    private int adminUserId;
    private int areaid;
    private String townCode;
    private String keyWord;
    private List<String> pointTypeCodeList;
    private int pageNo;
    private int pageSize;

    /**
     * Paging constructor; areaid, level, status, adminUserId and townCode stay at 0 or null unless
     * their setters are called.
     */
    public POIRequest(int pageNo, int pageSize, List<String> pointTypeList, String keyWord) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.pointTypeCodeList = pointTypeList;
        this.keyWord = keyWord;
    }

    /**
     * Filter constructor; pageNo and pageSize stay at 0, so setPageNo and setPageSize must be
     * called if paging is needed.
     */
    public POIRequest(int areaid, int level, List<String> pointTypeCodeList, int status, int adminUserId, String townCode, String keyWord) {
        this.areaid = areaid;
        this.level = level;
        this.pointTypeCodeList = pointTypeCodeList;
        this.status = status;
        this.adminUserId = adminUserId;
        this.townCode = townCode;
        this.keyWord = keyWord;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * With no list set, a new empty ArrayList is returned on each call and never stored, so adding
     * codes to it changes nothing; a list that was set is returned itself, so edits to it do reach
     * the request.
     */
    public List<String> getPointTypeCodeList() {
        return pointTypeCodeList == null ? new ArrayList<String>() : pointTypeCodeList;
    }

    public void setPointTypeCodeList(List<String> pointTypeCodeList) {
        this.pointTypeCodeList = pointTypeCodeList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getKeyWord() {
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

}
