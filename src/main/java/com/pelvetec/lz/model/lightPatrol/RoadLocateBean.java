/*
 * Pairs a route code with a JSON string of its location data under a numeric id, and passes the
 * three values through a Parcel in the order id, code, json. Getters return "" in place of null
 * strings.
 */
package com.pelvetec.lz.model.lightPatrol;

import android.os.Parcel;
import android.os.Parcelable;

public class RoadLocateBean implements Parcelable {
    private long id;//主键
    private String code;//路线标识
    private String json;//路线定位信息序列化

    public RoadLocateBean(long id, String code, String json) {
        this.id = id;
        this.code = code;
        this.json = json;
    }

    /**
     * Leaves id at its default of 0.
     */
    public RoadLocateBean(String code, String json) {
        this.code = code;
        this.json = json;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getJson() {
        return json == null ? "" : json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public RoadLocateBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads id, code and json in this same order and with the same
        // types; a change here must be mirrored there.
        dest.writeLong(this.id);
        dest.writeString(this.code);
        dest.writeString(this.json);
    }

    protected RoadLocateBean(Parcel in) {
        this.id = in.readLong();
        this.code = in.readString();
        this.json = in.readString();
    }

    public static final Parcelable.Creator<RoadLocateBean> CREATOR = new Parcelable.Creator<RoadLocateBean>() {
        @Override
        public RoadLocateBean createFromParcel(Parcel source) {
            return new RoadLocateBean(source);
        }

        @Override
        public RoadLocateBean[] newArray(int size) {
            return new RoadLocateBean[size];
        }
    };
}
