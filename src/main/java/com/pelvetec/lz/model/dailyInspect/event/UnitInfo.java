/*
 * One reporting unit with the users that can be chosen next and a selection flag, passed as a
 * Parcelable. writeToParcel writes the name, the user list and the flag, and the Parcel
 * constructor reads them back in that order, rebuilding the users through ReporterInfo.CREATOR.
 */
package com.pelvetec.lz.model.dailyInspect.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件上报单位（节点）及其可选上报对象
 */
public class UnitInfo implements Parcelable {

    private String nodeName;
    private List<ReporterInfo> nextAdminUserList;
    private boolean check;//是否选中

    public UnitInfo() {
    }

    public String getNodeName() {
        return nodeName == null ? "" : nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public List<ReporterInfo> getNextAdminUserList() {
        // Returns a fresh empty list when the field is null without storing it, so items added to
        // that list are lost; call setNextAdminUserList to keep them.
        return nextAdminUserList == null ? new ArrayList<ReporterInfo>() : nextAdminUserList;
    }

    public void setNextAdminUserList(List<ReporterInfo> nextAdminUserList) {
        this.nextAdminUserList = nextAdminUserList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nodeName);
        dest.writeTypedList(this.nextAdminUserList);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    protected UnitInfo(Parcel in) {
        this.nodeName = in.readString();
        // A null list written by writeTypedList comes back as null here, and getNextAdminUserList
        // then shows it as empty.
        this.nextAdminUserList = in.createTypedArrayList(ReporterInfo.CREATOR);
        this.check = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UnitInfo> CREATOR = new Parcelable.Creator<UnitInfo>() {
        @Override
        public UnitInfo createFromParcel(Parcel source) {
            return new UnitInfo(source);
        }

        @Override
        public UnitInfo[] newArray(int size) {
            return new UnitInfo[size];
        }
    };
}
