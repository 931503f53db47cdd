/*
 * Carries a bridge's identity, its location on a road section, planned work, current condition and
 * project figures on top of BuildBaseBean, and makes them Parcelable. Besides its own fields it
 * also parcels cityName and nowRating, which are declared in the parent, and overrides their
 * accessors to return "" for null. writeToParcel and the Parcel constructor both start with the
 * parent's data and then handle twenty values in one fixed order; the constructor must read
 * exactly what was written, in that order. Every field declared here is a string except nowFlood,
 * a nullable Integer.
 */
package com.pelvetec.lz.model.peojectManage.curing.roadBridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.peojectManage.curing.BuildBaseBean;

/**
 * 桥梁的属性
 */
public class RoadBridgeBean extends BuildBaseBean {
    /**
     * Name and code are free text; this class checks no format on either.
     */
    private String bridgeName;
    private String bridgeCode;
    private String bridgePathCode;//桥梁所在路段编号
    private String bridgePathName;
    private String bridgePile;//桥梁所在路段桩号
    private String planRebuildYes;//计划改造
    private String planRebuildNot;//计划改造
    private String planNew;//计划新建
    private String nowRebuildYear;//当前状况 上次改造年月
    private String nowLength;//当前状况 桥梁长度
    private String nowWidth;//当前状况 桥梁宽度
    /**
     * Kept as a boxed Integer so it can stay unset; unlike the string fields, its getter returns
     * null rather than a default.
     */
    private Integer nowFlood;//当前状况 防汛见光
    private String projectLength;//项目 桥梁长度
    private String projectWidth;//项目 桥梁宽度
    private String projectType;//项目 桥梁等级
    private String projectLcontent;//项目 桥梁桩号
    private String projectTotal;//项目 总投
    private String projectInstall;//项目 其中安装费


    /**
     * Mirrors writeToParcel field by field after super(in). cityName and nowRating belong to the
     * parent but are assigned here, so they must keep the positions writeToParcel gives them:
     * cityName first and nowRating after nowWidth.
     */
    protected RoadBridgeBean(Parcel in) {
        super(in);
        this.cityName = in.readString();
        this.bridgeName = in.readString();
        this.bridgeCode = in.readString();
        this.bridgePathCode = in.readString();
        this.bridgePathName = in.readString();
        this.bridgePile = in.readString();
        this.planRebuildYes = in.readString();
        this.planRebuildNot = in.readString();
        this.planNew = in.readString();
        this.nowRebuildYear = in.readString();
        this.nowLength = in.readString();
        this.nowWidth = in.readString();
        this.nowRating = in.readString();
        // nowFlood may be null, so it is parcelled as a nullable value
        this.nowFlood = (Integer) in.readValue(Integer.class.getClassLoader());
        this.projectLength = in.readString();
        this.projectWidth = in.readString();
        this.projectType = in.readString();
        this.projectLcontent = in.readString();
        this.projectTotal = in.readString();
        this.projectInstall = in.readString();
    }

    /**
     * The no-argument constructor leaves every field declared here null, so string getters return
     * "" and getNowFlood returns null until setters run.
     */
    public RoadBridgeBean() {
    }

