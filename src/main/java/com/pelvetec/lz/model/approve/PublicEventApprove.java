/*
 * Holds one approval record as a flat serializable bean: identifiers, region ids, timestamps,
 * workflow fields and display names. Each field is read and written only through its own getter
 * and setter. No method touches more than one field, so the fields share no state and the setters
 * can be called in any order. Numeric fields start at 0 until set. Most string getters turn an
 * unset (null) field into an empty string so callers can concatenate or compare without null
 * checks, but getPublicEventId and getOpenId do not and can return null.
 */
package com.pelvetec.lz.model.approve;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from the
 * class shape; adding, removing or renaming a field changes it, and previously serialized
 * instances then fail to deserialize.
 */
public class PublicEventApprove implements Serializable {
    private int handleCount;
    private int isHandle;
    private int id;
    private int eventId;
    private int preUserId;
    private int rightUserId;
    private int eventLevel;
    /**
     * Stays 0 unless setCreateTime is called, and is stored as a raw long with no unit or range
     * check in this class; the same holds for updateTime and endTime.
     */
    private long createTime;
    private int villageid;
    private int townid;
    private int areaid;
    private int cityid;
    /**
     * Null until setFlowKey is called; getFlowKey reports that as "", so an unset key and an empty
     * one look the same to callers.
     */
    private String flowKey;
    private long updateTime;
    private int nodeId;
    private int adminUserId;
    private int auditUserId;
    /**
     * Kept as a String separate from the int eventId, and the class never links or checks the two
     * against each other.
     */
    private String publicEventId;
    private String openId;
    private String title;
    private String reason;
    private String mapAxis;
    private String picturePathAll;
    /**
     * Stored exactly as given with no range check, so negative values pass. An unset record reads
     * 0 here, the same as one set to 0, and this holds for eventState and the other int fields
     * too.
     */
    private int status;
    private int eventState;
    private long endTime;
    private String applyUserName;
    private String currentUserName;
    private String eventName;
    private String rdPathName;
    private int preUserAuthType;
    private int currentUserAuthType;
    private String auditUserName;
    private int nextUserCount;
    private int auditLevel;
    private String areaName;

    public int getHandleCount() {
        return handleCount;
    }

    public void setHandleCount(int handleCount) {
        this.handleCount = handleCount;
    }

    public int getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(int isHandle) {
        this.isHandle = isHandle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getPreUserId() {
        return preUserId;
    }

    public void setPreUserId(int preUserId) {
        this.preUserId = preUserId;
    }

    public int getRightUserId() {
        return rightUserId;
    }

    public void setRightUserId(int rightUserId) {
        this.rightUserId = rightUserId;
    }

    public int getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getVillageid() {
        return villageid;
    }

    public void setVillageid(int villageid) {
        this.villageid = villageid;
    }

    public int getTownid() {
        return townid;
    }

    public void setTownid(int townid) {
        this.townid = townid;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getFlowKey() {
        // Example: after new PublicEventApprove() or setFlowKey(null) this returns "", while after
        // setFlowKey("x") it returns "x"; the field itself keeps its null.
        if (flowKey == null)
            return "";
        return flowKey;
    }

    public void setFlowKey(String flowKey) {
        this.flowKey = flowKey;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(int auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getPublicEventId() {
        // No null guard, unlike getTitle and the other defaulting getters: if setPublicEventId was
        // never called this returns null, so callers that concatenate it or call methods on it
        // must check first.
        return publicEventId;
    }

    public void setPublicEventId(String publicEventId) {
        this.publicEventId = publicEventId;
    }

    public String getOpenId() {
        // Also returns null when unset, the same as getPublicEventId and unlike the other string
        // getters.
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTitle() {
        if (title == null)
            return "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        if (reason == null)
            return "";
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMapAxis() {
        if (mapAxis == null)
            return "";
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getPicturePathAll() {
        // Returns the whole stored text, or "" when it is null; no splitting or parsing is done
        // here.
        if (picturePathAll == null)
            return "";
        return picturePathAll;
    }

    public void setPicturePathAll(String picturePathAll) {
        this.picturePathAll = picturePathAll;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEventState() {
        return eventState;
    }

    public void setEventState(int eventState) {
        this.eventState = eventState;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Name getters such as this one, getCurrentUserName and getAuditUserName default to "", so a
     * missing name shows as blank instead of "null" when concatenated.
     */
    public String getApplyUserName() {
        if (applyUserName == null)
            return "";
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getCurrentUserName() {
        if (currentUserName == null)
            return "";
        return currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public String getEventName() {
        if (eventName == null)
            return "";
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getRdPathName() {
        if (rdPathName == null)
            return "";
        return rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }


    public int getPreUserAuthType() {
        return preUserAuthType;
    }

    public void setPreUserAuthType(int preUserAuthType) {
        this.preUserAuthType = preUserAuthType;
    }

    public int getCurrentUserAuthType() {
        return currentUserAuthType;
    }

    public void setCurrentUserAuthType(int currentUserAuthType) {
        this.currentUserAuthType = currentUserAuthType;
    }

    public String getAuditUserName() {
        if (auditUserName == null)
            return "";
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public int getNextUserCount() {
        return nextUserCount;
    }

    public void setNextUserCount(int nextUserCount) {
        this.nextUserCount = nextUserCount;
    }

    public int getAuditLevel() {
        return auditLevel;
    }

    public void setAuditLevel(int auditLevel) {
        this.auditLevel = auditLevel;
    }

    public String getAreaName() {
        if (areaName == null)
            return "";
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
