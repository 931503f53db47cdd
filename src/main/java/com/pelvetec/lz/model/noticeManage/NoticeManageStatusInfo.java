/*
 * Pairs a status name with a nullable Integer value and passes it through Parcel, key first and
 * value second on both write and read.
 */
package com.pelvetec.lz.model.noticeManage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通知管理状态项：key 为名称，value 为状态值
 */
public class NoticeManageStatusInfo implements Parcelable {

    private String key;
    private Integer value;

    public NoticeManageStatusInfo() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * May return null when no value was set; unboxing it into an int without a check throws
     * NullPointerException.
     */
    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        // writeValue keeps a null value through the parcel, which writeInt could not do; the
        // reader uses readValue with the Integer class loader to match.
        dest.writeValue(this.value);
    }

    protected NoticeManageStatusInfo(Parcel in) {
        this.key = in.readString();
        this.value = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<NoticeManageStatusInfo> CREATOR = new Parcelable.Creator<NoticeManageStatusInfo>() {
        @Override
        public NoticeManageStatusInfo createFromParcel(Parcel source) {
            return new NoticeManageStatusInfo(source);
        }

        @Override
        public NoticeManageStatusInfo[] newArray(int size) {
            return new NoticeManageStatusInfo[size];
        }
    };
}
