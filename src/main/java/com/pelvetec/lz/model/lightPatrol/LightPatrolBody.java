/*
 * Holds one record made of an area, detection codes and names, distance and duration figures,
 * start and end times, modes, channel, version, section ids, child line paths and clock ids, and
 * passes it between Android components as a Parcelable. sortClockIdList builds the numeric clock
 * id list from text entries. writeToParcel fixes a field order that readFromParcel and the Parcel
 * constructor both repeat, so adding or moving a field means editing all three in step. The string
 * and list getters never return null, but they do not store the default they hand back.
 */
package com.pelvetec.lz.model.lightPatrol;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LightPatrolBody implements Parcelable {
    private int areaid;
    private String detectionCodeStr;
    private String detectionNameStr;
    private String mapAxis;//坐标
    private int distance;
    private int effeDistance;
    private int duration;
    /**
     * startTime, endTime and lineMode are boxed so they can stay null; writeValue/readValue keep
     * that null across the parcel.
     */
    private Long startTime;
    private Long endTime;
    private int detectionMode;
    private Integer lineMode;
    private String channel;
    private String remark;
    private String version;
    /**
     * Kept as one String; nothing here splits or checks it.
     */
    private String sectionIdList;
    private List<LightPatrolChildLineBody> pathList;
    private List<Long> clockIdList;

    // Entries have the form "lineCode;id"; keeps the numeric ids.
    public void sortClockIdList(List<String> clockIdList) {
        // A fresh list replaces any earlier clockIdList. A null argument throws in the loop below,
        // and an empty one leaves an empty list.
        List<Long> list = new ArrayList<>();
        for (String s : clockIdList) {
            // split drops trailing empty parts, so "A1;" yields one part and fails the length
            // check. ";42" has an empty first part and is skipped too. "A1;42;7" keeps 42 and
            // ignores the rest.
            String[] strings = s.split(";");
            if (strings.length > 1 && !TextUtils.isEmpty(strings[0]) && !TextUtils.isEmpty(strings[1])) {
                try {
                    // A non-numeric id such as "A1;x" makes Long.valueOf throw; the exception is
                    // printed and only that entry is dropped. The output keeps the input order of
                    // the entries that parse.
                    list.add(Long.valueOf(strings[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        setClockIdList(list);
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getDetectionCodeStr() {
        return detectionCodeStr == null ? "" : detectionCodeStr;
    }

    public void setDetectionCodeStr(String detectionCodeStr) {
        this.detectionCodeStr = detectionCodeStr;
    }

    public String getDetectionNameStr() {
        return detectionNameStr == null ? "" : detectionNameStr;
    }

    public void setDetectionNameStr(String detectionNameStr) {
        this.detectionNameStr = detectionNameStr;
    }

    public String getMapAxis() {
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

    public int getEffeDistance() {
        return effeDistance;
    }

    public void setEffeDistance(int effeDistance) {
        this.effeDistance = effeDistance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public int getDetectionMode() {
        return detectionMode;
    }

    public void setDetectionMode(int detectionMode) {
        this.detectionMode = detectionMode;
    }

    public Integer getLineMode() {
        return lineMode;
    }

    public void setLineMode(Integer lineMode) {
        this.lineMode = lineMode;
    }

    public String getChannel() {
        return channel == null ? "" : channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSectionIdList() {
        return sectionIdList == null ? "" : sectionIdList;
    }

    public void setSectionIdList(String sectionIdList) {
        this.sectionIdList = sectionIdList;
    }

    public List<LightPatrolChildLineBody> getPathList() {
        // A null list yields a new empty list that is not stored, so adding to the returned list
        // leaves this body unchanged; set a list first to edit it in place. getClockIdList behaves
        // the same way.
        return pathList == null ? new ArrayList<LightPatrolChildLineBody>() : pathList;
    }

    public void setPathList(List<LightPatrolChildLineBody> pathList) {
        this.pathList = pathList;
    }


    public List<Long> getClockIdList() {
        return clockIdList == null ? new ArrayList<Long>() : clockIdList;
    }

    public void setClockIdList(List<Long> clockIdList) {
        this.clockIdList = clockIdList;
    }

    public LightPatrolBody() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areaid);
        dest.writeString(this.detectionCodeStr);
        dest.writeString(this.detectionNameStr);
        dest.writeString(this.mapAxis);
        dest.writeInt(this.distance);
        dest.writeInt(this.effeDistance);
        dest.writeInt(this.duration);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeInt(this.detectionMode);
        dest.writeValue(this.lineMode);
        dest.writeString(this.channel);
        dest.writeString(this.remark);
        dest.writeString(this.version);
        dest.writeString(this.sectionIdList);
        // writeTypedList writes each child through its own Parcelable code. A null pathList is
        // written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.pathList);
        // writeList stores each Long as a tagged value; the readers below append them to a new
        // list using Long's class loader.
        dest.writeList(this.clockIdList);
    }

    /**
     * Refills an existing instance using the same reads, in the same order, as the Parcel
     * constructor, for when the object already exists and must take the parcel's values.
     */
    public void readFromParcel(Parcel source) {
        this.areaid = source.readInt();
        this.detectionCodeStr = source.readString();
        this.detectionNameStr = source.readString();
        this.mapAxis = source.readString();
        this.distance = source.readInt();
        this.effeDistance = source.readInt();
        this.duration = source.readInt();
        this.startTime = (Long) source.readValue(Long.class.getClassLoader());
        this.endTime = (Long) source.readValue(Long.class.getClassLoader());
        this.detectionMode = source.readInt();
        this.lineMode = (Integer) source.readValue(Integer.class.getClassLoader());
        this.channel = source.readString();
        this.remark = source.readString();
        this.version = source.readString();
        this.sectionIdList = source.readString();
        this.pathList = source.createTypedArrayList(LightPatrolChildLineBody.CREATOR);
        // readList appends into the list it is given, so an empty list must be in place first.
        this.clockIdList = new ArrayList<Long>();
        source.readList(this.clockIdList, Long.class.getClassLoader());
    }

    protected LightPatrolBody(Parcel in) {
        this.areaid = in.readInt();
        this.detectionCodeStr = in.readString();
        this.detectionNameStr = in.readString();
        this.mapAxis = in.readString();
        this.distance = in.readInt();
        this.effeDistance = in.readInt();
        this.duration = in.readInt();
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.detectionMode = in.readInt();
        this.lineMode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.channel = in.readString();
        this.remark = in.readString();
        this.version = in.readString();
        this.sectionIdList = in.readString();
        // Children are rebuilt through LightPatrolChildLineBody.CREATOR, which must read back
        // exactly what each child wrote.
        this.pathList = in.createTypedArrayList(LightPatrolChildLineBody.CREATOR);
        this.clockIdList = new ArrayList<Long>();
        in.readList(this.clockIdList, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<LightPatrolBody> CREATOR = new Parcelable.Creator<LightPatrolBody>() {
        @Override
        public LightPatrolBody createFromParcel(Parcel source) {
            return new LightPatrolBody(source);
        }

        @Override
        public LightPatrolBody[] newArray(int size) {
            return new LightPatrolBody[size];
        }
    };
}
