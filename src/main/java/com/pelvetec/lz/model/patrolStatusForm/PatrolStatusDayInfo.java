/*
 * Groups the PatrolStatusInfo records of one day and summarises them for display: three methods
 * join one text value per record with ";", and two fold the records' flags into a single yes or
 * no. All of them read the records through getTechInspectOneVOS, which gives an empty list when
 * none is set. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.pelvetec.lz.model.patrolStatusForm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PatrolStatusDayInfo implements Parcelable {

    private long dayTime;
    private List<PatrolStatusInfo> techInspectOneVOS;

    /**
     * 获取线路名
     *
     * @return
     */
    public String getLineNameSplice() {

        // Each part is prefixed with ";" and the first character dropped afterwards: records
        // giving "A" and "B" yield ";A;B" then "A;B"; an empty part still adds a separator, so "A"
        // and "" give "A;".
        StringBuilder name = new StringBuilder();
        for (PatrolStatusInfo info : getTechInspectOneVOS()) {
            name.append(";" + info.getLineNameSplice());
        }

        // Guards the delete for an empty list, where the builder is empty and the result is "".
        if (name.length() > 0) {

            name.deleteCharAt(0);
        }

        return name.toString();
    }

    /**
     * 获取桩号
     *
     * @return
     */
    public String getPileSplice() {

        StringBuilder name = new StringBuilder();
        for (PatrolStatusInfo info : getTechInspectOneVOS()) {
            name.append(";" + info.getPileSplice());
        }

        if (name.length() > 0) {

            name.deleteCharAt(0);
        }

        return name.toString();        }

    /**
     * 巡查人员
     *
     * @return
     */
    public String getPatrolPeopleSplice() {

        StringBuilder name = new StringBuilder();
        for (PatrolStatusInfo info : getTechInspectOneVOS()) {
            name.append(";" + info.getRecorderName());
        }

        if (name.length() > 0) {

            name.deleteCharAt(0);
        }

        return name.toString();    }

    /***
     * 状态,有一个未处理则视为未处理
     * @return
     */
    public boolean getState(){
        // Any record whose state is not 1 makes this false; a day with no records gives true.
        for(PatrolStatusInfo info : getTechInspectOneVOS()){
            if(info.getState() != 1){
                return false;
            }
        }
        return true;
    }

    /***
     * 是否可以进行编辑和删除,所有均可编辑/删除,才视为可编辑和删除
     * @return
     */
    public boolean isDeleteAndEdit(){
        // False as soon as one record's isEditOrDelete is false; with no records, true.
        for(PatrolStatusInfo info : getTechInspectOneVOS()){
            if(!info.isEditOrDelete()){
                return false;
            }
        }
        return true;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public List<PatrolStatusInfo> getTechInspectOneVOS() {

        if (techInspectOneVOS == null) {

            return new ArrayList<>();
        }

        return techInspectOneVOS;
    }

    public void setTechInspectOneVOS(List<PatrolStatusInfo> techInspectOneVOS) {
        this.techInspectOneVOS = techInspectOneVOS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.dayTime);
        // A null list is written as a marker that createTypedArrayList reads back as null, which
        // the getter then maps to an empty list.
        dest.writeTypedList(this.techInspectOneVOS);
    }

    public PatrolStatusDayInfo() {
    }

    protected PatrolStatusDayInfo(Parcel in) {
        this.dayTime = in.readLong();
        this.techInspectOneVOS = in.createTypedArrayList(PatrolStatusInfo.CREATOR);
    }

    public static final Parcelable.Creator<PatrolStatusDayInfo> CREATOR = new Parcelable.Creator<PatrolStatusDayInfo>() {
        @Override
        public PatrolStatusDayInfo createFromParcel(Parcel source) {
            return new PatrolStatusDayInfo(source);
        }

        @Override
        public PatrolStatusDayInfo[] newArray(int size) {
            return new PatrolStatusDayInfo[size];
        }
    };
}
