package com.pelvetec.lz.chat.jmrtc.utils;

import android.view.SurfaceView;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

/**
 * Mirrors the JMRtc engine callbacks one for one, and JMRTCMessageHelper forwards each event to
 * the single registered implementation. onCallInviteReceived is the exception: it comes only after
 * the inviter's info has been fetched and the call screen started, and only within the one-second
 * polling window.
 */
public interface MyJMRtcLisntener {

    /**
     * 音视频引擎初始化完成。
     * @param errCode
     * @param errDesc
     */
     void onEngineInitComplete(int errCode,String errDesc);

    /**
     * 拨打通话给成员
     * @param callSession
     */
     void onCallOutgoing(JMRtcSession callSession);

    /**
     * 收到通话邀请
     * @param callSession
     */
     void onCallInviteReceived(JMRtcSession callSession);

    /**
     * 其他人被邀请进入房间
     * @param invitingUser
     * @param invitedList
     * @param callSession
     */
     void onCallOtherUserInvited(UserInfo invitingUser, List<UserInfo> invitedList, JMRtcSession callSession);

    /**
     * 自己连接成功
     * @param callSession
     * @param localSurfaceView
     */
     void onCallConnected(JMRtcSession callSession, SurfaceView localSurfaceView);

    /**
     * 有成员进入（可以监听该回调，通知用户某某进入房间）
     * @param joinedUserInfo
     * @param remoteSurfaceView
     */
     void onCallMemberJoin(UserInfo joinedUserInfo, SurfaceView remoteSurfaceView);

    /**
     * 权限未开启
     * @param deniedPermissions
     */
     void onPermissionNotGranted(String[] deniedPermissions);

    /**
     * 有成员离开房间
     * @param leavedUserInfo
     * @param reason
     */
     void onCallMemberOffline(UserInfo leavedUserInfo, JMRtcClient.DisconnectReason reason);

    /**
     * 自己离开房间
     * @param reason
     */
     void onCallDisconnected(JMRtcClient.DisconnectReason reason);

    /**
     * 通话错误
     * code : 错误码
     * msg : 错误信息
     * @param code
     * @param msg
     */
     void onCallError(int code, String msg);

    /**
     * 有成员禁止视频或者开启视频
     * @param remoteUserInfo
     * @param muted
     */
     void onRemoteVideoMuted(UserInfo remoteUserInfo, boolean muted);
}
