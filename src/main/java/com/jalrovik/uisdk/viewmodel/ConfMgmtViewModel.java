/*
 * Holds conference management state for the UI as LiveData fields: mute disabled, vote start and
 * publish responses, sign-in flag, vote auto-end time and host flag. Boolean getters treat a value
 * that was never set as false, and object getters may return null. Every setter uses setValue,
 * which LiveData requires to be called on the main thread. reset clears host, publish, sign-in and
 * vote start for a new meeting. It leaves the mute flag and auto-end time as they were.
 */
package com.jalrovik.uisdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ainemo.sdk.model.PublishStartResponse;
import com.ainemo.sdk.model.VoteStartResponse;

/**
 * 设置会议相关的状态信息
 */
public class ConfMgmtViewModel extends ViewModel {

    /**
     * Package-private, so classes in this package can observe or change it without the setter.
     */
    MutableLiveData<Boolean> muteIsDisable = new MutableLiveData<>();

    MutableLiveData<VoteStartResponse> voteStartObj = new MutableLiveData<>();


    MutableLiveData<Boolean> signedLiveData = new MutableLiveData<>();

    //结束表决时间
    MutableLiveData<Long> autoEndTimeUnit = new MutableLiveData<>();

    /**
     * Public, so callers may observe or set it directly as well as through setVotePublishResponse.
     */
    public MutableLiveData<PublishStartResponse> votePublishObj = new MutableLiveData<>();

    MutableLiveData<Boolean> meetingHost = new MutableLiveData<>();


    public void setMuteIsDisable(boolean waitMode) {
        muteIsDisable.setValue(waitMode);
    }

    public boolean getMuteIsDisable() {
        // A value that was never set counts as false, so the mute control starts out enabled.
        return muteIsDisable.getValue() != null && muteIsDisable.getValue();
    }

    public void setVoteStartResponse(VoteStartResponse voteStartResponse) {
        voteStartObj.setValue(voteStartResponse);
    }

    public LiveData<VoteStartResponse> voteStartResponseLiveData() {
        return voteStartObj;
    }

    public VoteStartResponse getVoteStartResponse() {
        return voteStartObj.getValue();
    }


    public void setSigned(boolean signed) {
        signedLiveData.setValue(signed);
    }

    public boolean getHasSigned() {
        // Both null (never set or after reset) and false report not signed.
        return signedLiveData.getValue() != null && signedLiveData.getValue();
    }

    public LiveData<Boolean> signedLiveData() {
        return signedLiveData;
    }

    public Long getAutoEndTimeUnit() {
        return autoEndTimeUnit.getValue();
    }

    public void setAutoEndTimeUnit(Long autoEndTimeUnit) {
        this.autoEndTimeUnit.setValue(autoEndTimeUnit);
    }

    public void setVotePublishResponse(PublishStartResponse response) {
        votePublishObj.setValue(response);
    }

    public PublishStartResponse getVotePublishResponse() {
        return votePublishObj.getValue();
    }

    public LiveData<PublishStartResponse> getVotePublishLiveData() {
        return votePublishObj;
    }


    public void setMeetingHost(boolean isHost) {
        meetingHost.setValue(isHost);
    }

    public boolean isMeetingHost() {
        return meetingHost.getValue() != null && meetingHost.getValue();
    }

    public LiveData<Boolean> meetingHostLiveData() {
        return meetingHost;
    }

    /**
     * Setting null rather than false for sign-in and the vote objects makes observers receive
     * null. getHasSigned then reports false, and getVoteStartResponse and getVotePublishResponse
     * return null.
     */
    public void reset() {
        meetingHost.setValue(false);
        votePublishObj.setValue(null);
        signedLiveData.setValue(null);
        voteStartObj.setValue(null);
    }
}
