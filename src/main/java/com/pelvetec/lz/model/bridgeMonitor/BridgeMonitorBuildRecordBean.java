/*
 * Describes one reconstruction or rebuilding record of a monitored bridge, with its dates, cause,
 * scope, cost, funding and the units involved, and lets it travel in a Parcel. open is a plain
 * flag, toggled by setOpen and carried through the parcel with the data. String getters give an
 * empty string for null, but getProjectCost returns null when no cost is set. writeToParcel and
 * the Parcel constructor must stay in step field for field, so a new field has to be added to both
 * at the same position.
 */
package com.pelvetec.lz.model.bridgeMonitor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 桥梁监测--改造重建记录个体info
 */
public class BridgeMonitorBuildRecordBean implements Parcelable {

    private Integer id;
    private Integer monitorId;
    private String startTime;
    private String completedTime;
    private String constructType;
    private String constructCause;
    private String projectScope;
    /**
     * Boxed Double, so callers of getProjectCost must handle null; unlike the strings, it has no
     * empty default.
     */
    private Double projectCost;
    private String expenditureSource;
    private String qualityEvaluate;
    private String constructionUnit;
    private String designUnit;
    private String roadworkUnit;
    private String supervisorUnit;
    private String remark;
    /**
     * Primitive, so it is false in a new instance and can never be null.
     */
    private boolean open;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(Integer monitorId) {
        this.monitorId = monitorId;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCompletedTime() {
        return completedTime == null ? "" : completedTime;
    }

    public void setCompletedTime(String completedTime) {
        this.completedTime = completedTime;
    }

    public String getConstructType() {
        return constructType == null ? "" : constructType;
    }

    public void setConstructType(String constructType) {
        this.constructType = constructType;
    }

    public String getConstructCause() {
        return constructCause == null ? "" : constructCause;
    }

    public void setConstructCause(String constructCause) {
        this.constructCause = constructCause;
    }

    public String getProjectScope() {
        return projectScope == null ? "" : projectScope;
    }

    public void setProjectScope(String projectScope) {
        this.projectScope = projectScope;
    }

    /**
     * Returns the raw field, which may be null. Unboxing it directly, as in double c =
     * getProjectCost(), throws a NullPointerException when no cost was set.
     */
    public Double getProjectCost() {
        return projectCost;
    }

    public void setProjectCost(Double projectCost) {
        this.projectCost = projectCost;
    }

    public String getExpenditureSource() {
        return expenditureSource == null ? "" : expenditureSource;
    }

    public void setExpenditureSource(String expenditureSource) {
        this.expenditureSource = expenditureSource;
    }

    public String getQualityEvaluate() {
        return qualityEvaluate == null ? "" : qualityEvaluate;
    }

    public void setQualityEvaluate(String qualityEvaluate) {
        this.qualityEvaluate = qualityEvaluate;
    }

    public String getConstructionUnit() {
        return constructionUnit == null ? "" : constructionUnit;
    }

    public void setConstructionUnit(String constructionUnit) {
        this.constructionUnit = constructionUnit;
    }

    public String getDesignUnit() {
        return designUnit == null ? "" : designUnit;
    }

    public void setDesignUnit(String designUnit) {
        this.designUnit = designUnit;
    }

    public String getRoadworkUnit() {
        return roadworkUnit == null ? "" : roadworkUnit;
    }

    public void setRoadworkUnit(String roadworkUnit) {
        this.roadworkUnit = roadworkUnit;
    }

    public String getSupervisorUnit() {
        return supervisorUnit == null ? "" : supervisorUnit;
    }

    public void setSupervisorUnit(String supervisorUnit) {
        this.supervisorUnit = supervisorUnit;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }


    public BridgeMonitorBuildRecordBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses writeValue for the three boxed numbers so that null survives, and writeString for the
     * twelve strings. It writes open as a single byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.monitorId);
        dest.writeString(this.startTime);
        dest.writeString(this.completedTime);
        dest.writeString(this.constructType);
        dest.writeString(this.constructCause);
        dest.writeString(this.projectScope);
        dest.writeValue(this.projectCost);
        dest.writeString(this.expenditureSource);
        dest.writeString(this.qualityEvaluate);
        dest.writeString(this.constructionUnit);
        dest.writeString(this.designUnit);
        dest.writeString(this.roadworkUnit);
        dest.writeString(this.supervisorUnit);
        dest.writeString(this.remark);
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step by step. projectCost sits between projectScope and
     * expenditureSource here as it does there, and any mismatch in position would shift every
     * later field.
     */
    protected BridgeMonitorBuildRecordBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.monitorId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startTime = in.readString();
        this.completedTime = in.readString();
        this.constructType = in.readString();
        this.constructCause = in.readString();
        this.projectScope = in.readString();
        // readValue returns the boxed value or null, so the cast to Double keeps an unset cost as
        // null.
        this.projectCost = (Double) in.readValue(Double.class.getClassLoader());
        this.expenditureSource = in.readString();
        this.qualityEvaluate = in.readString();
        this.constructionUnit = in.readString();
        this.designUnit = in.readString();
        this.roadworkUnit = in.readString();
        this.supervisorUnit = in.readString();
        this.remark = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 0 or 1.
        this.open = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates an array of
     * the given size, filled with nulls.
     */
    public static final Creator<BridgeMonitorBuildRecordBean> CREATOR = new Creator<BridgeMonitorBuildRecordBean>() {
        @Override
        public BridgeMonitorBuildRecordBean createFromParcel(Parcel source) {
            return new BridgeMonitorBuildRecordBean(source);
        }

        @Override
        public BridgeMonitorBuildRecordBean[] newArray(int size) {
            return new BridgeMonitorBuildRecordBean[size];
        }
    };
}
