// Stand-in for the Ainemo (Xiaoyu) video-meeting SDK (not served): otf.NemoSDK. There is no
// meeting server or media engine, so no call ever connects: hangup reports DISCONNECTED
// ("not connected") to the listener on the main thread, and feedback logs are not sent. Login
// and dialing into a meeting report failure "not connected" to their callback on the main thread.
package com.ainemo.sdk.otf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class NemoSDK {
    private static final String TAG = "NemoSDK";
    private static final String LOCAL_VIDEO_STREAM_ID = "LocalPreviewID";
    private static final NemoSDK INSTANCE = new NemoSDK();

    /** Builds the cells to request for the current roster. */
    public interface LayoutBuilder {
        List<LayoutElement> compute(Object layoutPolicy);
    }

    /** Code reported to callbacks for any request that needs the meeting server. */
    public static final int ERROR_NOT_CONNECTED = -1;
    public static final String MSG_NOT_CONNECTED = "not connected: meeting service not available";

    /** Outcome of a login. */
    public interface ConnectNemoCallback {
        void onSuccess(LoginResponseData data);

        void onFailed(int errorCode, String message);
    }

    /** Outcome of dialing into a meeting. */
    public interface MakeCallResponse {
        void onCallSuccess();

        void onCallFail(int errorCode, String message);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile NemoSDKListener listener;

    public static NemoSDK getInstance() {
        return INSTANCE;
    }

    public static String getLocalVideoStreamID() {
        return LOCAL_VIDEO_STREAM_ID;
    }

    public void init(Context context) {
    }

    /** Releases the SDK; nothing is held without a meeting service. */
    public void shutdown() {
    }

    public void loginXYlinkAccount(String account, String password, final ConnectNemoCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(ERROR_NOT_CONNECTED, MSG_NOT_CONNECTED);
            }
        });
    }

    /** Nobody is ever signed in, so there is nothing to sign out. */
    public void logout() {
    }

    public void makeCall(String number, String password, final MakeCallResponse callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallFail(ERROR_NOT_CONNECTED, MSG_NOT_CONNECTED);
            }
        });
    }

    public void setNemoSDKListener(NemoSDKListener listener) {
        this.listener = listener;
    }

    /** No roster ever arrives without a meeting, so the builder is never asked for a layout. */
    public void setLayoutBuilder(LayoutBuilder layoutBuilder) {
    }

    public void requestCamera() {
    }

    public void setVideoMute(boolean mute) {
    }

    public void setAudioMute(boolean mute) {
    }

    public void enableMic(boolean mute, boolean force) {
    }

    public void hangup() {
        final NemoSDKListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onCallStateChange(NemoSDKListener.CallState.DISCONNECTED, "not connected");
            }
        });
    }

    public void sendFeedbackLog(String comments) {
        Log.w(TAG, "feedback not sent: meeting service not available");
    }
}
