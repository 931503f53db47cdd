/*
 * Serializable holder for picture, video and audio lists and flow event details. Each getter
 * returns a new empty list in place of a null field, so callers can loop over the result without a
 * null check.
 */
package com.pelvetec.lz.model.approve;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsuranceApproveInfo implements Serializable {

    private List<String> picture;

    private List<String> video;

    private List<String> audio;

    private List<FlowEventDetailVOS> flowEventDetailVOS;

    public List<String> getPicture() {
        // The empty list returned here is not stored, so anything added to it is lost; call the
        // setter first to keep changes.
        return picture == null ? new ArrayList<>() : picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public List<String> getVideo() {
        return video == null ? new ArrayList<>() : video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public List<String> getAudio() {
        return audio == null ? new ArrayList<>() : audio;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public List<FlowEventDetailVOS> getFlowEventDetailVOS() {
        return flowEventDetailVOS == null ? new ArrayList<>() : flowEventDetailVOS;
    }

    public void setFlowEventDetailVOS(List<FlowEventDetailVOS> flowEventDetailVOS) {
        this.flowEventDetailVOS = flowEventDetailVOS;
    }
}
