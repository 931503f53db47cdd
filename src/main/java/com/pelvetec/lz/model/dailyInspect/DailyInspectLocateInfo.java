/*
 * Holds a record keyed by a long, with a yyyyMMdd start day, morning and afternoon crew counts and
 * station ids and names, weather, staff names, notes, three typed item lists and a save timestamp,
 * and passes it between components as a Parcelable. Getters shield callers from null by returning
 * "" for strings and a new empty list for lists. getAmStation and getPmStation pair up two
 * semicolon-separated strings into ReporterInfo objects. Parcel writing and reading must follow
 * one fixed order, ending with saveTime, and CREATOR is the entry point the platform uses to read
 * the record back.
 */
package com.pelvetec.lz.model.dailyInspect;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.dailyInspect.curing.TypeCuringBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypePatrolBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypeSafetyBean;
import com.pelvetec.lz.model.dailyInspect.event.ReporterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters store whatever they receive; only keyId, startTime, recorderId and saveTime are
 * primitives and so default to 0 rather than null.
 */
public class DailyInspectLocateInfo implements Parcelable {
    /**
     * Long key, so it travels through the parcel with writeLong/readLong rather than an int.
     */
    private long keyId;
    private int startTime;
    private Integer workerNum;
    /**
     * Boxed so an unknown count can be null; getters return it unchanged, and writeValue/readValue
     * keep that null across a parcel, as for workerNum and pmWorkerNum.
     */
    private Integer amWorkerNum;
    private String amCountName;
    /**
     * Semicolon-separated ids whose positions must line up with amStationUserName; getAmStation
     * pairs them by index.
     */
    private String amStationUserIds;
    private String amStationUserName;
    private Integer pmWorkerNum;
    private String pmCountName;
    private String pmStationUserIds;
    private String pmStationUserName;
    private String morningWeather;
    private String afternoonWeather;
    private String week;
    private String monitor;
    private String inspector;
    private String displayName;
    private int recorderId;
    private String notes;
    /**
     * Null until set or unparcelled; getWorkParamList returns an empty list instead.
     */
    private List<TypeCuringBean> workParamList;
    private List<TypeSafetyBean> securityParamList;
    private List<TypePatrolBean> inspectParamList;
    //   保存的时间
    private long saveTime;

    /***
     * 转换UI 需要的上午巡查员
     */
    public List<ReporterInfo> getAmStation() {
        // Null fields arrive here as "", which splits into a single empty token; its id cannot be
        // parsed, so the result is an empty list.
        String[] userIds = getAmStationUserIds().split(";");
        String[] names = getAmStationUserName().split(";");
        List<ReporterInfo> list = new ArrayList<>();
        // Indexes run over the names and stop using any past the last id, so mismatched counts
        // simply lose the extra entries; ids "5" with names "X;Y" give only (5,X).
        for (int i = 0; i < names.length; i++) {
            if (i < userIds.length) {
                // Integer.valueOf throws on a non-numeric token; the empty catch skips that one
                // pair and keeps building the rest.
                try {
                    list.add(new ReporterInfo(Integer.valueOf(userIds[i]), names[i]));
                } catch (Throwable e) {
                }
            }

        }

        return list;
    }

