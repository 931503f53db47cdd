/*
 * Holds an int result together with a list of per-device entries, each an OnlinesBean with two
 * string ids and an int online value. Both the outer class and the nested one are Parcelable: the
 * outer writeToParcel writes the list with writeTypedList, which calls each OnlinesBean's
 * writeToParcel, and the Parcel constructor rebuilds it through OnlinesBean.CREATOR. Field order
 * in each write method must match its Parcel constructor.
 */
package com.pelvetec.lz.model.iot.drivingRecord;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DrivingStatus  implements Parcelable {

    private int result;
    private List<OnlinesBean> onlines;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns the list as stored, so it is null when nothing was set, unlike the string getters
     * that replace null.
     */
    public List<OnlinesBean> getOnlines() {
        return onlines;
    }

    public void setOnlines(List<OnlinesBean> onlines) {
        this.onlines = onlines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        // A null list is written as a length of -1, and createTypedArrayList then returns null, so
        // null survives the round trip rather than becoming an empty list.
        dest.writeTypedList(this.onlines);
    }

    public DrivingStatus() {
    }

    protected DrivingStatus(Parcel in) {
        this.result = in.readInt();
        this.onlines = in.createTypedArrayList(OnlinesBean.CREATOR);
    }

    public static final Parcelable.Creator<DrivingStatus> CREATOR = new Parcelable.Creator<DrivingStatus>() {
        @Override
        public DrivingStatus createFromParcel(Parcel source) {
            return new DrivingStatus(source);
        }

        @Override
        public DrivingStatus[] newArray(int size) {
            return new DrivingStatus[size];
        }
    };

    /**
     * Static, so it can be created and parcelled without an enclosing DrivingStatus; its CREATOR
     * is what the outer Parcel constructor passes to createTypedArrayList.
     */
    public static class OnlinesBean implements Parcelable {

        private String did;
        private String vid;
        private int online;

        public String getDid() {
            return did == null ? "" : did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getVid() {
            return vid == null ? "" : vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.did);
            dest.writeString(this.vid);
            dest.writeInt(this.online);
        }

        public OnlinesBean() {
        }

        protected OnlinesBean(Parcel in) {
            this.did = in.readString();
            this.vid = in.readString();
            this.online = in.readInt();
        }

        public static final Parcelable.Creator<OnlinesBean> CREATOR = new Parcelable.Creator<OnlinesBean>() {
            @Override
            public OnlinesBean createFromParcel(Parcel source) {
                return new OnlinesBean(source);
            }

            @Override
            public OnlinesBean[] newArray(int size) {
                return new OnlinesBean[size];
            }
        };
    }
}
