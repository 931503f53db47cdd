/*
 * Holds one image as a Base64 string and carries it between Android components through the
 * Parcelable mechanism, writing and reading that single field.
 */
package com.pelvetec.lz.model.diseaseDiscern;

import android.os.Parcel;
import android.os.Parcelable;

public class DiseaseDeviceImgInfo implements Parcelable {
    private String imageBase64;

    public String getImageBase64() {
        // Returns an empty string instead of null, so callers never receive null even when the
        // field was never set or the parcel held null.
        return imageBase64 == null ? "" : imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this one string back, so both sides must stay in step if
        // fields are added.
        dest.writeString(this.imageBase64);
    }

    public DiseaseDeviceImgInfo() {
    }

    protected DiseaseDeviceImgInfo(Parcel in) {
        this.imageBase64 = in.readString();
    }

    public static final Parcelable.Creator<DiseaseDeviceImgInfo> CREATOR = new Parcelable.Creator<DiseaseDeviceImgInfo>() {
        @Override
        public DiseaseDeviceImgInfo createFromParcel(Parcel source) {
            return new DiseaseDeviceImgInfo(source);
        }

        @Override
        public DiseaseDeviceImgInfo[] newArray(int size) {
            return new DiseaseDeviceImgInfo[size];
        }
    };
}
