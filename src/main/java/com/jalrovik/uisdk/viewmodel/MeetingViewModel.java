/*
 * Keeps the meeting screen's UI state in LiveData so it survives configuration changes. That state
 * covers the page index, layout count, the full-screen cell, whether settings or feedback pages
 * are open, picture-in-picture mode, meeting number and wait mode. Primitive getters map a value
 * that was never set to 0 or false. The pages, picture-in-picture and wait-mode flags are also
 * exposed as LiveData for observers. All setters use setValue and so must run on the main thread.
 */
package com.jalrovik.uisdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalrovik.uisdk.view.VideoCell;

/**
 * 设置会议相关的状态信息
 */
public class MeetingViewModel extends ViewModel {

    /**
     * Index of the page of video cells currently shown; reads as 0 before the first set.
     */
    private final MutableLiveData<Integer> currentPageIndex = new MutableLiveData<>();
    private final MutableLiveData<Integer> layoutCount = new MutableLiveData<>();
    /**
     * Holds the VideoCell object currently shown full screen, or null when none has been set.
     */
    private final MutableLiveData<VideoCell> fullVideoCell = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showSettingsPage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showFeedBackPage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> pictureInPictureMode = new MutableLiveData<>();

    private final MutableLiveData<String> meetingNumber = new MutableLiveData<>();
    private final MutableLiveData<Boolean> meetingWaitMode = new MutableLiveData<>();


    public int getCurrentPageIndex() {
        // getValue is read twice; a null value maps to page 0 instead of throwing on unboxing.
        return null != currentPageIndex.getValue() ? currentPageIndex.getValue() : 0;
    }

    public void setCurrentPageIndex(int currentIndex) {
        currentPageIndex.setValue(currentIndex);
    }

    public int getLayoutCount() {
        // Returns 0 until a count has been set, the same as an empty layout.
        return null != layoutCount.getValue() ? layoutCount.getValue() : 0;
    }


    public void setLayoutCount(int count) {
        layoutCount.setValue(count);
    }

    public void setFullVideoCell(VideoCell videoInfo) {
        fullVideoCell.setValue(videoInfo);
    }

    public VideoCell getFullVideoCell() {
        return fullVideoCell.getValue();
    }

    public void setShowSettingsPage(boolean isShow) {
        showSettingsPage.setValue(isShow);
    }

    public boolean isShowingSettingPage() {
        // A null value means the settings page was never opened and reads as not showing.
        return showSettingsPage.getValue() != null && showSettingsPage.getValue();
    }

    public LiveData<Boolean> getShowSettingsPageLiveData() {
        return showSettingsPage;
    }

    public void setShowFeedBackPage(boolean isShow) {
        showFeedBackPage.setValue(isShow);
    }

    public boolean isShowingFeedBackPage() {
        return showFeedBackPage.getValue() != null && showFeedBackPage.getValue();
    }

    public LiveData<Boolean> getShowFeedBackPageLiveData() {
        return showFeedBackPage;
    }

    public boolean isInPictureInPictureMode() {
        // The mode starts as false until the activity reports entering picture-in-picture through
        // the setter.
        return pictureInPictureMode.getValue() != null && pictureInPictureMode.getValue();
    }

    public void setPictureInPictureMode(boolean isInPictureInPictureMode) {
        pictureInPictureMode.setValue(isInPictureInPictureMode);
    }

    public LiveData<Boolean> getPictureInPictureModeLiveData() {
        return pictureInPictureMode;
    }


    public void setMeetingNumber(String callNumber) {
        meetingNumber.setValue(callNumber);
    }

    public String getMeetingNumber() {
        // Returns null until setMeetingNumber has been called.
        return meetingNumber.getValue();
    }




    public void setMeetingWaitMode(boolean waitMode) {
        meetingWaitMode.setValue(waitMode);
    }

    public boolean isMeetingWaitMode() {
        // Unset wait mode reads as false, i.e. the meeting is treated as joined.
        return meetingWaitMode.getValue() != null && meetingWaitMode.getValue();
    }

    public LiveData<Boolean> getMeetingWaitModeLiveData() {
        return meetingWaitMode;
    }
}
