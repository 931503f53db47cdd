/*
 * Holds one patrol record for a single road section: the raw and corrected track strings, actual
 * and effective distances, duration, rate and speed values, two met/not-met flags, start and
 * create times, path and section codes, and a list of PatrolRoad entries. Setters return the same
 * instance so values can be chained, and the string and list getters replace null with an empty
 * value. writeToParcel and the Parcel constructor move every field through an Android Parcel, so
 * both must handle the same fields in the same order.
 */
package com.pelvetec.lz.model.patrol;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PatrolRecordChildInfo implements Parcelable {

    private int id;//主键
    private int rdSectionId;//路段ID
    private String mapAxis;//实际轨迹
    private String effeMapAxis;//优化轨迹(纠偏)
    private int distance;//实际巡查里程
    private int effeDistance;//有效巡查里程
    private int duration;//巡查时长
    private double distanceRate;//有效里程达标率
    private double inspectSpeeding;
    private int standard;    //是否达标 ：0-未达标、1-达标
    private String latlnghitpercent;    //经纬度匹配率 ：xxxxxx-xxx 的格式表示，前面的数值表示实际轨迹点数，的后面的数值表示经纬度匹配的轨迹点数。
    private long startTime;    //开始巡查时间
    private long createTime;
    private String rdPathCode; //线路编码
    private String rdSectionCode; //路段编号
    private int provStatu; //省厅 达标率统计  1-达标 0-未达标
    private List<PatrolRoad> rdSectionList;

    public int getProvStatu() {
        return provStatu;
    }

    /**
     * Like every setter here, it returns this, so a record can be filled in one chained expression
     * such as new PatrolRecordChildInfo().setId(3).setDistance(1200).
     */
    public PatrolRecordChildInfo setProvStatu(int provStatu) {
        this.provStatu = provStatu;
        return this;
    }

    /**
     * 是否省份达标
     *
     * @return true 达标 false 不达标
     */
    public boolean isProvStatu() {
        // Only the value 1 counts as met; the default 0 and any other number, such as 2 or -1,
        // give false.
        return 1 == getProvStatu();
    }

    public double getDistanceRate() {
        return distanceRate;
    }

    public PatrolRecordChildInfo setDistanceRate(double distanceRate) {
        this.distanceRate = distanceRate;
        return this;
    }

    public double getInspectSpeeding() {
        return inspectSpeeding;
    }

    public PatrolRecordChildInfo setInspectSpeeding(double inspectSpeeding) {
        this.inspectSpeeding = inspectSpeeding;
        return this;
    }

    public int getId() {
        return id;
    }

    public PatrolRecordChildInfo setId(int id) {
        this.id = id;
        return this;
    }

    public int getRdSectionId() {
        return rdSectionId;
    }

    public PatrolRecordChildInfo setRdSectionId(int rdSectionId) {
        this.rdSectionId = rdSectionId;
        return this;
    }

    public String getMapAxis() {
        // A null track comes back as an empty string, and the other String getters in this class
        // follow the same rule, so callers can call length or split without a null check but
        // cannot tell an unset value from an empty one.
        return mapAxis == null ? "" : mapAxis;
    }

    public PatrolRecordChildInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public String getEffeMapAxis() {
        return effeMapAxis == null ? "" : effeMapAxis;
    }

    public PatrolRecordChildInfo setEffeMapAxis(String effeMapAxis) {
        this.effeMapAxis = effeMapAxis;
        return this;
    }

    public int getDistance() {
        return distance;
    }

    public PatrolRecordChildInfo setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public int getEffeDistance() {
        return effeDistance;
    }

    public PatrolRecordChildInfo setEffeDistance(int effeDistance) {
        this.effeDistance = effeDistance;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public PatrolRecordChildInfo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public PatrolRecordChildInfo setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public PatrolRecordChildInfo setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
        return this;
    }

    public int getStandard() {
        return standard;
    }

    public PatrolRecordChildInfo setStandard(int standard) {
        this.standard = standard;
        return this;
    }

    public String getLatlnghitpercent() {
        return latlnghitpercent == null ? "" : latlnghitpercent;
    }

    public PatrolRecordChildInfo setLatlnghitpercent(String latlnghitpercent) {
        this.latlnghitpercent = latlnghitpercent;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public PatrolRecordChildInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public PatrolRecordChildInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * Returns only the first PatrolRoad of the list, or null when the list is unset or empty, so
     * callers must check for null here even though getRdSectionList never returns null.
     */
    public PatrolRoad getRdSectionInfo() {
        if (rdSectionList == null || rdSectionList.isEmpty())
            return null;
        return rdSectionList.get(0);
    }

    public List<PatrolRoad> getRdSectionList() {
        // The empty list made for a null field is not stored, so adding to it leaves this record
        // unchanged; use setRdSectionList to attach entries.
        if (rdSectionList == null)
            return new ArrayList<>();
        return rdSectionList;
    }

    public PatrolRecordChildInfo setRdSectionList(List<PatrolRoad> rdSectionList) {
        this.rdSectionList = rdSectionList;
        return this;
    }

    public PatrolRecordChildInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.rdSectionId);
        dest.writeString(this.mapAxis);
        dest.writeString(this.effeMapAxis);
        dest.writeInt(this.distance);
        dest.writeInt(this.effeDistance);
        dest.writeInt(this.duration);
        dest.writeDouble(this.distanceRate);
        dest.writeDouble(this.inspectSpeeding);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdSectionCode);
        dest.writeInt(this.standard);
        dest.writeInt(this.provStatu);
        dest.writeString(this.latlnghitpercent);
        dest.writeLong(this.startTime);
        dest.writeLong(this.createTime);
        dest.writeList(this.rdSectionList);
    }

    protected PatrolRecordChildInfo(Parcel in) {
        this.id = in.readInt();
        this.rdSectionId = in.readInt();
        this.mapAxis = in.readString();
        this.effeMapAxis = in.readString();
        this.distance = in.readInt();
        this.effeDistance = in.readInt();
        this.duration = in.readInt();
        this.distanceRate = in.readDouble();
        this.inspectSpeeding = in.readDouble();
        this.rdPathCode = in.readString();
        this.rdSectionCode = in.readString();
        this.standard = in.readInt();
        this.provStatu = in.readInt();
        this.latlnghitpercent = in.readString();
        this.startTime = in.readLong();
        this.createTime = in.readLong();
        // The list is created before reading, so after unparceling rdSectionList is never null,
        // even if it was null when written.
        this.rdSectionList = new ArrayList<PatrolRoad>();
        // PatrolRoad's class loader is passed so the entries written by writeList can be resolved
        // back to their class when the Parcel is read.
        in.readList(this.rdSectionList, PatrolRoad.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild records from a Parcel through the protected
     * constructor and to allocate typed arrays; PatrolRecordLineInfo passes it to
     * createTypedArrayList.
     */
    public static final Creator<PatrolRecordChildInfo> CREATOR = new Creator<PatrolRecordChildInfo>() {
        @Override
        public PatrolRecordChildInfo createFromParcel(Parcel source) {
            return new PatrolRecordChildInfo(source);
        }

        @Override
        public PatrolRecordChildInfo[] newArray(int size) {
            return new PatrolRecordChildInfo[size];
        }
    };
}
