// Stand-in for the JMRtc audio/video call SDK (not served): JMRtcSession, one call.
package cn.jiguang.jmrtc.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.UserInfo;

public class JMRtcSession {
    private final JMSignalingMessage.MediaType mediaType;

    JMRtcSession(JMSignalingMessage.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public JMSignalingMessage.MediaType getMediaType() {
        return mediaType;
    }

    /** Looking the inviter up needs the IM server, which is not available. */
    public void getInviterUserInfo(final RequestCallback<UserInfo> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(JMessageClient.ERROR_NOT_CONNECTED, JMessageClient.MSG_NOT_CONNECTED, null);
            }
        });
    }

    @Override
    public String toString() {
        return "JMRtcSession{mediaType=" + mediaType + "}";
    }
}
