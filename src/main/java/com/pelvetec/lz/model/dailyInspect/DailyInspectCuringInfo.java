/*
 * Holds a record made of a town, a yyyyMMdd start day, morning and afternoon crew counts, weather
 * and inspector ids and names, staff names, notes and three typed item lists, and carries it
 * between Android components as a Parcelable. String getters turn null into an empty string and
 * list getters turn null into a fresh empty list, so display code can read any field without null
 * checks. getAmStation and getPmStation rebuild ReporterInfo pairs from two parallel
 * semicolon-separated strings. writeToParcel and the Parcel constructor must keep the same field
 * order, and the platform uses CREATOR to rebuild an instance from that stream.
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
 * Mutable bean whose setters store values with no checks, so every reference field may be null;
 * the three int fields default to 0 when never set.
 */
public class DailyInspectCuringInfo implements Parcelable {
    private int id;
    private String townName;
    /**
     * Day packed as an eight-digit yyyyMMdd number; it stays a plain int here and only
     * getStartTimeStr turns it into text.
     */
    private int startTime;
    /**
     * Boxed so a missing count can stay null; the getter hands it back unchanged, so callers must
     * test for null before unboxing, and the parcel code keeps the null for this and the other two
     * counts.
     */
    private Integer amWorkerNum;
    private String amCountName;
    // 以 ";" 分隔，与 amStationUserName 一一对应
    private String amStationUserIds;
    /**
     * Read together with amStationUserIds by index, so both strings must list people in the same
     * order.
     */
    private String amStationUserName;
    private Integer pmWorkerNum;
    private String pmCountName;
    // 以 ";" 分隔，与 pmStationUserName 一一对应
    private String pmStationUserIds;
    private String pmStationUserName;
    private Integer workerNum;
    private String morningWeather;
    private String afternoonWeather;
    private String week;
    private String monitor;
    private String inspector;
    private String displayName;
    private String company;
    private int recorderId;
    private String notes;
    /**
     * Stays null until set or read from a parcel; getWorkList hides that by handing back an empty
     * list.
     */
    private List<TypeCuringBean> workList;
    private List<TypeSafetyBean> securityList;
    private List<TypePatrolBean> inspectList;