    /**
     * Overrides the parent accessor so a null city name reads as "" here; the setter below stores
     * the value unchanged.
     */
    @Override
    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Each String getter in this class returns "" for a null field. A value set to null is still
     * written to the parcel as null and read back as null.
     */
    public String getBridgeName() {
        return bridgeName == null ? "" : bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getBridgeCode() {
        return bridgeCode == null ? "" : bridgeCode;
    }

    public void setBridgeCode(String bridgeCode) {
        this.bridgeCode = bridgeCode;
    }

    public String getBridgePathCode() {
        return bridgePathCode == null ? "" : bridgePathCode;
    }

    public void setBridgePathCode(String bridgePathCode) {
        this.bridgePathCode = bridgePathCode;
    }

    public String getBridgePathName() {
        return bridgePathName == null ? "" : bridgePathName;
    }

    public void setBridgePathName(String bridgePathName) {
        this.bridgePathName = bridgePathName;
    }

    public String getBridgePile() {
        return bridgePile == null ? "" : bridgePile;
    }

    public void setBridgePile(String bridgePile) {
        this.bridgePile = bridgePile;
    }

    public String getPlanRebuildYes() {
        return planRebuildYes == null ? "" : planRebuildYes;
    }

    public void setPlanRebuildYes(String planRebuildYes) {
        this.planRebuildYes = planRebuildYes;
    }

    public String getPlanRebuildNot() {
        return planRebuildNot == null ? "" : planRebuildNot;
    }

    public void setPlanRebuildNot(String planRebuildNot) {
        this.planRebuildNot = planRebuildNot;
    }

    public String getPlanNew() {
        return planNew == null ? "" : planNew;
    }

    public void setPlanNew(String planNew) {
        this.planNew = planNew;
    }

    public String getNowRebuildYear() {
        return nowRebuildYear == null ? "" : nowRebuildYear;
    }

    public void setNowRebuildYear(String nowRebuildYear) {
        this.nowRebuildYear = nowRebuildYear;
    }

    public String getNowLength() {
        return nowLength == null ? "" : nowLength;
    }

    public void setNowLength(String nowLength) {
        this.nowLength = nowLength;
    }

    public String getNowWidth() {
        return nowWidth == null ? "" : nowWidth;
    }

    public void setNowWidth(String nowWidth) {
        this.nowWidth = nowWidth;
    }

    /**
     * Applies the same null-to-empty rule to the inherited nowRating.
     */
    @Override
    public String getNowRating() {
        return nowRating == null ? "" : nowRating;
    }

    @Override
    public void setNowRating(String nowRating) {
        this.nowRating = nowRating;
    }

    /**
     * Returns the raw value, which may be null; callers that unbox it to int must check first or a
     * NullPointerException follows.
     */
    public Integer getNowFlood() {
        return nowFlood;
    }

    public void setNowFlood(Integer nowFlood) {
        this.nowFlood = nowFlood;
    }

    public String getProjectLength() {
        return projectLength == null ? "" : projectLength;
    }

    public void setProjectLength(String projectLength) {
        this.projectLength = projectLength;
    }

    public String getProjectWidth() {
        return projectWidth == null ? "" : projectWidth;
    }

    public void setProjectWidth(String projectWidth) {
        this.projectWidth = projectWidth;
    }

    public String getProjectType() {
        return projectType == null ? "" : projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getProjectLcontent() {
        return projectLcontent == null ? "" : projectLcontent;
    }

    public void setProjectLcontent(String projectLcontent) {
        this.projectLcontent = projectLcontent;
    }

    public String getProjectTotal() {
        return projectTotal == null ? "" : projectTotal;
    }

    public void setProjectTotal(String projectTotal) {
        this.projectTotal = projectTotal;
    }

    public String getProjectInstall() {
        return projectInstall == null ? "" : projectInstall;
    }

    public void setProjectInstall(String projectInstall) {
        this.projectInstall = projectInstall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data is written before anything here because the constructor's super(in) consumes
        // it first.
        super.writeToParcel(dest, flags);
        dest.writeString(this.cityName);
        dest.writeString(this.bridgeName);
        dest.writeString(this.bridgeCode);
        dest.writeString(this.bridgePathCode);
        dest.writeString(this.bridgePathName);
        dest.writeString(this.bridgePile);
        dest.writeString(this.planRebuildYes);
        dest.writeString(this.planRebuildNot);
        dest.writeString(this.planNew);
        dest.writeString(this.nowRebuildYear);
        dest.writeString(this.nowLength);
        dest.writeString(this.nowWidth);
        dest.writeString(this.nowRating);
        // writeValue tags the value with its type, so a null nowFlood survives the round trip;
        // writeInt could not carry null.
        dest.writeValue(this.nowFlood);
        dest.writeString(this.projectLength);
        dest.writeString(this.projectWidth);
        dest.writeString(this.projectType);
        dest.writeString(this.projectLcontent);
        dest.writeString(this.projectTotal);
        dest.writeString(this.projectInstall);
    }

    /**
     * Android uses this entry point to rebuild a RoadBridgeBean from a Parcel by delegating to the
     * protected constructor; newArray only allocates a null-filled array.
     */
    public static final Parcelable.Creator<RoadBridgeBean> CREATOR = new Parcelable.Creator<RoadBridgeBean>() {
        @Override
        public RoadBridgeBean createFromParcel(Parcel source) {
            return new RoadBridgeBean(source);
        }

        @Override
        public RoadBridgeBean[] newArray(int size) {
            return new RoadBridgeBean[size];
        }
    };
}
