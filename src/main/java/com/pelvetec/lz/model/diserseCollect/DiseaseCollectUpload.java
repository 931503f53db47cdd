/*
 * Holds a disease-collection record that is being saved, with its child items kept in itemList and
 * a saveTime, and parcels the whole tree. Road status and direction codes become labels the same
 * way as in DiseaseCollectInfo, most String getters turn null into an empty string, and setters
 * return void. writeToParcel nests the children with writeTypedList, and the Parcel constructor
 * restores them with createTypedArrayList and DiseaseCollectUploadChid.CREATOR, so both sides must
 * keep the same field order.
 */
package com.pelvetec.lz.model.diserseCollect;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 病害采集保存数据实体
 */
public class DiseaseCollectUpload implements Parcelable {

    /**
     * 主键
     */
    private long id;

    //公路编码
    private String rdPathCode;
    //公路名称
    private String rdPathName;
    //路段编码
    private String rdSectionCode;
    //道路状态 整型，
    // 0-有病害，1-无病害，
    // 2-在建
    private int roadStatus;

    //修理方向，整型，0-上行，1-下行，2-上下行
    private int direction;
    //桩号[0]
    private String startPile;
    //桩号[1]
    private String endPile;
    //坐标轴
    private String mapAxis;
    //保存的地址
    private String address;
    //备注信息
    private String remark;
    //全景信息
    private String panorama;

    //子项目
    private List<DiseaseCollectUploadChid> itemList;
    //数据保存的时间
    private long saveTime;


    /**
     * Exact match on roadStatus: 0, 1 and 2 select the matching resource string, and any other
     * value, e.g. 7, returns an empty string.
     */
    public String getRoadStatusStr() {
        if (roadStatus == 0) {
            return CommonUtils.getResString(R.string.have_diseased);
        } else if (roadStatus == 1) {
            return CommonUtils.getResString(R.string.disease_free);
        } else if (roadStatus == 2) {
            return CommonUtils.getResString(R.string.line_under_construction);
        }
        return "";
    }

    /**
     * Same scheme for direction, read through getDirection; values outside 0 to 2 give an empty
     * label.
     */
    public String getDirectionStr() {
        if (getDirection() == 0) {
            return CommonUtils.getResString(R.string.up_walk);
        } else if (getDirection() == 1) {
            return CommonUtils.getResString(R.string.down_walk);
        } else if (getDirection() == 2) {
            return CommonUtils.getResString(R.string.up_down_walk);
        }
        return "";
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * When itemList is null, each call returns a new empty list that is not stored, so adding to
     * that result does not reach this object; use setItemList to attach children.
     */
    public List<DiseaseCollectUploadChid> getItemList() {
        return itemList == null ? new ArrayList<>() : itemList;
    }

    /**
     * Unlike the other String getters, this returns the field unchanged, so the result can be
     * null.
     */
    public String getRdPathCode() {
        return rdPathCode;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public int getRoadStatus() {
        return roadStatus;
    }

    public int getDirection() {
        return direction;
    }

    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getPanorama() {
        return panorama == null ? "" : panorama;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public void setRoadStatus(int roadStatus) {
        this.roadStatus = roadStatus;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPanorama(String panorama) {
        this.panorama = panorama;
    }

    public void setItemList(List<DiseaseCollectUploadChid> itemList) {
        this.itemList = itemList;
    }

    /**
     * Leaves itemList null, so getItemList yields a detached empty list until setItemList is
     * called.
     */
    public DiseaseCollectUpload() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor mirrors this order; mapAxis comes before address here, unlike in
        // DiseaseCollectInfo, so the two classes' parcels are not interchangeable.
        dest.writeLong(this.id);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdSectionCode);
        dest.writeInt(this.roadStatus);
        dest.writeInt(this.direction);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeString(this.mapAxis);
        dest.writeString(this.address);
        dest.writeString(this.remark);
        dest.writeString(this.panorama);
        // writeTypedList writes the list size and then each child through its own writeToParcel; a
        // null list is written as a -1 length, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.itemList);
        dest.writeLong(this.saveTime);
    }

    protected DiseaseCollectUpload(Parcel in) {
        this.id = in.readLong();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.rdSectionCode = in.readString();
        this.roadStatus = in.readInt();
        this.direction = in.readInt();
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.mapAxis = in.readString();
        this.address = in.readString();
        this.remark = in.readString();
        this.panorama = in.readString();
        // Rebuilds each item with the child CREATOR, so the child class must read its fields in
        // its own write order for this list to decode.
        this.itemList = in.createTypedArrayList(DiseaseCollectUploadChid.CREATOR);
        this.saveTime = in.readLong();
    }

    /**
     * Android calls createFromParcel to restore an instance through the protected constructor;
     * newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<DiseaseCollectUpload> CREATOR = new Parcelable.Creator<DiseaseCollectUpload>() {
        @Override
        public DiseaseCollectUpload createFromParcel(Parcel source) {
            return new DiseaseCollectUpload(source);
        }

        @Override
        public DiseaseCollectUpload[] newArray(int size) {
            return new DiseaseCollectUpload[size];
        }
    };
}
