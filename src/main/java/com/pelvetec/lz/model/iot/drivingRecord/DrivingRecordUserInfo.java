/*
 * Holds an int result and a string session value and makes them Parcelable, writing result then
 * jsession and reading them back in that same order through the protected Parcel constructor,
 * which CREATOR calls.
 */
package com.pelvetec.lz.model.iot.drivingRecord;

import android.os.Parcel;
import android.os.Parcelable;

public class DrivingRecordUserInfo implements Parcelable {

    private int result;
    private String jsession;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns an empty string when jsession was never set or was parcelled as null.
     */
    public String getJsession() {
        return jsession == null ? "" : jsession;
    }

    public void setJsession(String jsession) {
        this.jsession = jsession;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeString(this.jsession);
    }

    public DrivingRecordUserInfo() {
    }

    /**
     * Must read the int before the string, matching the order in writeToParcel.
     */
    protected DrivingRecordUserInfo(Parcel in) {
        this.result = in.readInt();
        this.jsession = in.readString();
    }

    public static final Parcelable.Creator<DrivingRecordUserInfo> CREATOR = new Parcelable.Creator<DrivingRecordUserInfo>() {
        @Override
        public DrivingRecordUserInfo createFromParcel(Parcel source) {
            return new DrivingRecordUserInfo(source);
        }

        @Override
        public DrivingRecordUserInfo[] newArray(int size) {
            return new DrivingRecordUserInfo[size];
        }
    };
}
