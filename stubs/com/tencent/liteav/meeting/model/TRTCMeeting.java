// Stand-in for Tencent TRTC's meeting scene module (TUIMeeting, not served): model.TRTCMeeting.
// There is no TRTC/IM server, so login reports failure "not connected" on the main thread.
package com.tencent.liteav.meeting.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TRTCMeeting {
    /** Code reported when the meeting service cannot be reached. */
    public static final int ERROR_NOT_CONNECTED = -1;

    private static TRTCMeeting instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TRTCMeeting() {
    }

    public static synchronized TRTCMeeting sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCMeeting();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void login(int sdkAppId, String userId, String userSig, final TRTCMeetingCallback.ActionCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(ERROR_NOT_CONNECTED, "not connected: meeting service not available");
            }
        });
    }

    /** Creating a room needs the meeting service: reports "not connected" like login. */
    public void createMeeting(int roomId, final TRTCMeetingCallback.ActionCallback callback) {
        enterMeeting(roomId, callback);
    }

    /** Entering a room needs the meeting service: reports "not connected" like login. */
    public void enterMeeting(int roomId, final TRTCMeetingCallback.ActionCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(ERROR_NOT_CONNECTED, "not connected: meeting service not available");
            }
        });
    }

    /** Nothing is held without the meeting service, so leaving a room reports success. */
    public void leaveMeeting(final TRTCMeetingCallback.ActionCallback callback) {
        destroyMeeting(0, callback);
    }

    /** Nothing is held without the meeting service, so closing a room reports success. */
    public void destroyMeeting(int roomId, final TRTCMeetingCallback.ActionCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(0, "");
            }
        });
    }
}
