/*
 * Describes one step of a flow record and makes it parcelable: two integer ids, string user ids
 * and statuses, text fields, and a list of file URLs. Most string getters return "" instead of
 * null, and getFileUrls returns an empty list for null. The Parcel write order puts fileStatus and
 * fileUrls before createTime, which differs from the field declaration order, and the Parcel
 * constructor mirrors that order exactly.
 */
package com.pelvetec.lz.model.dailyInspect.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EventFlowInfo implements Parcelable {
    private int id;
    /**
     * 记录id
     */
    private int flowId;
    private String fromUserId;
    private String handleStatus;
    private String toUserId;
    private String createTime;
    private String emergency;
    private String suggest;
    private String opinion;
    private String fileStatus;
    private List<String> fileUrls;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlowId() {
        return flowId;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    public String getFileStatus() {
        return fileStatus == null ? "" : fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    /**
     * A null field yields a fresh, unstored empty list on each call, so changes made to that list
     * do not reach the object.
     */
    public List<String> getFileUrls() {
        if (fileUrls == null) return new ArrayList<String>();
        return fileUrls;
    }

    public void setFileUrls(List<String> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getFromUserId() {
        return fromUserId == null ? "" : fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getHandleStatus() {
        return handleStatus == null ? "" : handleStatus;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * Unlike the other string getters, this one returns null when no time was set.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEmergency() {
        return emergency == null ? "" : emergency;
    }

    public void setEmergency(String emergency) {
        this.emergency = emergency;
    }

    public String getSuggest() {
        return suggest == null ? "" : suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getOpinion() {
        return opinion == null ? "" : opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public EventFlowInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.flowId);
        dest.writeString(this.fromUserId);
        dest.writeString(this.handleStatus);
        dest.writeString(this.toUserId);
        // fileStatus and fileUrls are written here, ahead of createTime, and the Parcel
        // constructor reads them at the same position; a new field must be added at matching spots
        // on both sides.
        dest.writeString(this.fileStatus);
        // createStringArrayList reads a list written as null back as null, so a missing list stays
        // missing after unparcelling.
        dest.writeStringList(this.fileUrls);
        dest.writeString(this.createTime);
        dest.writeString(this.emergency);
        dest.writeString(this.suggest);
        dest.writeString(this.opinion);
    }

    /**
     * Each read matches the type and position of its write: two ints, four strings ending with
     * fileStatus, the string list, then four strings.
     */
    protected EventFlowInfo(Parcel in) {
        this.id = in.readInt();
        this.flowId = in.readInt();
        this.fromUserId = in.readString();
        this.handleStatus = in.readString();
        this.toUserId = in.readString();
        this.fileStatus = in.readString();
        this.fileUrls = in.createStringArrayList();
        this.createTime = in.readString();
        this.emergency = in.readString();
        this.suggest = in.readString();
        this.opinion = in.readString();
    }

    public static final Creator<EventFlowInfo> CREATOR = new Creator<EventFlowInfo>() {
        @Override
        public EventFlowInfo createFromParcel(Parcel source) {
            return new EventFlowInfo(source);
        }

        @Override
        public EventFlowInfo[] newArray(int size) {
            return new EventFlowInfo[size];
        }
    };
}
