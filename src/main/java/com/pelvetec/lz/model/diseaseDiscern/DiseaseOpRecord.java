/*
 * Represents one disease report record with its capture data, review data and handling data,
 * carries it between Android components as a Parcelable, and exposes it to the map clustering code
 * through ClusterItem. Setters return this so a record can be filled in one chained expression.
 * Review status is a nullable Integer that getStatus turns into -1 when absent, and getStatusStr
 * and getStatusColor switch on that value to pick a text resource and a color resource. The map
 * position is parsed from the location string each time getPositionLatlng is called, and no
 * coordinates are stored in the record.
 */
package com.pelvetec.lz.model.diseaseDiscern;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;

/**
 * 病害提报
 */
public class DiseaseOpRecord implements Parcelable,ClusterItem {
    private int gatherId;
    private int areaid;
    private String location;//位置
    private String image;//图片
    private String address;
    private String areaName;//所属路段
    private String deviceSN;//设备编码
    private long createTime;//提交时间
    private int misjudge;//是否误判,0否，1是
    //处理信息
    private int dealId;//要处理的gatherId
    //处理信息-审核人
    private int scrutineerId;//审核人ID
    private String scrutineerName;//审核人名字
    private long scrutinyTime;//上报时间
    private int handlerId;//技术员
    private String handlerName;
    private long disposeTime;//处理时间
    private String disposeRemark;//处理描述
    private int isIgnore;//是否忽略1是，0不是
    /*审核结果：
    0待审核
    1合格（通过）
    2不合格（驳回）
    -1未上报（为空时）*/
    private Integer status;
    /**
     * Stored and parcelled as given; getStatusStr does not read it but derives its text from
     * status instead.
     */
    private String statusString;

    //------------------------------------------------------getters setters--------------------


    public int getGatherId() {
        return gatherId;
    }

    /**
     * Returns this, like every setter here, so calls can be chained, such as new
     * DiseaseOpRecord().setGatherId(5).setAreaid(2).
     */
    public DiseaseOpRecord setGatherId(int gatherId) {
        this.gatherId = gatherId;
        return this;
    }

    public int getAreaid() {
        return areaid;
    }

    public DiseaseOpRecord setAreaid(int areaid) {
        this.areaid = areaid;
        return this;
    }

    public String getLocation() {
        // Null becomes an empty string, which is what getPositionLatlng passes to MapStringUtil
        // when no location was set.
        return location==null ? "" : location;
    }

    public DiseaseOpRecord setLocation(String location) {
        this.location = location;
        return this;
    }

    public String getImage() {
        return image==null ? "" : image;
    }

    public DiseaseOpRecord setImage(String image) {
        this.image = image;
        return this;
    }

    public String getAddress() {
        return address==null ? "" : address;
    }

    public DiseaseOpRecord setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getAreaName() {
        return areaName==null ? "" : areaName;
    }

    public DiseaseOpRecord setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public String getDeviceSN() {
        return deviceSN==null ? "" : deviceSN;
    }

    public DiseaseOpRecord setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DiseaseOpRecord setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public int getMisjudge() {
        return misjudge;
    }

    public DiseaseOpRecord setMisjudge(int misjudge) {
        this.misjudge = misjudge;
        return this;
    }

    public int getDealId() {
        return dealId;
    }

    public DiseaseOpRecord setDealId(int dealId) {
        this.dealId = dealId;
        return this;
    }

    public int getScrutineerId() {
        return scrutineerId;
    }

    public DiseaseOpRecord setScrutineerId(int scrutineerId) {
        this.scrutineerId = scrutineerId;
        return this;
    }

    public String getScrutineerName() {
        return scrutineerName==null ? "" : scrutineerName;
    }

    public DiseaseOpRecord setScrutineerName(String scrutineerName) {
        this.scrutineerName = scrutineerName;
        return this;
    }

    public long getScrutinyTime() {
        return scrutinyTime;
    }

    public DiseaseOpRecord setScrutinyTime(long scrutinyTime) {
        this.scrutinyTime = scrutinyTime;
        return this;
    }

    public int getHandlerId() {
        return handlerId;
    }

    public DiseaseOpRecord setHandlerId(int handlerId) {
        this.handlerId = handlerId;
        return this;
    }

    public String getHandlerName() {
        return handlerName==null ? "" : handlerName;
    }

    public DiseaseOpRecord setHandlerName(String handlerName) {
        this.handlerName = handlerName;
        return this;
    }

    public long getDisposeTime() {
        return disposeTime;
    }

    public DiseaseOpRecord setDisposeTime(long disposeTime) {
        this.disposeTime = disposeTime;
        return this;
    }

    public String getDisposeRemark() {
        return disposeRemark==null ? "" : disposeRemark;
    }

    public DiseaseOpRecord setDisposeRemark(String disposeRemark) {
        this.disposeRemark = disposeRemark;
        return this;
    }

    public int getIsIgnore() {
        return isIgnore;
    }

    public DiseaseOpRecord setIsIgnore(int isIgnore) {
        this.isIgnore = isIgnore;
        return this;
    }

