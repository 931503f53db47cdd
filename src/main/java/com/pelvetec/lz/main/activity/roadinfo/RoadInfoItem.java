/*
 * Holds one row of the road list, either a road header or one of its sections, as plain fields
 * with getters and setters. The type field tells the two apart: the list screen sets 0 for a road
 * and 1 for a section, and a section row also keeps its parent road's name in pName. The class
 * implements Serializable, so a row can be written out with Java serialization. Only the three
 * position and map getters replace null with an empty string; every other getter returns the
 * stored value, which may be null.
 */
package com.pelvetec.lz.main.activity.roadinfo;

import java.io.Serializable;

public class RoadInfoItem implements Serializable {
    private String id;//编码
    private String name;

    private String code;//编号
    private String rdPathCode;//所属路线编码

    private String startPile;//开始桩号
    private String endPile;//结束桩号

    /**
     * Section id from the server; it stays 0 on header rows, which never set it.
     */
    private int rdSectionId;
    /**
     * Raw collection flag; isColleted reads it as collected only when it equals 1.
     */
    private int collected;

    private String  startPosition;//坐标
    private String bedWidth;//路宽
    private String surfaceType;//面层类型
    private String laneType;//车道类型
    private String techGrade;//技术等级
    private String endPosition;//坐标
    private String  mapAxis;//地图坐标
    private String townName;//所属乡镇

    private String displayName;//负责人
    private String mobile;//负责人电话
    private int distance;//路由里程

    /**
     * 0 marks a road header row and 1 a section row.
     */
    private int type;//分组还是子成员

    private String groupName;

    private String pName;
    public RoadInfoItem() {
    }

    /**
     * Fills the section's descriptive fields only; id, name, type, rdSectionId, collected and
     * groupName keep their defaults of null or 0.
     */
    public RoadInfoItem(String pName, String code, String rdPathCode, String startPile, String endPile, String startPosition, String endPosition, String townName, String mapAxis, String techGrade, String laneType, String surfaceType, String bedWidth, String displayName, String mobile, int distance) {
        this.pName=pName;
        this.code=code;
        this.rdPathCode=rdPathCode;
        this.startPile=startPile;
        this.endPile=endPile;
        this.startPosition=startPosition;
        this.endPosition=endPosition;
        this.townName=townName;
        this.mapAxis=mapAxis;
        this.techGrade=techGrade;
        this.laneType=laneType;
        this.surfaceType=surfaceType;
        this.bedWidth=bedWidth;
        this.displayName=displayName;
        this.mobile=mobile;
        this.distance=distance;


    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    /**
     * True only for the value 1. Every other value, including 0 and the default for a row that
     * never had setCollected called, gives false.
     */
    public boolean isColleted() {
        if (getCollected()==1){
            return true;
        }

        return false;
    }

    public int getRdSectionId() {
        return rdSectionId;
    }

    public void setRdSectionId(int rdSectionId) {
        this.rdSectionId = rdSectionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRdPathCode() {
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getStartPile() {
        return startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        return endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public String getStartPosition() {
        // Returns "" instead of null, so callers can concatenate or compare it without a null
        // check; getEndPosition and getMapAxis do the same.
        return startPosition==null?"":startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition==null?"":endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getMapAxis() {
        return mapAxis==null?"":mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getTechGrade() {
        return techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public String getLaneType() {
        return laneType;
    }

    public void setLaneType(String laneType) {
        this.laneType = laneType;
    }

    public String getSurfaceType() {
        return surfaceType;
    }

    public void setSurfaceType(String surfaceType) {
        this.surfaceType = surfaceType;
    }

    public String getBedWidth() {
        return bedWidth;
    }

    public void setBedWidth(String bedWidth) {
        this.bedWidth = bedWidth;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
