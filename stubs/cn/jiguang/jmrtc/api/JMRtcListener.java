// Stand-in for the JMRtc audio/video call SDK (not served): JMRtcListener, engine and call
// events; every method is a no-op to override.
package cn.jiguang.jmrtc.api;

import android.view.SurfaceView;

import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

public abstract class JMRtcListener {
    public void onEngineInitComplete(int errCode, String errDesc) {
    }

    public void onCallOutgoing(JMRtcSession callSession) {
    }

    public void onCallInviteReceived(JMRtcSession callSession) {
    }

    public void onCallOtherUserInvited(UserInfo invitingUser, List<UserInfo> invitedList, JMRtcSession callSession) {
    }

    public void onCallConnected(JMRtcSession callSession, SurfaceView localSurfaceView) {
    }

    public void onCallMemberJoin(UserInfo joinedUserInfo, SurfaceView remoteSurfaceView) {
    }

    public void onPermissionNotGranted(String[] requiredPermissions) {
    }

    public void onCallMemberOffline(UserInfo leavedUserInfo, JMRtcClient.DisconnectReason reason) {
    }

    public void onCallDisconnected(JMRtcClient.DisconnectReason reason) {
    }

    public void onCallError(int errorCode, String desc) {
    }

    public void onRemoteVideoMuted(UserInfo remoteUser, boolean isMuted) {
    }
}
