/*
 * Initialises the instant-messaging SDK once and tears down the shared meeting instance.
 * initMeetingData logs the current profile user into that shared meeting, and onDestroy destroys
 * it. Login results only go to the log.
 */
package com.pelvetec.lz.trtc.service;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.pelvetec.lz.trtc.manager.TrtcManager;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.FileUtil;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.liteav.meeting.model.TRTCMeeting;
import com.tencent.liteav.meeting.model.TRTCMeetingCallback;
import com.tencent.liteav.meeting.user.ProfileManager;
import com.tencent.liteav.meeting.user.UserModel;

public class CallManager {


    public void onStart() {
        Log.d(TrtcManager.TAG, "CallService ---------  onStartCommand");
        // The isInited guard stops a repeated onStart from initialising the SDK a second time. Log
        // printing is disabled, and log files go under a subdirectory of the app's files
        // directory.
        if (!TIMManager.getInstance().isInited()) {
            TIMSdkConfig config = new TIMSdkConfig(1400381484)
                    .enableLogPrint(false)
                    .setLogLevel(3)
                    .setLogPath(FileUtil.getFilesDir(ApplicationManage.getApplicationContext()) + "/justfortest/");
            TIMManager.getInstance().init(ApplicationManage.getApplicationContext(), config);
        }
    }

    /**
     * Static and synchronized, so concurrent calls are serialised on the class. It releases the
     * singleton that sharedInstance hands out in initMeetingData.
     */
    public static synchronized void onDestroy() {
        TRTCMeeting.destroySharedInstance();
    }


    private void initAudioCallData() {
    }

    private void initVideoCallData() {
    }

    //多路通话的处理
    private void initMeetingData() {
        // With no loaded user profile this does nothing. The callback result is concatenated, so
        // code 0 with message "ok" logs "0ok".
        if (ProfileManager.getInstance().getUserModel() != null) {
            UserModel userModel = ProfileManager.getInstance().getUserModel();

            TRTCMeeting.sharedInstance(ApplicationManage.getApplicationContext()).login(1400381484, userModel.userId, userModel.userSig, new TRTCMeetingCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    LogUtils.d(code + msg);
                }
            });
        }
    }




}
