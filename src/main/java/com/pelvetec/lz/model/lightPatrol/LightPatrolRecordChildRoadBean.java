/*
 * Holds one patrol record's road-section data (ids, pile range, distances, clock-in positions,
 * timestamps and identifier codes) and moves it between Android components as a Parcelable. String
 * getters hide null by returning an empty string, while the two timestamps stay boxed and may be
 * null. The same field order is written by writeToParcel and read back by both the Parcel
 * constructor and readFromParcel. Any field added, removed or reordered must change all three
 * places in the same way, or every later value is read from the wrong offset.
 */
package com.pelvetec.lz.model.lightPatrol;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 路线管理
 */
public class LightPatrolRecordChildRoadBean implements Parcelable {
    private long id;
    private int areaid;
    private int rdSectionId;//      路段ID
    private int userId;//      用户ID
    private String mapAxis;
    private int distance;//      距离
    private String remark;//      备注
    private int duration;//      持续时间
    private int startPile;//      起始桩号
    private int endPile;//      截至桩号
    private int effeDistance;//      有效距离
    private int hitStartPosition;//      打卡初始位置
    private int hitEndPosition;//      打卡结束位置
    private String latlnghitpercent;//    用于保存经纬度及打卡位置百分比
    /**
     * Boxed Long rather than long so that an unset time can be kept as null and carried through
     * the parcel as null.
     */
    private Long startTime;//      开始时间戳
    private Long createTime;//      创建时间戳
    private long detectionMainId;//            外键ID
    private String rdPathCode;//      路线唯一标识(路线编号)
    private String rdSectionCode;//      巡查路段唯一标识
    private int standard;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getRdSectionId() {
        return rdSectionId;
    }

    public void setRdSectionId(int rdSectionId) {
        this.rdSectionId = rdSectionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMapAxis() {
        // Callers always get a non-null string here, but the field itself may still be null and is
        // parceled as null.
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStartPile() {
        return startPile;
    }

    public void setStartPile(int startPile) {
        this.startPile = startPile;
    }

    public int getEndPile() {
        return endPile;
    }

    public void setEndPile(int endPile) {
        this.endPile = endPile;
    }

    public int getEffeDistance() {
        return effeDistance;
    }

    public void setEffeDistance(int effeDistance) {
        this.effeDistance = effeDistance;
    }

    public int getHitStartPosition() {
        return hitStartPosition;
    }

    public void setHitStartPosition(int hitStartPosition) {
        this.hitStartPosition = hitStartPosition;
    }

    public int getHitEndPosition() {
        return hitEndPosition;
    }

    public void setHitEndPosition(int hitEndPosition) {
        this.hitEndPosition = hitEndPosition;
    }

    public String getLatlnghitpercent() {
        return latlnghitpercent == null ? "" : latlnghitpercent;
    }

    public void setLatlnghitpercent(String latlnghitpercent) {
        this.latlnghitpercent = latlnghitpercent;
    }

    public Long getStartTime() {
        // Can return null when the time was never set; assigning the result to a primitive long
        // then throws a NullPointerException on unboxing.
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public long getDetectionMainId() {
        return detectionMainId;
    }

    public void setDetectionMainId(long detectionMainId) {
        this.detectionMainId = detectionMainId;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a fixed contract: id, areaid, rdSectionId, userId, mapAxis, distance,
        // remark, … standard; the constructor and readFromParcel read in exactly this sequence
        // with matching types, e.g. swapping writeInt and writeLong would shift every later field.
        dest.writeLong(this.id);
        dest.writeInt(this.areaid);
        dest.writeInt(this.rdSectionId);
        dest.writeInt(this.userId);
        // Writes the raw field, not the getter, so a null mapAxis comes back as null after a round
        // trip even though getMapAxis shows "".
        dest.writeString(this.mapAxis);
        dest.writeInt(this.distance);
        dest.writeString(this.remark);
        dest.writeInt(this.duration);
        dest.writeInt(this.startPile);
        dest.writeInt(this.endPile);
        dest.writeInt(this.effeDistance);
        dest.writeInt(this.hitStartPosition);
        dest.writeInt(this.hitEndPosition);
        dest.writeString(this.latlnghitpercent);
        // writeValue stores a type tag before the value, which lets a null Long round-trip as
        // null; readValue on the other side must be cast back to Long.
        dest.writeValue(this.startTime);
        dest.writeValue(this.createTime);
        dest.writeLong(this.detectionMainId);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdSectionCode);
        dest.writeInt(this.standard);
    }

    /**
     * Refills an existing instance in place with the same read sequence as the Parcel constructor;
     * each field is overwritten, so values set before the call are lost.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.areaid = source.readInt();
        this.rdSectionId = source.readInt();
        this.userId = source.readInt();
        this.mapAxis = source.readString();
        this.distance = source.readInt();
        this.remark = source.readString();
        this.duration = source.readInt();
        this.startPile = source.readInt();
        this.endPile = source.readInt();
        this.effeDistance = source.readInt();
        this.hitStartPosition = source.readInt();
        this.hitEndPosition = source.readInt();
        this.latlnghitpercent = source.readString();
        this.startTime = (Long) source.readValue(Long.class.getClassLoader());
        this.createTime = (Long) source.readValue(Long.class.getClassLoader());
        this.detectionMainId = source.readLong();
        this.rdPathCode = source.readString();
        this.rdSectionCode = source.readString();
        this.standard = source.readInt();
    }

    public LightPatrolRecordChildRoadBean() {
    }

    /**
     * Used only through CREATOR; reads fields in the order writeToParcel wrote them.
     */
    protected LightPatrolRecordChildRoadBean(Parcel in) {
        this.id = in.readLong();
        this.areaid = in.readInt();
        this.rdSectionId = in.readInt();
        this.userId = in.readInt();
        this.mapAxis = in.readString();
        this.distance = in.readInt();
        this.remark = in.readString();
        this.duration = in.readInt();
        this.startPile = in.readInt();
        this.endPile = in.readInt();
        this.effeDistance = in.readInt();
        this.hitStartPosition = in.readInt();
        this.hitEndPosition = in.readInt();
        this.latlnghitpercent = in.readString();
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.detectionMainId = in.readLong();
        this.rdPathCode = in.readString();
        this.rdSectionCode = in.readString();
        this.standard = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel, so it must keep that name and type.
     */
    public static final Parcelable.Creator<LightPatrolRecordChildRoadBean> CREATOR = new Parcelable.Creator<LightPatrolRecordChildRoadBean>() {
        @Override
        public LightPatrolRecordChildRoadBean createFromParcel(Parcel source) {
            return new LightPatrolRecordChildRoadBean(source);
        }

        @Override
        public LightPatrolRecordChildRoadBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new LightPatrolRecordChildRoadBean[size];
        }
    };
}
