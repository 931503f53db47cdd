/*
 * Carries request data as a mutable bean, filled either through the all-argument constructor or
 * through the no-argument constructor plus setters. Most accessors pass values straight through,
 * and only the fault-file pair transforms data. The setter strips uppercase K before storing, and
 * the getter adds a leading K back when the stored text has no k or K, so a value round-trips to
 * one K-prefixed form. EventInfo handles its fault file the same way.
 */
package com.pelvetec.lz.model.incident;

import java.util.List;

public class EventFeedbackRequest {

    private int eventId;
    private String adminUserId;
    private String lineCode;
    private String startPosition;
    private String endPosition;
    private String faultFile;
    private String title;
    private String detail;
    private List<String> picture;
    private String perstion;
    private String mapAxis;
    private String eventType;

    public EventFeedbackRequest() {
    }

    /**
     * The rdPathCode argument is stored in lineCode, so it is read back through getLineCode; no
     * field named rdPathCode exists here.
     */
    public EventFeedbackRequest(
            int eventId, String adminUserId,
            String rdPathCode, String startPosition,
            String endPosition, String faultFile,
            String title, String detail,
            List<String> picture, String perstion,
            String mapAxis, String eventType) {

        this.eventId = eventId;
        this.adminUserId = adminUserId;
        this.lineCode = rdPathCode;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.faultFile = faultFile;
        this.title = title;
        this.detail = detail;
        // Keeps the caller's list itself, so later changes to that list show through getPicture.
        this.picture = picture;
        this.perstion = perstion;
        this.mapAxis = mapAxis;
        this.eventType = eventType;

    }

    /**
     * Returns an empty string for null or empty values. A value already holding k or K comes back
     * unchanged; otherwise K is prefixed, e.g. stored 12+300 reads as K12+300.
     */
    public String getFaultFile() {
        if (faultFile == null || faultFile.isEmpty()) {
            return "";
        } else if (faultFile.contains("k") || faultFile.contains("K")) {
            return faultFile;
        } else {
            return "K" + faultFile;
        }
    }

    /**
     * A null argument throws NullPointerException at the first contains call, whereas the getter
     * tolerates a null field.
     */
    public void setFaultFile(String faultFile) {
        if (faultFile.contains("k")) {
            faultFile = faultFile.replace("K", "");
        }
        // Removes every uppercase K, not only a leading one, e.g. K12+300 is stored as 12+300.
        if (faultFile.contains("K")) {
            faultFile = faultFile.replace("K", "");
        }
        this.faultFile = faultFile;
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

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getMapAxis() {
        return mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<String> getPicture() {
        return picture;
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

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Writes the fields themselves rather than getter results, and appends picture through the
     * list's own toString, which prints null when it is unset.
     */
    @Override
    public String toString() {
        return "EventFeedbackRequest{" +
                "eventId=" + eventId +
                ", adminUserId='" + adminUserId + '\'' +
                ", title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", picture=" + picture +
                ", perstion='" + perstion + '\'' +
                ", mapAxis='" + mapAxis + '\'' +
                ", eventType='" + eventType + '\'' +
                '}';
    }
}
