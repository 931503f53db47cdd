/*
 * Models one inspection event record and moves it through Android Parcels. The record holds ids,
 * type codes, pile and route text, ';'-separated before and after URL strings, nullable result and
 * timestamp fields, a draft flag and the toId/toName pair. String getters return "" for null, and
 * the URL list helpers rely on this to treat a missing value as empty. Type codes 1, 2 and 3 drive
 * both getEventTypeStr and the static isSafaty, isPatrol and isEvent checks. Boxed fields go
 * through writeValue/readValue so that null is kept, and the write and read sequences must stay
 * aligned field by field.
 */
package com.pelvetec.lz.model.dailyInspect.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EventInfo implements Parcelable {

    private int id;
    private int maintainDailyId;
    private int flowId;
    private int eventType; //事件类型1安全2行车3事件
    private String fromId;
    private String createTime;
    private String projectName;
    private int projectType;//安全模块中的子项
    private String safetyProjectType;//安全模块中的子项
    private String beforeUrls;
    private String afterUrls;
    /**
     * 桩号
     */
    private String startPile;
    private String endPile;
    private String rdPathCode;
    /**
     * Boxed so that an absent result stays null; isInspectResult reduces it to a boolean.
     */
    private Integer inspectResult;
    /**
     * These are nullable Long values written with writeValue, so a null time survives parcelling,
     * which a primitive long could not do.
     */
    private Long discoveryTime;
    private Long processedTime;
    private String processedResult;
    private String mapAxis;
    private String location;
    private boolean draft;

    private Integer toId;  //被督办人id
    private String toName; //被督办人姓名

    public String getSafetyProjectType() {
        return safetyProjectType == null ? "" : safetyProjectType;
    }

    public void setSafetyProjectType(String safetyProjectType) {
        this.safetyProjectType = safetyProjectType;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public Integer getToId() {
        return toId;
    }

    public void setToId(Integer toId) {
        this.toId = toId;
    }

    public String getToName() {
        return toName == null ? "" : toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public String getBeforeUrls() {
        return beforeUrls == null ? "" : beforeUrls;
    }

    public void setBeforeUrls(String beforeUrls) {
        this.beforeUrls = beforeUrls;
    }

    public String getAfterUrls() {
        return afterUrls == null ? "" : afterUrls;
    }

    public void setAfterUrls(String afterUrls) {
        this.afterUrls = afterUrls;
    }

    /**
     * Splits the URL string on ';' into a new list on each call. Example: "a.jpg;b.jpg" gives
     * [a.jpg, b.jpg], and "a.jpg;;b.jpg" keeps an empty middle entry. A trailing ';' adds nothing,
     * because String.split drops trailing empty strings. Null or "" gives an empty list rather
     * than [""].
     */
    public List<String> getBeforeUrlList() {
        List<String> list = new ArrayList<>();
        if (getBeforeUrls().isEmpty()) return list;
        for (String url : getBeforeUrls().split(";")) {
            list.add(url);
        }
        return list;
    }

    /**
     * Applies the same splitting as getBeforeUrlList to afterUrls; the isEmpty guard stops an
     * empty string from producing a single "" entry.
     */
    public List<String> getAfterUrlList() {
        List<String> list = new ArrayList<>();
        if (getAfterUrls().isEmpty()) return list;
        for (String url : getAfterUrls().split(";")) {
            list.add(url);
        }
        return list;
    }

    /**
     * Maps eventType 1, 2 and 3 to a one-character label; any other code, including the 0 of a
     * freshly constructed object, yields "".
     */
    public String getEventTypeStr() {
        switch (eventType) {
            case 1:
                return "安";
            case 2:
                return "巡";
            case 3:
                return "突";
            default:
                return "";
        }
    }

    /**
     * The three static checks accept a nullable Integer and return false for null. The null test
     * short-circuits before the == comparison unboxes, so null never throws. Example: isPatrol(2)
     * is true and isPatrol(null) is false.
     */
    public static boolean isSafaty(Integer type) {
        return type != null && type == 1;
    }

    public static boolean isPatrol(Integer type) {
        return type != null && type == 2;
    }

    public static boolean isEvent(Integer type) {
        return type != null && type == 3;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMaintainDailyId() {
        return maintainDailyId;
    }

    public void setMaintainDailyId(int maintainDailyId) {
        this.maintainDailyId = maintainDailyId;
    }

    public Integer getInspectResult() {
        return inspectResult;
    }

    public void setInspectResult(Integer inspectResult) {
        this.inspectResult = inspectResult;
    }

    /**
     * Only 1 gives true; null and any other value, such as 0 or 2, give false.
     */
    public boolean isInspectResult() {
        return inspectResult == null ? false : inspectResult == 1;
    }

    public Long getDiscoveryTime() {
        return discoveryTime;
    }

    public void setDiscoveryTime(Long discoveryTime) {
        this.discoveryTime = discoveryTime;
    }

    public Long getProcessedTime() {
        return processedTime;
    }

    public void setProcessedTime(Long processedTime) {
        this.processedTime = processedTime;
    }

    public String getProcessedResult() {
        return processedResult == null ? "" : processedResult;
    }

    public void setProcessedResult(String processedResult) {
        this.processedResult = processedResult;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getFromId() {
        return fromId == null ? "" : fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public int getFlowId() {
        return flowId;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    /**
     * Returns the same static CREATOR instance that the Parcel framework uses.
     */
    public static Creator<EventInfo> getCREATOR() {
        return CREATOR;
    }

    public EventInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout: the Parcel constructor reads the same fields
        // with the same methods in the same order, so any added field needs a matching read at the
        // same position.
        dest.writeInt(this.id);
        dest.writeInt(this.maintainDailyId);
        dest.writeInt(this.flowId);
        dest.writeInt(this.eventType);
        dest.writeString(this.fromId);
        dest.writeString(this.createTime);
        dest.writeString(this.projectName);
        dest.writeInt(this.projectType);
        dest.writeString(this.safetyProjectType);
        dest.writeString(this.beforeUrls);
        dest.writeString(this.afterUrls);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeString(this.rdPathCode);
        dest.writeValue(this.inspectResult);
        dest.writeValue(this.discoveryTime);
        dest.writeValue(this.processedTime);
        dest.writeString(this.processedResult);
        dest.writeString(this.mapAxis);
        dest.writeString(this.location);
        // The boolean is stored as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.draft ? (byte) 1 : (byte) 0);
        dest.writeValue(this.toId);
        dest.writeString(this.toName);
    }

    protected EventInfo(Parcel in) {
        this.id = in.readInt();
        this.maintainDailyId = in.readInt();
        this.flowId = in.readInt();
        this.eventType = in.readInt();
        this.fromId = in.readString();
        this.createTime = in.readString();
        this.projectName = in.readString();
        this.projectType = in.readInt();
        this.safetyProjectType = in.readString();
        this.beforeUrls = in.readString();
        this.afterUrls = in.readString();
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.rdPathCode = in.readString();
        // readValue returns Object, so each boxed value is cast back; a null written by writeValue
        // comes back as null, and the cast accepts it.
        this.inspectResult = (Integer) in.readValue(Integer.class.getClassLoader());
        this.discoveryTime = (Long) in.readValue(Long.class.getClassLoader());
        this.processedTime = (Long) in.readValue(Long.class.getClassLoader());
        this.processedResult = in.readString();
        this.mapAxis = in.readString();
        this.location = in.readString();
        this.draft = in.readByte() != 0;
        this.toId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.toName = in.readString();
    }

    public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
        @Override
        public EventInfo createFromParcel(Parcel source) {
            return new EventInfo(source);
        }

        @Override
        public EventInfo[] newArray(int size) {
            return new EventInfo[size];
        }
    };
}
