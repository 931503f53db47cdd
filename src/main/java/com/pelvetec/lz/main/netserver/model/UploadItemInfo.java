/*
 * Holds one uploaded event record as a plain bean: a flat set of private fields, each with a
 * getter and a setter. Apart from the fault file pair, every accessor stores and returns its value
 * unchanged, so an unset String, Object or List field reads back as null and an unset long field
 * as 0. getFaultFile and setFaultFile work together: the setter stores the fault file value with
 * every "K" removed, and the getter adds a single leading "K" when the value is read. Because the
 * class is Serializable, Java serialization of an instance also needs every value placed in its
 * Object and List fields to be serializable.
 */
package com.pelvetec.lz.main.netserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * The sample block below pairs each key with a sample value type. Keys shown with {} are declared
 * as Object and accept any value. The fields declared after userAuthType do not appear in that
 * block.
 */
public class UploadItemInfo extends BaseModel implements Serializable {

    /**
     * applyUser : string
     * reason : string
     * applyTime : 0
     * applyStatus : string
     * eventId : string
     * title : string
     * perstion : string
     * eventType : string
     * pathAll : string
     * mapAxis : string
     * auditor : {}
     * result : {}
     * auditTime : 0
     * opinion : string
     * opinion2 : {}
     * backOpinion : {}
     * backOpinion2 : {}
     * nextUserId : {}
     * fromId : {}
     * passOpinion : {}
     * disOpinion : {}
     * disOpinion2 : {}
     * distinguishValue : string
     * eventParentCode : {}
     * lineName : string
     * lineCode : string
     * startPosition : string
     * endPosition : string
     * statusId : {}
     * eventName : string
     * picture : [string]
     * publicEventId : {}
     * userAuthType : {}
     */

    private String applyUser;
    private String reason;
    /**
     * applyTime and auditTime are primitive longs, so they default to 0 when never set, which
     * matches the 0 shown for both in the sample block.
     */
    private long applyTime;
    private String applyStatus;
    private String eventId;
    private String title;
    private String perstion;
    private String eventType;
    private String pathAll;
    private String mapAxis;
    /**
     * auditor, result and the other Object fields keep whatever object is assigned to them.
     * Callers must cast on read, and a wrong cast fails only at that point, with a
     * ClassCastException.
     */
    private Object auditor;
    private Object result;
    private long auditTime;
    private String opinion;
    private Object opinion2;
    private Object backOpinion;
    private Object backOpinion2;
    private Object nextUserId;
    private Object fromId;
    private Object passOpinion;
    private Object disOpinion;
    private Object disOpinion2;
    private String distinguishValue;
    private Object eventParentCode;
    private String lineName;
    private String lineCode;
    private String startPosition;
    private String endPosition;
    private Object statusId;
    private String eventName;
    private Object publicEventId;
    private Object userAuthType;
    /**
     * picture and audio hold string lists by reference: each getter returns the very list that was
     * set, so changes made through either side are seen by both.
     */
    private List<String> picture;
    private String auditDepartment;
    private List<String> audio;
    /**
     * setFaultFile removes every "K" before storing, so this field normally holds the value
     * without the prefix that getFaultFile adds back on read.
     */
    private String faultFile;
    private String sectionName;
    private String pathTownName;
    private String faultFilePosition;

    /**
     * Returns "" for a null or empty value, so callers never receive null here. A stored value
     * that already contains a "K" anywhere is returned unchanged; otherwise one "K" is prepended.
     * For example, a stored "102" reads as "K102", and a stored "3K5" reads back as "3K5".
     */
    public String getFaultFile() {
        if (faultFile == null || faultFile.isEmpty()) return "";
        // This check stops a second "K" being added when the field already holds a value that
        // contains one.
        if (faultFile.contains("K") || faultFile.contains("K"))
            return faultFile;
        return "K" + faultFile;
    }

    /**
     * Strips every "K" from the argument before storing it, not only a leading one: "K102" and
     * "102" both store "102" and read back as "K102", while "K1K2" stores "12". The argument must
     * not be null, because contains is called on it directly.
     */
    public void setFaultFile(String faultFile) {
        if (faultFile.contains("K"))
            faultFile = faultFile.replace("K", "");
        this.faultFile = faultFile.contains("K") ? faultFile.replace("K", "") : faultFile;
    }

    public String getApplyUser() {
        return applyUser;
    }

    public void setApplyUser(String applyUser) {
        this.applyUser = applyUser;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the raw long with no conversion; the sample block gives no unit for it.
     */
    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPerstion() {
        return perstion;
    }

    public void setPerstion(String perstion) {
        this.perstion = perstion;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getPathAll() {
        return pathAll;
    }

    public void setPathAll(String pathAll) {
        this.pathAll = pathAll;
    }

    public String getMapAxis() {
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public Object getAuditor() {
        return auditor;
    }

    public void setAuditor(Object auditor) {
        this.auditor = auditor;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public Object getOpinion2() {
        return opinion2;
    }

    public void setOpinion2(Object opinion2) {
        this.opinion2 = opinion2;
    }

    public Object getBackOpinion() {
        return backOpinion;
    }

    public void setBackOpinion(Object backOpinion) {
        this.backOpinion = backOpinion;
    }

    public Object getBackOpinion2() {
        return backOpinion2;
    }

    public void setBackOpinion2(Object backOpinion2) {
        this.backOpinion2 = backOpinion2;
    }

    public Object getNextUserId() {
        return nextUserId;
    }

    public void setNextUserId(Object nextUserId) {
        this.nextUserId = nextUserId;
    }

    public Object getFromId() {
        return fromId;
    }

    public void setFromId(Object fromId) {
        this.fromId = fromId;
    }

    public Object getPassOpinion() {
        return passOpinion;
    }

    public void setPassOpinion(Object passOpinion) {
        this.passOpinion = passOpinion;
    }

    public Object getDisOpinion() {
        return disOpinion;
    }

    public void setDisOpinion(Object disOpinion) {
        this.disOpinion = disOpinion;
    }

    public Object getDisOpinion2() {
        return disOpinion2;
    }

    public void setDisOpinion2(Object disOpinion2) {
        this.disOpinion2 = disOpinion2;
    }

    public String getDistinguishValue() {
        return distinguishValue;
    }

    public void setDistinguishValue(String distinguishValue) {
        this.distinguishValue = distinguishValue;
    }

    public Object getEventParentCode() {
        return eventParentCode;
    }

    public void setEventParentCode(Object eventParentCode) {
        this.eventParentCode = eventParentCode;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public Object getStatusId() {
        return statusId;
    }

    public void setStatusId(Object statusId) {
        this.statusId = statusId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the stored list itself, which is null when no list was ever set.
     */
    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public Object getPublicEventId() {
        return publicEventId;
    }

    public void setPublicEventId(Object publicEventId) {
        this.publicEventId = publicEventId;
    }

    public Object getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(Object userAuthType) {
        this.userAuthType = userAuthType;
    }

    public String getAuditDepartment() {
        return auditDepartment;
    }

    public void setAuditDepartment(String auditDepartment) {
        this.auditDepartment = auditDepartment;
    }


    public List<String> getAudio() {
        return audio;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    /**
     * faultFilePosition is stored separately from faultFile and gets none of its "K" handling.
     */
    public String getFaultFilePosition() {
        return faultFilePosition;
    }

    public void setFaultFilePosition(String faultFilePosition) {
        this.faultFilePosition = faultFilePosition;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getPathTownName() {
        return pathTownName;
    }

    public void setPathTownName(String pathTownName) {
        this.pathTownName = pathTownName;
    }

}
