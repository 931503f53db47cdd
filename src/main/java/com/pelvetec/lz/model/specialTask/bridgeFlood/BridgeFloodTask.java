/*
 * Holds one bridge flood task and passes it between Android components through a Parcel. Two
 * separate codes drive its display: status records how the assignee answered the task, while
 * taskStatus equal to 2 marks the task itself as ended. getStatusStr merges both codes into one
 * label. The string getters turn null into an empty string, and writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.pelvetec.lz.model.specialTask.bridgeFlood;

import android.os.Parcel;
import android.os.Parcelable;

public class BridgeFloodTask implements Parcelable {

    /**
     * Combines the answer code with isEnd. For example, status 1 with taskStatus 2 gives the
     * received/ended label, while status 3 returns the ended label whatever taskStatus holds.
     */
    public String getStatusStr(){
        int status = getStatus();
        switch (status){
            case 0:
                return !isEnd()?"未接收":"未接收/已结束";
            case 2:
                return isEnd()?"已拒收/已结束":"已拒收";
            case 1:
                return isEnd()?"已接收/已结束":"已接收";
            case 3:
                return "已结束";
        }
        // Any status outside 0 to 3 falls through to the same labels as 0, so an unrecognized code
        // shows as not received.
        return !isEnd()?"未接收":"未接收/已结束";
    }

    public boolean isReject(){
        return getStatus() == 2;
    }

    public boolean isReceive(){
        return getStatus() == 1;
    }

    /**
     * Ended depends on taskStatus, not on status, and only the value 2 counts.
     */
    public boolean isEnd(){
        return getTaskStatus() == 2;
    }

    private int status ;//0未接收,1已接收,2已拒收

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int areaid ;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    private String endTime ;

    public String getEndTime() {
        // Null becomes an empty string so callers can show or compare the value without a null
        // check; the other String getters do the same.
        return endTime == null?"":endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private int taskStatus ;

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    private String giveTime ;

    public String getGiveTime() {
        return giveTime == null?"":giveTime;
    }

    public void setGiveTime(String giveTime) {
        this.giveTime = giveTime;
    }

    private int id ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String taskName ;

    public String getTaskName() {
        return taskName == null?"":taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    private String taskDescribe ;

    public String getTaskDescribe() {
        return taskDescribe == null?"":taskDescribe;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public BridgeFloodTask() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back, so a new field
     * has to be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.taskName);
        dest.writeString(this.taskDescribe);
        dest.writeString(this.giveTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.taskStatus);
        dest.writeInt(this.status);
    }

    protected BridgeFloodTask(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.taskName = in.readString();
        this.taskDescribe = in.readString();
        this.giveTime = in.readString();
        this.endTime = in.readString();
        this.taskStatus = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<BridgeFloodTask> CREATOR = new Parcelable.Creator<BridgeFloodTask>() {
        @Override
        public BridgeFloodTask createFromParcel(Parcel source) {
            return new BridgeFloodTask(source);
        }

        @Override
        public BridgeFloodTask[] newArray(int size) {
            return new BridgeFloodTask[size];
        }
    };
}
