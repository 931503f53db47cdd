/*
 * Describes one tab entry with a label text, an Integer value, a type code and a publish-authority
 * flag, and passes it through a Parcel. isRelease is true only when type is 1; a null or any other
 * type gives false. The boolean is parcelled as a single byte, 1 for true and 0 for false, and
 * read back as true for any non-zero byte.
 */
package com.pelvetec.lz.model.noticeManage;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeManageTab implements Parcelable {

    private boolean publishAuth;
    private Integer type;
    private String text;
    private Integer value;

    /**
     * The null check must come first, because comparing a null Integer with 1 unboxes it and
     * throws NullPointerException.
     */
    public boolean isRelease() {
        return getType() != null && getType() == 1;
    }

    public boolean isPublishAuth() {
        return publishAuth;
    }

    public void setPublishAuth(boolean publishAuth) {
        this.publishAuth = publishAuth;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public NoticeManageTab() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order publishAuth, type, text, value must match readFromParcel and the Parcel
        // constructor exactly.
        dest.writeByte(this.publishAuth ? (byte) 1 : (byte) 0);
        dest.writeValue(this.type);
        dest.writeString(this.text);
        dest.writeValue(this.value);
    }

    public void readFromParcel(Parcel source) {
        this.publishAuth = source.readByte() != 0;
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.text = source.readString();
        this.value = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    protected NoticeManageTab(Parcel in) {
        this.publishAuth = in.readByte() != 0;
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.text = in.readString();
        this.value = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<NoticeManageTab> CREATOR = new Parcelable.Creator<NoticeManageTab>() {
        @Override
        public NoticeManageTab createFromParcel(Parcel source) {
            return new NoticeManageTab(source);
        }

        @Override
        public NoticeManageTab[] newArray(int size) {
            return new NoticeManageTab[size];
        }
    };

}
