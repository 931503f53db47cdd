/*
 * Holds one action button of the notice management list, an int index plus its label, and moves it
 * through Parcel, writing and reading the two fields in the same order.
 */
package com.pelvetec.lz.model.noticeManage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通知管理列表上的操作按钮，index 标识按钮位置
 */
public class NoticeManageBtn implements Parcelable {

    private int index;
    private String text;

    public NoticeManageBtn() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getText() {
        // A null label comes back as an empty string, but the raw null is still what gets
        // parceled.
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: index first, then text.
        dest.writeInt(this.index);
        dest.writeString(this.text);
    }

    protected NoticeManageBtn(Parcel in) {
        this.index = in.readInt();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<NoticeManageBtn> CREATOR = new Parcelable.Creator<NoticeManageBtn>() {
        @Override
        public NoticeManageBtn createFromParcel(Parcel source) {
            return new NoticeManageBtn(source);
        }

        @Override
        public NoticeManageBtn[] newArray(int size) {
            return new NoticeManageBtn[size];
        }
    };
}
