/*
 * Shares interaction-event state in two forms: LiveData that observers react to, and plain fields
 * that are read and written synchronously. The observable values are exposed only as read-only
 * LiveData; endAnswer and closeVoteView also have setters here. The plain fields hold flags for
 * submissions, sign-in and the H5 page, plus a vote type and an end time; nothing observes them,
 * so changing one notifies no one.
 */
package com.jalrovik.uisdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalrovik.uisdk.vote.VoteEntity;

/**
 * 会议互动事件（投票、答题、点名、评价）的状态
 */
public class ConfVoteViewModel extends ViewModel {

    /**
     * LiveData setValue must run on the main thread, and this applies to every setter here.
     */
    private final MutableLiveData<VoteEntity> showVoteView = new MutableLiveData<>();
    private final MutableLiveData<String> showVoteStateFromLable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> endAnswer = new MutableLiveData<>();
    private final MutableLiveData<String> closeVoteView = new MutableLiveData<>();
    private final MutableLiveData<Boolean> viewVisible = new MutableLiveData<>();
    private final MutableLiveData<Long> noticeH5OverEndAnswer = new MutableLiveData<>();

    private String voteType;
    private boolean dialog;
    private boolean enterH5Page;
    private boolean submitAnswer;
    private boolean submitVote;
    private boolean submitEvaluation;
    private boolean signSuccess;
    private long endLocalTime;

    /**
     * Returned as LiveData so observers cannot push values; an observer that becomes active
     * receives the latest value at once.
     */
    public LiveData<VoteEntity> showVoteViewLiveData() {
        return showVoteView;
    }

    public LiveData<String> showVoteStateFromLableLiveData() {
        return showVoteStateFromLable;
    }

    public LiveData<Boolean> endAnswerLiveData() {
        return endAnswer;
    }

    public void setIsEndAnswer(boolean isEndAnswer) {
        // setValue dispatches even when the value is unchanged, so setting true twice delivers
        // true to active observers twice.
        endAnswer.setValue(isEndAnswer);
    }

    /**
     * Carries the process type of the event whose page was closed; null clears it.
     */
    public LiveData<String> closeVoteViewLiveData() {
        return closeVoteView;
    }

    /**
     * Observers receive a null too, so they have to handle a null process type.
     */
    public void setCloseVoteView(String processType) {
        closeVoteView.setValue(processType);
    }

    public LiveData<Boolean> viewVisibleLiveData() {
        return viewVisible;
    }

    public LiveData<Long> noticeH5OverEndAnswerLiveData() {
        return noticeH5OverEndAnswer;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    /**
     * True while the event is shown as a dialog rather than the embedded page.
     */
    public boolean isDialog() {
        return dialog;
    }

    public boolean isEnterH5Page() {
        return enterH5Page;
    }

    public void setIsEnterH5Page(boolean enterH5Page) {
        this.enterH5Page = enterH5Page;
    }

    public boolean isSubmitAnswer() {
        return submitAnswer;
    }

    public void setIsSubmitAnswer(boolean submitAnswer) {
        this.submitAnswer = submitAnswer;
    }

    public void setIsSubmitVote(boolean submitVote) {
        this.submitVote = submitVote;
    }

    public void setIsSubmitEvaluation(boolean submitEvaluation) {
        this.submitEvaluation = submitEvaluation;
    }

    public void setIsSignSuccess(boolean signSuccess) {
        this.signSuccess = signSuccess;
    }

    public void setEndLocalTime(long endLocalTime) {
        this.endLocalTime = endLocalTime;
    }
}