    /***
     * 转换UI 需要的上午巡查员
     */
    public List<ReporterInfo> getAmStation() {
        // Both getters return "" for null, so split never sees null; an empty string splits into
        // one empty token whose id fails to parse, so the result is an empty list.
        String[] userIds = getAmStationUserIds().split(";");
        String[] names = getAmStationUserName().split(";");
        List<ReporterInfo> list = new ArrayList<>();
        // The loop is bounded by the names and skips any index past the last id, so extra names or
        // extra ids are both dropped; ids "3;7" with names "A;B;C" give (3,A) and (7,B).
        for (int i = 0; i < names.length; i++) {
            if (i < userIds.length) {
                // A token that is not a whole number makes Integer.valueOf throw; the catch drops
                // only that pair and the loop moves on, so other pairs are still built.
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
        // Same index pairing as getAmStation, applied to the afternoon id and name strings.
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

    public String getTownName() {
        // Null becomes "" here and in the other String getters, so callers can compare,
        // concatenate or display without a null check.
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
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

    public String getCompany() {
        return company == null ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getId() {
        return id;
    }

    /**
     * The parameter is named keyId but its value goes straight into id.
     */
    public void setId(int keyId) {
        this.id = keyId;
    }

    public int getStartTime() {
        return startTime;
    }

    // startTime 形如 yyyyMMdd，转换为 yyyy-MM-dd
    public String getStartTimeStr() {
        // Concatenation yields the decimal digits; fewer than eight, as with the default 0, gives
        // "" instead of a half-formed date.
        String startTimeTem = "" + startTime;
        if (startTimeTem.length() < 8) return "";
        // Slices digits 1–4, 5–6 and 7–8, so 12345678 becomes "1234-56-78"; any digits after the
        // eighth are ignored.
        return startTimeTem.substring(0, 4) + "-" + startTimeTem.substring(4, 6) + "-" + startTimeTem.substring(6, 8);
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

    public int getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(int recorderId) {
        this.recorderId = recorderId;
    }

    public String getInspector() {
        return inspector == null ? "" : inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getNotes() {
        return notes == null ? "" : notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<TypeCuringBean> getWorkList() {
        if (workList == null) {
            // The empty list is new on each call and is not stored, so items added to it are lost
            // unless setWorkList is called; the other two list getters work the same way.
            return new ArrayList<>();
        }
        return workList;
    }

    public void setWorkList(List<TypeCuringBean> workList) {
        this.workList = workList;
    }

    public List<TypeSafetyBean> getSecurityList() {
        if (securityList == null) {
            return new ArrayList<>();
        }
        return securityList;
    }

    public void setSecurityList(List<TypeSafetyBean> securityList) {
        this.securityList = securityList;
    }

    public List<TypePatrolBean> getInspectList() {
        if (inspectList == null) {
            return new ArrayList<>();

        }
        return inspectList;
    }

    public void setInspectList(List<TypePatrolBean> inspectList) {
        this.inspectList = inspectList;
    }

    public DailyInspectCuringInfo() {
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor read for read, including workerNum before
        // amWorkerNum and townName after the afternoon fields; any mismatch shifts every later
        // value.
        dest.writeInt(this.id);
        dest.writeInt(this.startTime);
        // writeValue is used for the boxed counts so a null count survives the round trip.
        dest.writeValue(this.workerNum);
        dest.writeValue(this.amWorkerNum);
        dest.writeString(this.amCountName);
        dest.writeString(this.amStationUserIds);
        dest.writeString(this.amStationUserName);
        dest.writeValue(this.pmWorkerNum);
        dest.writeString(this.pmCountName);
        dest.writeString(this.pmStationUserIds);
        dest.writeString(this.pmStationUserName);
        dest.writeString(this.townName);
        dest.writeString(this.morningWeather);
        dest.writeString(this.afternoonWeather);
        dest.writeString(this.week);
        dest.writeString(this.monitor);
        dest.writeString(this.inspector);
        dest.writeInt(this.recorderId);
        dest.writeString(this.displayName);
        dest.writeString(this.company);
        dest.writeString(this.notes);
        // writeTypedList accepts a null list and writes each element through its own
        // writeToParcel.
        dest.writeTypedList(this.workList);
        dest.writeTypedList(this.securityList);
        dest.writeTypedList(this.inspectList);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; it is reached through
     * CREATOR.
     */
    protected DailyInspectCuringInfo(Parcel in) {
        this.id = in.readInt();
        this.startTime = in.readInt();
        // readValue gives back null when null was written, so an unset count stays unset.
        this.workerNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amWorkerNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amCountName = in.readString();
        this.amStationUserIds = in.readString();
        this.amStationUserName = in.readString();
        this.pmWorkerNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pmCountName = in.readString();
        this.pmStationUserIds = in.readString();
        this.pmStationUserName = in.readString();
        this.townName = in.readString();
        this.morningWeather = in.readString();
        this.afternoonWeather = in.readString();
        this.week = in.readString();
        this.monitor = in.readString();
        this.inspector = in.readString();
        this.recorderId = in.readInt();
        this.displayName = in.readString();
        this.company = in.readString();
        this.notes = in.readString();
        // Each element type's CREATOR rebuilds its items; a list written as null comes back null,
        // which getWorkList then maps to an empty list.
        this.workList = in.createTypedArrayList(TypeCuringBean.CREATOR);
        this.securityList = in.createTypedArrayList(TypeSafetyBean.CREATOR);
        this.inspectList = in.createTypedArrayList(TypePatrolBean.CREATOR);
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so its name
     * and modifiers must stay as they are.
     */
    public static final Creator<DailyInspectCuringInfo> CREATOR = new Creator<DailyInspectCuringInfo>() {
        @Override
        public DailyInspectCuringInfo createFromParcel(Parcel source) {
            return new DailyInspectCuringInfo(source);
        }

        @Override
        public DailyInspectCuringInfo[] newArray(int size) {
            // Backs typed-array unparcelling; every slot starts as null.
            return new DailyInspectCuringInfo[size];
        }
    };
}
