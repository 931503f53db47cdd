/*
 * Holds one block record as a value object that can cross Android component boundaries as a Parcel
 * and be placed on an AMap cluster layer. Each String getter turns a null field into an empty
 * string, so callers and the two helper utilities get "" instead of null. The ClusterItem methods
 * derive what the map needs from stored fields: the position comes from mapAxis and the child type
 * comes from eventCode, both through helper utilities. writeToParcel and the Parcel constructor
 * share one fixed field order, which must stay in step.
 */
package com.pelvetec.lz.model.eps.block;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.main.activity.infocollect.block.util.BlockTypeUtil;
import com.pelvetec.lz.utils.MapStringUtil;

/**
 * 阻断数据
 */
public class BlockBean implements Parcelable, ClusterItem {

    /**
     * Numeric id, which is also the source of the title returned by getTitle.
     */
    private int eventId;
    private String areaName;
    private String rdPathName;
    private String rdPathCode;
    private String perstion;
    private int eventState;
    private String applyUserName;
    private long createTime;
    /**
     * Raw coordinate text, parsed only when the map asks for a position.
     */
    private String mapAxis;
    private String eventCode;


    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getPerstion() {
        return perstion == null ? "" : perstion;
    }

    public void setPerstion(String perstion) {
        this.perstion = perstion;
    }

    public int getEventState() {
        return eventState;
    }

    public void setEventState(int eventState) {
        this.eventState = eventState;
    }

    public String getApplyUserName() {
        return applyUserName == null ? "" : applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getEventCode() {
        return eventCode == null ? "" : eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    /**
     * Leaves every string null and every number zero, so fields are filled through the setters.
     */
    public BlockBean() {
    }

    @Override
    public LatLng getPositionLatlng() {
        // Passes the empty-string form rather than null to the parser, so an unset mapAxis reaches
        // MapStringUtil as "".
        return MapStringUtil.getLatLngs(getMapAxis());
    }

    @Override
    public String getChildType() {
        // The cluster type is looked up from eventCode each time rather than stored, and an unset
        // code is passed as "".
        return BlockTypeUtil.getTypeToCode(getEventCode());
    }

    @Override
    public String getPOIType() {
        // Fixed tag shared by every instance, marking the item as a block point.
        return "block";
    }

    @Override
    public String getTitle() {
        // Concatenating with "" gives the decimal form, so eventId 1024 yields "1024" and an unset
        // id yields "0".
        return eventId + "";
    }


    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format, and each write must match the read at the same
        // position in the Parcel constructor, or later fields come back shifted.
        dest.writeInt(this.eventId);
        dest.writeString(this.areaName);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.perstion);
        dest.writeInt(this.eventState);
        dest.writeString(this.applyUserName);
        dest.writeLong(this.createTime);
        dest.writeString(this.mapAxis);
        dest.writeString(this.eventCode);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. writeString keeps null
     * as null, so a null field stays null here, and only the getters turn it into "".
     */
    protected BlockBean(Parcel in) {
        this.eventId = in.readInt();
        this.areaName = in.readString();
        this.rdPathName = in.readString();
        this.rdPathCode = in.readString();
        this.perstion = in.readString();
        this.eventState = in.readInt();
        this.applyUserName = in.readString();
        this.createTime = in.readLong();
        this.mapAxis = in.readString();
        this.eventCode = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, and newArray serves typed array
     * creation.
     */
    public static final Parcelable.Creator<BlockBean> CREATOR = new Parcelable.Creator<BlockBean>() {
        @Override
        public BlockBean createFromParcel(Parcel source) {
            return new BlockBean(source);
        }

        @Override
        public BlockBean[] newArray(int size) {
            return new BlockBean[size];
        }
    };
}
