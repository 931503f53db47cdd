/*
 * Represents a nearby user for display on an AMap map, holding account, contact, area and position
 * text plus a distance to the current location. The object serves as its own Comparator, ordering
 * users by that distance, and as a ClusterItem, turning the axis string into a LatLng through
 * MapStringUtil and reporting one fixed type value. Most String getters return "" for null inline,
 * while areaName and towmName go through StringUtil.notNullString. getAddress and getTitle build
 * display text from those getters.
 */
package com.pelvetec.lz.model.patrol;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 附近的路长（巡查员）实体类
 */
public class RunPatrolUser implements Serializable, Comparator<RunPatrolUser>, ClusterItem {
    private int userId;
    //用户账号
    private String account;
    //用户名
    private String displayName;
    //邮箱
    private String email;
    //手机号码
    private String mobile;
    //地址--name
    private String areaName;
    private String towmName;
    //单位名称
    private String company;
    //经纬度
    private String axis;
    //路段名称
    private String rdPathName;
    //与当前位置的距离
    private float distanceToMyLocate;

    public int getUserId() {
        return userId;
    }

    /**
     * Returns this so calls can be chained. This is the only setter in the class that does not
     * return void.
     */
    public RunPatrolUser setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public String getAxis() {
        return axis == null ? "" : axis;
    }

    public void setAxis(String axis) {
        this.axis = axis;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public float getDistanceToMyLocate() {
        return distanceToMyLocate;
    }

    public void setDistanceToMyLocate(float distanceToMyLocate) {
        this.distanceToMyLocate = distanceToMyLocate;
    }

    public String getAreaName() {
        return StringUtil.notNullString(areaName);
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTowmName() {
        return StringUtil.notNullString(towmName);
    }

    public void setTowmName(String towmName) {
        this.towmName = towmName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getAccount() {
        return account == null ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        // Joins area and town with two spaces, e.g. area "A" and town "B" give "A  B".
        return getAreaName() + "  " + getTowmName();
    }

    /**
     * This writes towmName, the same field as setTowmName, so getAddress afterwards still puts the
     * area name in front of the value passed here.
     */
    public void setAddress(String towmName) {
        this.towmName = towmName;
    }

    public String getCompany() {
        return company == null ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    @Override
    public int compare(RunPatrolUser o1, RunPatrolUser o2) {
        // Float.compare sorts ascending, so sorting with an instance as the comparator puts the
        // nearest user first, and any NaN distance goes last. Only the two arguments are read,
        // never the instance this is called on. A distance that was never set counts as 0.
        return Float.compare(o1.getDistanceToMyLocate(), o2.getDistanceToMyLocate());
    }

    @Override
    public LatLng getPositionLatlng() {
        // Passes getAxis(), which is "" when axis is null. Turning that text, empty or not, into a
        // LatLng is left to MapStringUtil.getLatLngs.
        return MapStringUtil.getLatLngs(getAxis());
    }

    @Override
    public String getChildType() {
        // Every instance returns this same constant here and in getPOIType.
        return "zgy";
    }

    @Override
    public String getPOIType() {
        return "zgy";
    }

    @Override
    public String getTitle() {
        // Account and mobile are joined with no separator, e.g. "abc" and "123" give "abc123".
        return getAccount() + getMobile();
    }
}
