/*
 * Holds the time and image of one capture as a small Parcelable. The string getters return "" for
 * null, and the parcel carries time then image, read back in that order.
 */
package com.pelvetec.lz.model.holdLawCapture;

import android.os.Parcel;
import android.os.Parcelable;

public class CaptureDetail implements Parcelable {

    private String carTime;
    private String carImage;

    public String getCarTime() {
        return carTime == null ? "" : carTime;
    }

    public void setCarTime(String carTime) {
        this.carTime = carTime;
    }

    public String getCarImage() {
        return carImage == null ? "" : carImage;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Time is written before image; the parcel constructor reads them in this same order.
        dest.writeString(this.carTime);
        dest.writeString(this.carImage);
    }

    public CaptureDetail() {
    }

    protected CaptureDetail(Parcel in) {
        this.carTime = in.readString();
        this.carImage = in.readString();
    }

    public static final Parcelable.Creator<CaptureDetail> CREATOR = new Parcelable.Creator<CaptureDetail>() {
        @Override
        public CaptureDetail createFromParcel(Parcel source) {
            return new CaptureDetail(source);
        }

        @Override
        public CaptureDetail[] newArray(int size) {
            return new CaptureDetail[size];
        }
    };
}
