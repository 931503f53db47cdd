/*
 * Carries the result submitted for one event: the event id, an opinion text, a radio choice and
 * two lists of picture paths, one for completed and one for not-completed work. It is a plain
 * holder whose getters return each field as stored, null included, plus a toString that prints
 * every field.
 */
package com.pelvetec.lz.model.incident;

import java.util.List;

public class TaskUploadRequest {

    private String eventId;
    private String disOpinion2;
    private String radioValue;
    private List<String> patrolmanCompletedPicture;
    private List<String> patrolmaNoCompletedPicture;

    /**
     * Argument order differs from field order: the completed list comes second, the opinion third
     * and the not-completed list fourth, so swapping the two lists still compiles.
     */
    public TaskUploadRequest(String eventId, List<String> patrolmanCompletedPicture, String disOpinion2, List<String> patrolmaNoCompletedPicture, String radioValue) {
        this.eventId = eventId;
        this.patrolmanCompletedPicture = patrolmanCompletedPicture;
        this.disOpinion2 = disOpinion2;
        this.patrolmaNoCompletedPicture = patrolmaNoCompletedPicture;
        this.radioValue = radioValue;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public List<String> getPatrolmanCompletedPicture() {
        return patrolmanCompletedPicture;
    }

    public void setPatrolmanCompletedPicture(List<String> patrolmanCompletedPicture) {
        this.patrolmanCompletedPicture = patrolmanCompletedPicture;
    }

    public String getDisOpinion2() {
        return disOpinion2;
    }

    public void setDisOpinion2(String disOpinion2) {
        this.disOpinion2 = disOpinion2;
    }

    public List<String> getPatrolmaNoCompletedPicture() {
        return patrolmaNoCompletedPicture;
    }

    public void setPatrolmaNoCompletedPicture(List<String> patrolmaNoCompletedPicture) {
        this.patrolmaNoCompletedPicture = patrolmaNoCompletedPicture;
    }

    public String getRadioValue() {
        return radioValue;
    }

    public void setRadioValue(String radioValue) {
        this.radioValue = radioValue;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and lists printed through their own toString;
        // a null field prints as null, e.g. eventId='null'.
        return "TaskUploadRequest{" +
                "eventId='" + eventId + '\'' +
                ", patrolmanCompletedPicture=" + patrolmanCompletedPicture +
                ", disOpinion2='" + disOpinion2 + '\'' +
                ", patrolmaNoCompletedPicture=" + patrolmaNoCompletedPicture +
                ", radioValue='" + radioValue + '\'' +
                '}';
    }
}
