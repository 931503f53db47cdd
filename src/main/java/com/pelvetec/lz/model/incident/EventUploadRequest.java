/*
 * Holds the fields of one event record as a mutable, Serializable bean: location, text, media path
 * lists, damage figures, routing ids and a list of UserList pairs. Many String and List getters
 * turn a null field into an empty value so callers can read them without null checks, while the
 * rest return the field as stored. Two members rewrite data on the way through: the String
 * overload of setEventObjectType maps a localized name to a numeric code, and setFaultFile and
 * getFaultFile strip and re-add a K. Objects are filled either by the sixteen-argument constructor
 * or by the no-argument constructor followed by setters.
 */
package com.pelvetec.lz.model.incident;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventUploadRequest implements Serializable {

    private String adminUserId;
    private String faultFile;
    private String flowKey;
    private String XiangZhen;
    private String eventName;
    private String startPosition;
    private long saveTime;
    private String endPosition;
    private String mapAxis;
    private String reason;
    private String title;
    private String roadSectionCode;
    private List<String> picture;
    private List<String> audio;
    private List<String> video;
    private String perstion;
    private String eventCode;
    private int eventSign;
    private int groupId;
    private int rdMaintId;
    private String cleanTime;
    private List<UserList> userList;
    private long eventId;
    private String objectName;
    private int eventLevel;
    /**
     * Boxed, so it stays null until a setter assigns it; the String overload assigns only when the
     * name matches one of the three resources.
     */
    private Integer eventObjectType;
    /**
     * These damage figures and bridgeInspectId are boxed, so they stay null until set and their
     * getters may return null; unboxing such a value into an int throws NullPointerException.
     */
    private Integer damageLength;
    private Integer damageWidth;
    private Integer damageHeight;
    private Integer damageLossCount;
    private Integer damageLossFee;
    private Integer bridgeInspectId;

    /**
     * 获取事件对象类型(1：公路、2：桥梁、3：隧道)
     */
    public Integer getEventObjectType() {
        return eventObjectType;
    }

    /**
     * 设置事件对象类型(1：公路、2：桥梁、3：隧道)
     */
    public void setEventObjectType(Integer eventObjectType) {
        this.eventObjectType = eventObjectType;
    }

    /**
     * 按名称设置事件对象类型(1：公路、2：桥梁、3：隧道)
     */
    public void setEventObjectType(String eventObjectType) {
        // The name is compared with localized string resources through CommonUtils, so it must be
        // the exact text those resources hold in the current locale; a name matching none of them
        // leaves the previous value untouched, and a null argument throws NullPointerException at
        // equals.
        if (eventObjectType.equals(CommonUtils.getResString(R.string.route))) {
            setEventObjectType(1);
        } else if (eventObjectType.equals(CommonUtils.getResString(R.string.bridge))) {
            setEventObjectType(2);
        } else if (eventObjectType.equals(CommonUtils.getResString(R.string.tunnel))) {
            setEventObjectType(3);
        }
    }


    /**
     * 桥梁/隧道名称
     */
    private String bridgeTunnelName;
    public String getBridgeTunnelName() {
        // Null reads as empty text; getBridgeTunnel, getObjectName, getFlowKey, getEventName,
        // getStartPosition and getEndPosition follow the same pattern.
        return bridgeTunnelName == null ? "" : bridgeTunnelName;
    }

    public void setBridgeTunnelName(String bridgeTunnelName) {
        this.bridgeTunnelName = bridgeTunnelName;
    }

    /**
     * 桥梁ID/隧道ID
     */
    private String bridgeTunnel;
    public String getBridgeTunnel() {
        return bridgeTunnel == null ? "" : bridgeTunnel;
    }

    public void setBridgeTunnel(String bridgeTunnel) {
        this.bridgeTunnel = bridgeTunnel;
    }

    public Integer getBridgeInspectId() {
        return bridgeInspectId;
    }

    public void setBridgeInspectId(Integer bridgeInspectId) {
        this.bridgeInspectId = bridgeInspectId;
    }

    public Integer getDamageLength() {
        return damageLength;
    }

    public void setDamageLength(Integer damageLength) {
        this.damageLength = damageLength;
    }

    public Integer getDamageWidth() {
        return damageWidth;
    }

    public void setDamageWidth(Integer damageWidth) {
        this.damageWidth = damageWidth;
    }

    public Integer getDamageHeight() {
        return damageHeight;
    }

    public void setDamageHeight(Integer damageHeight) {
        this.damageHeight = damageHeight;
    }

    public Integer getDamageLossCount() {
        return damageLossCount;
    }

    public void setDamageLossCount(Integer damageLossCount) {
        this.damageLossCount = damageLossCount;
    }

    public Integer getDamageLossFee() {
        return damageLossFee;
    }

    public void setDamageLossFee(Integer damageLossFee) {
        this.damageLossFee = damageLossFee;
    }

    /**
     * 视频列表
     */
    public List<String> getVideo() {
        // The empty list made for a null field is not stored, so items added to it are lost; call
        // setVideo to attach a list. The same holds for getAudio, getPicture and getUserList.
        return video == null ? new ArrayList<>() : video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }
    /**
     * 获取对象名称
     */
    public String getObjectName() {
        return objectName == null ? "" : objectName;
    }

    /**
     * 获取事件等级
     */
    public int getEventLevel() {
        return eventLevel;
    }

    /**
     * 设置事件等级
     */
    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    /**
     * 设置对象名称
     */
    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
    public int getRdMaintId() {
        return rdMaintId;
    }
    public void setRdMaintId(int rdMaintId) {
        this.rdMaintId = rdMaintId;
    }

    public String getFlowKey() {
        if (flowKey == null) {return "";}
        return flowKey;
    }

    public void setFlowKey(String flowKey) {
        this.flowKey = flowKey;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * The Integer argument is unboxed into an int field, so passing null throws
     * NullPointerException.
     */
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public List<UserList> getUserList() {
        return userList == null ? new ArrayList<>() : userList;
    }

    public void setUserList(List<UserList> userList) {
        this.userList = userList;
    }
    public String getCleanTime() {
        return cleanTime;
    }
    public void setCleanTime(String cleanTime) {
        this.cleanTime = cleanTime;
    }

    public int getEventSign() {
        return eventSign;
    }

    public void setEventSign(int eventSign) {
        this.eventSign = eventSign;
    }

    public String getEventName() {
        return eventName == null ? "" : eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getXiangZhen() {
        return XiangZhen;
    }

    public void setXiangZhen(String XiangZhen) {
        this.XiangZhen = XiangZhen;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Not set by either constructor, so it stays null until setEventMode is called, and its getter
     * returns it as stored.
     */
    private String eventMode;

    public String getEventMode() {
        return eventMode;
    }

    public void setEventMode(String eventMode) {
        this.eventMode = eventMode;
    }

    public String getFaultFile() {
        // Null and empty both read as empty text, so no K is added to an empty value.
        if (faultFile == null || faultFile.isEmpty()) return "";
        // A value already holding k or K anywhere is returned unchanged; otherwise one K is
        // prefixed, so a stored "15" reads as "K15".
        if (faultFile.contains("k") || faultFile.contains("K"))
            return faultFile;
        return "K" + faultFile;
    }

    public void setFaultFile(String faultFile) {
        // Net effect of these two steps: every uppercase K is removed and any lowercase k is kept,
        // so "K15" is stored as "15", which getFaultFile turns back into "K15", while "k15" is
        // stored as is; a null argument throws NullPointerException.
        if (faultFile.contains("k"))
            faultFile = faultFile.replace("K", "");
        this.faultFile = faultFile.contains("K") ? faultFile.replace("K", "") : faultFile;
    }

    public List<String> getAudio() {
        return audio == null ? new ArrayList<>() : audio;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public String getRoadSectionCode() {
        return roadSectionCode;
    }

    public void setRoadSectionCode(String roadSectionCode) {
        this.roadSectionCode = roadSectionCode;
    }

    public String getStartPosition() {
        return startPosition == null ? "" : startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition == null ? "" : endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getMapAxis() {
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    /**
     * Leaves every field at its default, so the object is filled through setters.
     */
    public EventUploadRequest() {

    }

    public String getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<String> getPicture() {
        return picture == null ? new ArrayList<>() : picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public String getPerstion() {
        return perstion;
    }

    public void setPerstion(String perstion) {
        this.perstion = perstion;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public EventUploadRequest(String adminUserId, String rdPathCode, String startPosition,
                              String endPosition, String XiangZhen, String faultFile, String title,
                              String reason, List<String> audio, List<String> picture, String perstion,
                              String mapAxis, String eventCode,String eventName,String cleanTime,int eventSign) {

        this.adminUserId = adminUserId;
        // The rdPathCode argument fills roadSectionCode.
        this.roadSectionCode = rdPathCode;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.XiangZhen = XiangZhen;
        // Assigned directly rather than through setFaultFile, so any K in the argument stays in
        // the stored value and getFaultFile returns it unchanged.
        this.faultFile = faultFile;
        this.title = title;
        this.reason = reason;
        this.picture = picture;
        this.audio = audio;
        this.perstion = perstion;
        this.mapAxis = mapAxis;
        this.eventCode = eventCode;
        this.eventName = eventName;
        this.cleanTime = cleanTime;
        // Fields outside the parameter list, such as video, userList, eventId, eventMode and the
        // damage figures, keep their defaults: null for objects and boxed numbers, 0 for
        // primitives.
        this.eventSign= eventSign;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }
}