    /***
     * 转换UI 需要的下午巡查员
     */
    public List<ReporterInfo> getPmStation() {
        // Applies the same index pairing to the afternoon id and name strings.
        String[] userIds = getPmStationUserIds().split(";");
        String[] names = getPmStationUserName().split(";");
        List<ReporterInfo> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (i < userIds.length) {
                try {
                    list.add(new ReporterInfo(Integer.valueOf(userIds[i]), names[i]));
                } catch (Throwable e) {
                }
            }

        }
        return list;
    }

    // startTime 形如 yyyyMMdd，转换为 yyyy-MM-dd
    public String getStartTimeStr() {
        String startTimeTem = "" + startTime;
        // The int's decimal text must have at least eight digits; the default 0 gives "1" digit
        // and so returns "".
        if (startTimeTem.length() < 8) return "";
        // Slices digits 1–4, 5–6 and 7–8 with hyphens between, so 87654321 becomes "8765-43-21";
        // extra trailing digits are dropped.
        return startTimeTem.substring(0, 4) + "-" + startTimeTem.substring(4, 6) + "-" + startTimeTem.substring(6, 8);
    }


    public String getDisplayName() {
        // Returns "" for null, as the other String getters do, so display code needs no null
        // check.
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public Integer getWorkerNum() {
        return workerNum;
    }

    public void setWorkerNum(Integer workerNum) {
        this.workerNum = workerNum;
    }

    public Integer getAmWorkerNum() {
        return amWorkerNum;
    }

    public void setAmWorkerNum(Integer amWorkerNum) {
        this.amWorkerNum = amWorkerNum;
    }

    public String getAmCountName() {
        return amCountName == null ? "" : amCountName;
    }

    public void setAmCountName(String amCountName) {
        this.amCountName = amCountName;
    }

    public String getAmStationUserIds() {
        return amStationUserIds == null ? "" : amStationUserIds;
    }

    public void setAmStationUserIds(String amStationUserIds) {
        this.amStationUserIds = amStationUserIds;
    }

    public String getAmStationUserName() {
        return amStationUserName == null ? "" : amStationUserName;
    }

    public void setAmStationUserName(String amStationUserName) {
        this.amStationUserName = amStationUserName;
    }

    public Integer getPmWorkerNum() {
        return pmWorkerNum;
    }

    public void setPmWorkerNum(Integer pmWorkerNum) {
        this.pmWorkerNum = pmWorkerNum;
    }

    public String getPmCountName() {
        return pmCountName == null ? "" : pmCountName;
    }

    public void setPmCountName(String pmCountName) {
        this.pmCountName = pmCountName;
    }

    public String getPmStationUserIds() {
        return pmStationUserIds == null ? "" : pmStationUserIds;
    }

    public void setPmStationUserIds(String pmStationUserIds) {
        this.pmStationUserIds = pmStationUserIds;
    }

    public String getPmStationUserName() {
        return pmStationUserName == null ? "" : pmStationUserName;
    }

    public void setPmStationUserName(String pmStationUserName) {
        this.pmStationUserName = pmStationUserName;
    }

    public String getMorningWeather() {
        return morningWeather == null ? "" : morningWeather;
    }

    public void setMorningWeather(String morningWeather) {
        this.morningWeather = morningWeather;
    }

    public String getAfternoonWeather() {
        return afternoonWeather == null ? "" : afternoonWeather;
    }

    public void setAfternoonWeather(String afternoonWeather) {
        this.afternoonWeather = afternoonWeather;
    }

    public String getWeek() {
        return week == null ? "" : week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonitor() {
        return monitor == null ? "" : monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public String getInspector() {
        return inspector == null ? "" : inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public int getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(int recorderId) {
        this.recorderId = recorderId;
    }


    public String getNotes() {
        return notes == null ? "" : notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<TypeCuringBean> getWorkParamList() {
        if (workParamList == null) {
            // Each call with a null field builds a new list that is not kept, so items added to it
            // are lost unless setWorkParamList stores a list; the security and inspect list
            // getters behave alike.
            return new ArrayList<>();
        }
        return workParamList;
    }

    public void setWorkParamList(List<TypeCuringBean> workParamList) {
        this.workParamList = workParamList;
    }

    public List<TypeSafetyBean> getSecurityParamList() {
        if (securityParamList == null) {
            return new ArrayList<>();
        }
        return securityParamList;
    }

    public void setSecurityParamList(List<TypeSafetyBean> securityParamList) {
        this.securityParamList = securityParamList;
    }

    public List<TypePatrolBean> getInspectParamList() {
        if (inspectParamList == null) {
            return new ArrayList<>();

        }

        return inspectParamList;
    }

    public void setInspectParamList(List<TypePatrolBean> inspectParamList) {
        this.inspectParamList = inspectParamList;
    }

    public DailyInspectLocateInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here has a matching read at the same position in the Parcel constructor;
        // reordering one side shifts all later fields and corrupts the record.
        dest.writeLong(this.keyId);
        dest.writeInt(this.startTime);
        // writeValue is used for the boxed counts so that null is preserved.
        dest.writeValue(this.workerNum);
        dest.writeValue(this.amWorkerNum);
        dest.writeString(this.amCountName);
        dest.writeString(this.amStationUserIds);
        dest.writeString(this.amStationUserName);
        dest.writeValue(this.pmWorkerNum);
        dest.writeString(this.pmCountName);
        dest.writeString(this.pmStationUserIds);
        dest.writeString(this.pmStationUserName);
        dest.writeString(this.morningWeather);
        dest.writeString(this.afternoonWeather);
        dest.writeString(this.week);
        dest.writeString(this.monitor);
        dest.writeString(this.inspector);
        dest.writeInt(this.recorderId);
        dest.writeString(this.displayName);
        dest.writeString(this.notes);
        // writeTypedList tolerates a null list and writes each item via its own writeToParcel.
        dest.writeTypedList(this.workParamList);
        dest.writeTypedList(this.securityParamList);
        dest.writeTypedList(this.inspectParamList);
        dest.writeLong(this.saveTime);
    }

    /**
     * Must read in writeToParcel's order, from keyId through saveTime; CREATOR is what calls it.
     */
    protected DailyInspectLocateInfo(Parcel in) {
        this.keyId = in.readLong();
        this.startTime = in.readInt();
        // readValue returns null if null was written, leaving the count unset.
        this.workerNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amWorkerNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amCountName = in.readString();
        this.amStationUserIds = in.readString();
        this.amStationUserName = in.readString();
        this.pmWorkerNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pmCountName = in.readString();
        this.pmStationUserIds = in.readString();
        this.pmStationUserName = in.readString();
        this.morningWeather = in.readString();
        this.afternoonWeather = in.readString();
        this.week = in.readString();
        this.monitor = in.readString();
        this.inspector = in.readString();
        this.recorderId = in.readInt();
        this.displayName = in.readString();
        this.notes = in.readString();
        // Element CREATORs rebuild the items; a list written as null is read back as null and then
        // hidden by its getter.
        this.workParamList = in.createTypedArrayList(TypeCuringBean.CREATOR);
        this.securityParamList = in.createTypedArrayList(TypeSafetyBean.CREATOR);
        this.inspectParamList = in.createTypedArrayList(TypePatrolBean.CREATOR);
        this.saveTime = in.readLong();
    }

    /**
     * The platform locates this public static field named CREATOR when unparcelling, so it must
     * keep that name and those modifiers.
     */
    public static final Creator<DailyInspectLocateInfo> CREATOR = new Creator<DailyInspectLocateInfo>() {
        @Override
        public DailyInspectLocateInfo createFromParcel(Parcel source) {
            return new DailyInspectLocateInfo(source);
        }

        @Override
        public DailyInspectLocateInfo[] newArray(int size) {
            // Used when unparcelling typed arrays; the array's slots start as null.
            return new DailyInspectLocateInfo[size];
        }
    };
}
