/*
 * Carries the two stream addresses, rtmp and wsFlv, for one camera and is parcelled inside
 * CameraInfoBean. The getters return "" when an address is absent, so callers can test emptiness
 * without a null check.
 */
package com.pelvetec.lz.model.holdLawCapture;

import android.os.Parcel;
import android.os.Parcelable;

public class CaptureVideoStream implements Parcelable {


    /**
     * rtmp : string
     * wsFlv : string
     */

    private String rtmp;
    private String wsFlv;

    public String getRtmp() {
        return rtmp == null ? "" : rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getWsFlv() {
        return wsFlv == null ? "" : wsFlv;
    }

    public void setWsFlv(String wsFlv) {
        this.wsFlv = wsFlv;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // rtmp comes first and wsFlv second; reads in the parcel constructor follow this same
        // order.
        dest.writeString(this.rtmp);
        dest.writeString(this.wsFlv);
    }

    public CaptureVideoStream() {
    }

    protected CaptureVideoStream(Parcel in) {
        // A null written for either field reads back as null and reaches callers as "" through the
        // getters.
        this.rtmp = in.readString();
        this.wsFlv = in.readString();
    }

    public static final Parcelable.Creator<CaptureVideoStream> CREATOR = new Parcelable.Creator<CaptureVideoStream>() {
        @Override
        public CaptureVideoStream createFromParcel(Parcel source) {
            return new CaptureVideoStream(source);
        }

        @Override
        public CaptureVideoStream[] newArray(int size) {
            return new CaptureVideoStream[size];
        }
    };
}
