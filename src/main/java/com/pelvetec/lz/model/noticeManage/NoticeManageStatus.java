/*
 * Groups four lists of NoticeManageStatusInfo entries, one each for publish state, receive state,
 * state and priority, and moves them through a Parcel. Getters turn a null list into a fresh empty
 * list that is not stored, so callers must use the setters to attach data. writeToParcel,
 * readFromParcel and the Parcel constructor all handle the lists in the same order: publishState,
 * receiveState, state, priority.
 */
package com.pelvetec.lz.model.noticeManage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NoticeManageStatus implements Parcelable {

    private List<NoticeManageStatusInfo> publishState;
    private List<NoticeManageStatusInfo> receiveState;
    private List<NoticeManageStatusInfo> state;
    private List<NoticeManageStatusInfo> priority;

    /**
     * The empty list returned here is a new object on each call, so adding to it does not change
     * this instance; the other three getters behave the same way.
     */
    public List<NoticeManageStatusInfo> getPublishState() {
        return publishState == null ? new ArrayList<>() : publishState;
    }

    public void setPublishState(List<NoticeManageStatusInfo> publishState) {
        this.publishState = publishState;
    }

    public List<NoticeManageStatusInfo> getReceiveState() {
        return receiveState == null ? new ArrayList<>() : receiveState;
    }

    public void setReceiveState(List<NoticeManageStatusInfo> receiveState) {
        this.receiveState = receiveState;
    }

    public List<NoticeManageStatusInfo> getState() {
        return state == null ? new ArrayList<>() : state;
    }

    public void setState(List<NoticeManageStatusInfo> state) {
        this.state = state;
    }

    public List<NoticeManageStatusInfo> getPriority() {
        return priority == null ? new ArrayList<>() : priority;
    }

    public void setPriority(List<NoticeManageStatusInfo> priority) {
        this.priority = priority;
    }

    public NoticeManageStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads below. A null list is written as a marker that
        // createTypedArrayList reads back as null, so the getters' empty-list default still
        // applies after a round trip.
        dest.writeTypedList(this.publishState);
        dest.writeTypedList(this.receiveState);
        dest.writeTypedList(this.state);
        dest.writeTypedList(this.priority);
    }

    /**
     * Repeats the constructor's reads so an existing instance can be refilled from a Parcel.
     */
    public void readFromParcel(Parcel source) {
        this.publishState = source.createTypedArrayList(NoticeManageStatusInfo.CREATOR);
        this.receiveState = source.createTypedArrayList(NoticeManageStatusInfo.CREATOR);
        this.state = source.createTypedArrayList(NoticeManageStatusInfo.CREATOR);
        this.priority = source.createTypedArrayList(NoticeManageStatusInfo.CREATOR);
    }

    protected NoticeManageStatus(Parcel in) {
        this.publishState = in.createTypedArrayList(NoticeManageStatusInfo.CREATOR);
        this.receiveState = in.createTypedArrayList(NoticeManageStatusInfo.CREATOR);
        this.state = in.createTypedArrayList(NoticeManageStatusInfo.CREATOR);
        this.priority = in.createTypedArrayList(NoticeManageStatusInfo.CREATOR);
    }

    public static final Creator<NoticeManageStatus> CREATOR = new Creator<NoticeManageStatus>() {
        @Override
        public NoticeManageStatus createFromParcel(Parcel source) {
            return new NoticeManageStatus(source);
        }

        @Override
        public NoticeManageStatus[] newArray(int size) {
            return new NoticeManageStatus[size];
        }
    };

}
