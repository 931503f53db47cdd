/*
 * Holds one road-collection record: route code and names, road section id, admin user id, map
 * coordinates, and the distance, duration, start and end times of a collection run, plus a save
 * time and a pkey. It implements Serializable, so the whole object can be stored or passed by Java
 * serialization. Numeric fields start at 0 and remark starts as "". The mapAxis and remark getters
 * return "" for null, but the three road-name getters can return null.
 */
package com.pelvetec.lz.model.roadCollect;

import java.io.Serializable;

public class CollectInfo implements Serializable {
    private String rdPathCode;//路线编码
    private String roadLineName;//路线名称
    private String roadName;//路段名称

    public String getRdPathCode() {
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRoadLineName() {
        return roadLineName;
    }

    public void setRoadLineName(String roadLineName) {
        this.roadLineName = roadLineName;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    /**
     * A public field that also has a getter and setter; both reach the same value, which defaults
     * to 0.
     */
    public long saveTime;//保存时间

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    private int adminUserId;
    /**
     * Public like saveTime, so it can be assigned directly as well as through setPkey.
     */
    public long pkey;
    private String mapAxis;//地图坐标

    private int rdSectionId;// 路段id
    private float distance = 0f;// 采集的总里程默认0.0
    /**
     * Starts as "", but setRemark(null) can still store null, and getRemark maps that back to "".
     */
    private String remark = "";// 备注
    private int duration = 0;
    /**
     * Both times stay 0 until they are set.
     */
    private long startTime = 0l;// 开始时间
    private long endTime = 0l;// 结束时间

    public long getPkey() {
        return pkey;
    }

    public void setPkey(long pkey) {
        this.pkey = pkey;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public int getRdSectionId() {
        return rdSectionId;
    }

    public void setRdSectionId(int rdSectionId) {
        this.rdSectionId = rdSectionId;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Prints the raw mapAxis and remark fields, so a null shows as "null" here even though the
        // getters return "". The route names and save time are left out.
        return "CollectInfo{" +
                "pkey=" + pkey +
                ", adminUserId=" + adminUserId +
                ", mapAxis='" + mapAxis + '\'' +
                ", rdSectionId=" + rdSectionId +
                ", distance=" + distance +
                ", remark='" + remark + '\'' +
                ", duration=" + duration +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
