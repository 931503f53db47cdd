/*
 * Keeps the face-detection settings in LiveData inside a ViewModel, so the values survive activity
 * recreation and the dialog and the call screen share one copy. resetUiState is exposed for
 * observing, and remoteFaceDetect is also read back synchronously through isRemoteFaceDetect.
 */
package com.jalrovik.uisdk.face;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 人脸检测设置状态，由通话界面和 FaceAiSettingDialog 共用
 */
public class FaceViewModel extends ViewModel {

    /**
     * All setters use setValue, so they must be called on the main thread.
     */
    private final MutableLiveData<Boolean> resetUiState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> broadcastLocalNameplate = new MutableLiveData<>();
    private final MutableLiveData<Boolean> remoteFaceDetect = new MutableLiveData<>();
    private final MutableLiveData<Integer> remoteFaceType = new MutableLiveData<>();

    public void setResetUiState(boolean reset) {
        resetUiState.setValue(reset);
    }

    public LiveData<Boolean> resetUiStateLiveData() {
        return resetUiState;
    }

    public void setBroadcastLocalNameplate(boolean broadcast) {
        broadcastLocalNameplate.setValue(broadcast);
    }

    public void setRemoteFaceDetect(boolean detect) {
        remoteFaceDetect.setValue(detect);
    }

    /**
     * Reads as false until set.
     */
    public boolean isRemoteFaceDetect() {
        // The null check stops the unboxing of a never-set value from throwing a
        // NullPointerException.
        return remoteFaceDetect.getValue() != null && remoteFaceDetect.getValue();
    }

    /**
     * 0 nameplate, 1 scan frame (see FaceViewFactory).
     */
    public void setRemoteFaceType(int type) {
        remoteFaceType.setValue(type);
    }
}
