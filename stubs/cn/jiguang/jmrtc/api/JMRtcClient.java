// Stand-in for the JMRtc audio/video call SDK (not served): JMRtcClient. There is no signalling
// server or media engine: engine init reports failure to the listener, and every call request
// (call/accept/refuse/hangup) reports "not connected" to its callback on the main thread.
package cn.jiguang.jmrtc.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

public class JMRtcClient {
    public enum DisconnectReason {
        busy, cancel, hangup, offline, refuse, disconnect
    }

    private static final JMRtcClient INSTANCE = new JMRtcClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private JMRtcListener listener;

    public static JMRtcClient getInstance() {
        return INSTANCE;
    }

    public void initEngine(JMRtcListener listener) {
        this.listener = listener;
        reportEngineUnavailable();
    }

    public void reinitEngine() {
        reportEngineUnavailable();
    }

    public void releaseEngine() {
        listener = null;
    }

    public void call(List<UserInfo> userInfos, JMSignalingMessage.MediaType mediaType, BasicCallback callback) {
        reportNotConnected(callback);
    }

    public void accept(BasicCallback callback) {
        reportNotConnected(callback);
    }

    public void refuse(BasicCallback callback) {
        reportNotConnected(callback);
    }

    public void hangup(BasicCallback callback) {
        reportNotConnected(callback);
    }

    public void switchCamera() {
    }

    public void enableAudio(boolean enable) {
    }

    public void enableVideo(boolean enable) {
    }

    public void enableSpeakerphone(boolean enable) {
    }

    private void reportEngineUnavailable() {
        final JMRtcListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onEngineInitComplete(JMessageClient.ERROR_NOT_CONNECTED, "media engine not available");
            }
        });
    }

    private void reportNotConnected(final BasicCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(JMessageClient.ERROR_NOT_CONNECTED, JMessageClient.MSG_NOT_CONNECTED);
            }
        });
    }
}
