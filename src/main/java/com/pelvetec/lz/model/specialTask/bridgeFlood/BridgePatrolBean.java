/*
 * Describes one bridge in a flood patrol task, with its location and map data and whether it has
 * been patrolled, and can be carried between Android components in a Parcel. getPatrolStateStr and
 * getPatrolStateColor both read specialStatus, so the label and its colour always agree. The three
 * protection fields are boxed Integers that may be null, and the Parcel code keeps that null
 * through the round trip.
 */
package com.pelvetec.lz.model.specialTask.bridgeFlood;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

 public class BridgePatrolBean implements Parcelable {

    /**
     * Only specialStatus equal to 1 counts as patrolled. Both 0, the default for a new instance,
     * and any other value give the not-patrolled label.
     */
    public String getPatrolStateStr(){
        if(getSpecialStatus() != 1){
            return "未巡查";
        }
        return "已巡查";
    }

    /**
     * Returns whatever CommonUtils.getResColor gives for the chosen resource, not the raw resource
     * id, unlike getStatusTextColor in BridgePatrolInfo.
     */
    public int getPatrolStateColor(){
        if(getSpecialStatus() != 1){
            return CommonUtils.getResColor(R.color.textcolor_757575);
        }
        return CommonUtils.getResColor(R.color.colorPrimary);
    }

    private int specialStatus ;

    public int getSpecialStatus() {
        return specialStatus;
    }

    public void setSpecialStatus(int specialStatus) {
        this.specialStatus = specialStatus;
    }

    private int taskId ;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Boxed so that an unset value can be told apart from 0; the same holds for centreProtection
     * and backProtection.
     */
    private Integer frontProtection ;
    public Integer getFrontProtection() {
        return frontProtection;
    }

    public void setFrontProtection(Integer frontProtection) {
        this.frontProtection = frontProtection;
    }

    private Integer centreProtection ;

    public Integer getCentreProtection() {
        return centreProtection;
    }

    public void setCentreProtection(Integer centreProtection) {
        this.centreProtection = centreProtection;
    }

    private Integer backProtection ;

    public Integer getBackProtection() {
        return backProtection;
    }

    public void setBackProtection(Integer backProtection) {
        this.backProtection = backProtection;
    }

    private int submersibleId ;

    public int getSubmersibleId() {
        return submersibleId;
    }

    public void setSubmersibleId(int submersibleId) {
        this.submersibleId = submersibleId;
    }

    private String bridgeName ;

    public String getBridgeName() {
        return bridgeName == null?"":bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    private String location ;

    public String getLocation() {
        return location == null?"":location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    private String mapAxis ;

    public String getMapAxis() {
        return mapAxis == null?"":mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    /**
     * Gives the same Creator object as the public CREATOR field.
     */
    public static Creator<BridgePatrolBean> getCREATOR() {
        return CREATOR;
    }

    public BridgePatrolBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor. The Integer fields go through writeValue
     * rather than writeInt because writeInt cannot take null, while writeValue records the value's
     * type, including null, so readValue can restore it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.submersibleId);
        dest.writeInt(this.taskId);
        dest.writeValue(this.frontProtection);
        dest.writeValue(this.centreProtection);
        dest.writeValue(this.backProtection);
        dest.writeString(this.bridgeName);
        dest.writeString(this.location);
        dest.writeString(this.mapAxis);
        dest.writeInt(this.specialStatus);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The Integer casts hold only
     * because each of those positions was written from an Integer or null.
     */
    protected BridgePatrolBean(Parcel in) {
        this.submersibleId = in.readInt();
        this.taskId = in.readInt();
        this.frontProtection = (Integer) in.readValue(Integer.class.getClassLoader());
        this.centreProtection = (Integer) in.readValue(Integer.class.getClassLoader());
        this.backProtection = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bridgeName = in.readString();
        this.location = in.readString();
        this.mapAxis = in.readString();
        this.specialStatus = in.readInt();
    }

    public static final Creator<BridgePatrolBean> CREATOR = new Creator<BridgePatrolBean>() {
        @Override
        public BridgePatrolBean createFromParcel(Parcel source) {
            return new BridgePatrolBean(source);
        }

        @Override
        public BridgePatrolBean[] newArray(int size) {
            return new BridgePatrolBean[size];
        }
    };
}
