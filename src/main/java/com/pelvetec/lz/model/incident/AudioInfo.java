/*
 * Wraps a recorded audio attachment: the file path travels through the AnnexUpdateInfo parent, and
 * the recording length is kept in time. Parceling writes the parent's fields first and then time,
 * and the Parcel constructor reads them back in that same order.
 */
package com.pelvetec.lz.model.incident;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

/**
 * 录音附件，time 为时长
 */
public class AudioInfo extends AnnexUpdateInfo {

    private long time;

    public AudioInfo() {
    }

    public AudioInfo(String filePath) {
        // Passes an empty string as the parent's second argument; time stays 0 until it is set.
        super(filePath, "");
    }

    public AudioInfo(String filePath, long time) {
        super(filePath, "");
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel, mirroring the read order in the Parcel constructor.
        // Moving it on either side misaligns every value read after it.
        dest.writeLong(this.time);
    }

    protected AudioInfo(Parcel in) {
        super(in);
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<AudioInfo> CREATOR = new Parcelable.Creator<AudioInfo>() {
        @Override
        public AudioInfo createFromParcel(Parcel source) {
            return new AudioInfo(source);
        }

        @Override
        public AudioInfo[] newArray(int size) {
            return new AudioInfo[size];
        }
    };
}