    public Integer getStatus() {
        // A null status reads as -1, the not-reported state, so getStatusStr and getStatusColor
        // never have to handle null; a status explicitly set to 0 stays 0, the pending state.
        return status==null ? -1 : status;
    }

    public DiseaseOpRecord setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public String getStatusString() {
        return statusString==null ? "" : statusString;
    }

    public DiseaseOpRecord setStatusString(String statusString) {
        this.statusString = statusString;
        return this;
    }

    //--------------------------------------------other getter setter

    public String getStatusStr() {
        // Switches on the normalised status: a record whose status was never set gives -1 and the
        // not_reported string, 1 gives the by string, and any value outside -1 to 2, such as 3,
        // falls to default and returns null, so callers that display the result must allow for
        // null.
        int orderStatus = getStatus();
        String strStatus;
        switch (orderStatus) {
            case -1:
                strStatus = CommonUtils.getResString(R.string.not_reported);
                break;
            case 0:
                strStatus = CommonUtils.getResString(R.string.pending);
                break;
            case 1:
                strStatus = CommonUtils.getResString(R.string.by);
                break;
            case 2:
                strStatus = CommonUtils.getResString(R.string.refuse);
                break;
            default:
                strStatus = null;
        }
        return strStatus;
    }

    public int getStatusColor() {
        // Mirrors getStatusStr case for case, so a new status value needs an entry in both
        // switches; any unknown status returns 0 rather than a color resource.
        int orderStatus = getStatus();
        int strColor;
        switch (orderStatus) {
            case -1:
                strColor = CommonUtils.getResColor(R.color.textcolor_757575);
                break;
            case 0:
                strColor = CommonUtils.getResColor(R.color.textcolor_9a9a9a);
                break;
            case 1:
                strColor = CommonUtils.getResColor(R.color.color_2BB820);
                break;
            case 2:
                strColor = CommonUtils.getResColor(R.color.color_FF3434);
                break;
            default:
                strColor=0;
        }
        return strColor;
    }


    /**
     * The empty constructor leaves status null, so a fresh record reports -1 until setStatus is
     * called.
     */
    public DiseaseOpRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order and the Parcel constructor reads them in the
        // same order; a change on one side only misaligns every later field.
        dest.writeInt(this.gatherId);
        dest.writeInt(this.areaid);
        dest.writeString(this.location);
        dest.writeString(this.image);
        dest.writeString(this.address);
        dest.writeString(this.areaName);
        dest.writeString(this.deviceSN);
        dest.writeLong(this.createTime);
        dest.writeInt(this.misjudge);
        dest.writeInt(this.dealId);
        dest.writeInt(this.scrutineerId);
        dest.writeString(this.scrutineerName);
        dest.writeLong(this.scrutinyTime);
        dest.writeInt(this.handlerId);
        dest.writeString(this.handlerName);
        dest.writeLong(this.disposeTime);
        dest.writeString(this.disposeRemark);
        dest.writeInt(this.isIgnore);
        // writeValue is used because status may be null, which writeInt could not carry; the
        // matching readValue restores either null or the Integer.
        dest.writeValue(this.status);
        dest.writeString(this.statusString);
    }

    protected DiseaseOpRecord(Parcel in) {
        this.gatherId = in.readInt();
        this.areaid = in.readInt();
        this.location = in.readString();
        this.image = in.readString();
        this.address = in.readString();
        this.areaName = in.readString();
        this.deviceSN = in.readString();
        this.createTime = in.readLong();
        this.misjudge = in.readInt();
        this.dealId = in.readInt();
        this.scrutineerId = in.readInt();
        this.scrutineerName = in.readString();
        this.scrutinyTime = in.readLong();
        this.handlerId = in.readInt();
        this.handlerName = in.readString();
        this.disposeTime = in.readLong();
        this.disposeRemark = in.readString();
        this.isIgnore = in.readInt();
        // Casting the readValue result keeps a null status null, so getStatus still reports -1
        // after a round trip.
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.statusString = in.readString();
    }

    public static final Parcelable.Creator<DiseaseOpRecord> CREATOR = new Parcelable.Creator<DiseaseOpRecord>() {
        @Override
        public DiseaseOpRecord createFromParcel(Parcel source) {
            return new DiseaseOpRecord(source);
        }

        @Override
        public DiseaseOpRecord[] newArray(int size) {
            return new DiseaseOpRecord[size];
        }
    };

    @Override
    public LatLng getPositionLatlng() {
        // Parses the location string on every call through MapStringUtil; the record keeps no
        // LatLng of its own.
        return MapStringUtil.getLatLngs(getLocation());
    }

    @Override
    public String getChildType() {
        // The child type and the POI type return the same fixed tag, so clustering code sees every
        // record of this class as one kind.
        return "disease_error";
    }

    @Override
    public String getPOIType() {
        return "disease_error";
    }

    @Override
    public String getTitle() {
        // Concatenating with an empty string turns dealId into its decimal text, so dealId 42
        // gives the title 42 and an unset dealId gives 0.
        return dealId+"";
    }

}
