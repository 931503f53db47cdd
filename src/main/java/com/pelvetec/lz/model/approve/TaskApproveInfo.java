/*
 * Carries the data for one task's approval view: a feedback person name, four int flags behind the
 * isShow*Button methods, and lists of video, picture and audio strings plus FlowEventDetailVOS
 * items. Each isShow*Button method turns its int flag into a boolean that is true only when the
 * flag equals 1, so 0, 2 or -1 all give false. The list getters except getVideo return a new empty
 * ArrayList when the field is null.
 */
package com.pelvetec.lz.model.approve;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskApproveInfo implements Serializable {

    private String feedPerson;
    private int distributeButton;
    private int feedbackButton;
    private int endButton;
    private int withdraw;

    public int getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }

    /**
     * Only exactly 1 counts. For example, setWithdraw(2) makes this false, while getWithdraw still
     * returns the raw 2.
     */
    public boolean isShowWithdrawButton() {
        return 1 == withdraw;
    }

    public boolean isShowDistributeButton() {
        return 1 == distributeButton;
    }

    public boolean isShowFeedbackButton() {
        return 1 == feedbackButton;
    }

    public boolean isShowEndButton() {
        return 1 == endButton;
    }

    private List<String> video;
    private List<String> picture;
    private List<String> audio;
    private List<FlowEventDetailVOS> flowEventDetailVOS;

    public String getFeedPerson() {
        if (feedPerson == null)
            return "";
        return feedPerson;
    }

    public void setFeedPerson(String feedPerson) {
        this.feedPerson = feedPerson;
    }

    public int getDistributeButton() {
        return distributeButton;
    }

    public void setDistributeButton(int distributeButton) {
        this.distributeButton = distributeButton;
    }

    public int getFeedbackButton() {
        return feedbackButton;
    }

    public void setFeedbackButton(int feedbackButton) {
        this.feedbackButton = feedbackButton;
    }

    public int getEndButton() {
        return endButton;
    }

    public void setEndButton(int endButton) {
        this.endButton = endButton;
    }

    /**
     * Returns the field as-is, so it can be null, unlike getPicture and getAudio.
     */
    public List<String> getVideo() {
        return video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public List<String> getPicture() {
        // The empty list is created anew on each call and is not stored in the field, so items
        // added to it are lost; call setPicture to keep a list.
        if (picture == null)
            return new ArrayList<>();
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public List<String> getAudio() {
        if (audio == null)
            return new ArrayList<>();
        return audio;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public List<FlowEventDetailVOS> getFlowEventDetailVOS() {
        if (flowEventDetailVOS == null)
            return new ArrayList<>();
        return flowEventDetailVOS;
    }

    public void setFlowEventDetailVOS(List<FlowEventDetailVOS> flowEventDetailVOS) {
        this.flowEventDetailVOS = flowEventDetailVOS;
    }
}
