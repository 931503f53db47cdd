/*
 * Holds one child item of a saved disease collection: a picture reference, a disease type id, an
 * occurrence count, a range, a name, its own id and the pid of its parent record. The fields are
 * primitives, so the count and range default to 0 rather than null. The fields are parceled in a
 * fixed order that DiseaseCollectUpload relies on when it nests these items with writeTypedList
 * and createTypedArrayList.
 */
package com.pelvetec.lz.model.diserseCollect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 病害采集子项
 */
public class DiseaseCollectUploadChid implements Parcelable {

    /**
     * 主键
     */
    private long id;
    /**
     * 数据的外键
     */
    private long pid;

    //图片
    private String picture;
    //病害类型ID
    private int diseaseTypeId;
    //发生次数
    private int diseaseTotal;

    //发生范围
    private double diseaseRange;
    //名称
    private String name;


    /**
     * A null name is returned as an empty string, but the field itself keeps null, and that null
     * is what gets parceled.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getPicture() {
        return picture == null ? "" : picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getDiseaseTypeId() {
        return diseaseTypeId;
    }

    public void setDiseaseTypeId(int diseaseTypeId) {
        this.diseaseTypeId = diseaseTypeId;
    }

    public int getDiseaseTotal() {
        return diseaseTotal;
    }

    public void setDiseaseTotal(int diseaseTotal) {
        this.diseaseTotal = diseaseTotal;
    }

    public double getDiseaseRange() {
        return diseaseRange;
    }

    public void setDiseaseRange(double diseaseRange) {
        this.diseaseRange = diseaseRange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written with its exact primitive type; the Parcel constructor must read
        // long, long, string, int, int, double, string in this order.
        dest.writeLong(this.id);
        dest.writeLong(this.pid);
        dest.writeString(this.picture);
        dest.writeInt(this.diseaseTypeId);
        dest.writeInt(this.diseaseTotal);
        dest.writeDouble(this.diseaseRange);
        dest.writeString(this.name);
    }

    /**
     * Lets callers build an item and fill it with setters; all numbers start at 0 and both strings
     * start as null.
     */
    public DiseaseCollectUploadChid() {
    }

    protected DiseaseCollectUploadChid(Parcel in) {
        this.id = in.readLong();
        this.pid = in.readLong();
        this.picture = in.readString();
        this.diseaseTypeId = in.readInt();
        this.diseaseTotal = in.readInt();
        this.diseaseRange = in.readDouble();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<DiseaseCollectUploadChid> CREATOR = new Parcelable.Creator<DiseaseCollectUploadChid>() {
        @Override
        public DiseaseCollectUploadChid createFromParcel(Parcel source) {
            return new DiseaseCollectUploadChid(source);
        }

        @Override
        public DiseaseCollectUploadChid[] newArray(int size) {
            return new DiseaseCollectUploadChid[size];
        }
    };
}
