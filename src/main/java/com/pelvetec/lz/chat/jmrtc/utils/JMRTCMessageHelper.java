/*
 * Wraps the JMRtc audio/video engine in a lazily created, process-wide singleton. init stores a
 * Context and starts the engine with the inner jmRtcListener, which relays each engine callback to
 * whichever MyJMRtcLisntener was last registered through setJmRtcListener. An incoming invite is
 * handled differently: it first opens VedioPhoneActivity, then retries delivery for about a second
 * so the screen it opens can register itself. release shuts the engine down, and init must run
 * before any invite arrives because the invite path uses the stored Context.
 */
package com.pelvetec.lz.chat.jmrtc.utils;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcListener;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.pelvetec.lz.chat.jmrtc.VedioPhoneActivity;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.network.rxjava.TransformUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class JMRTCMessageHelper {
    /**
     * volatile so the double-checked locking in get() cannot hand another thread a reference to a
     * half-built instance.
     */
    private volatile static JMRTCMessageHelper instance;
    /**
     * Set by init and passed to VedioPhoneActivity.startIntent when an invite arrives, so it is
     * null until init has run.
     */
    private Context context;
    private static final String TAG="jmrtc";
    /**
     * The single downstream receiver: each setJmRtcListener call replaces the previous one, and
     * null stops all forwarding.
     */
    private MyJMRtcLisntener myJMRtcLisntener;

    public static JMRTCMessageHelper get() {
        // The outer check skips locking once the instance exists; the inner check, under the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (JMRTCMessageHelper.class) {
                if (instance == null) {
                    instance = new JMRTCMessageHelper();
                }
            }
        }
        return instance;
    }

    public void setJmRtcListener(MyJMRtcLisntener jmRtcListener) {
        myJMRtcLisntener = jmRtcListener;
    }

    public void init(Context context) {
        this.context = context;
        Log.d(TAG,"JMRTCMessageHelper 初始化");
        // jmRtcListener is an instance field set when the singleton is constructed, so it is
        // already non-null here; the engine reports the result through onEngineInitComplete.
        JMRtcClient.getInstance().initEngine(jmRtcListener);

    }


    public void release() {
        Log.d(TAG,"JMRTCMessageHelper release释放");
        JMRtcClient.getInstance().releaseEngine();
    }


    /**
     * Engine-side listener: each override calls the base implementation, then forwards the
     * arguments unchanged to myJMRtcLisntener if one is set, and drops the event otherwise;
     * onPermissionNotGranted forwards without calling super.
     */
    JMRtcListener jmRtcListener = new JMRtcListener() {


        @Override
        public void onEngineInitComplete(int errCode, String errDesc) {
            super.onEngineInitComplete(errCode, errDesc);
            Log.d(TAG, "音视频引擎初始化完成。 errCode = " + errCode + " err Desc = " + errDesc);
            if (myJMRtcLisntener != null) {
                myJMRtcLisntener.onEngineInitComplete(errCode, errDesc);
            }
        }


        @Override
        public void onCallOutgoing(final JMRtcSession callSession) {
            super.onCallOutgoing(callSession);
            if (myJMRtcLisntener != null) {
                myJMRtcLisntener.onCallOutgoing(callSession);
            }
        }

        @Override
        public void onCallInviteReceived(final JMRtcSession callSession ) {
            super.onCallInviteReceived(callSession);
            Log.d(TAG, "收到通话邀请，跳转界面");
            //获取邀请者信息
            callSession.getInviterUserInfo(new RequestCallback<UserInfo>() {
                @Override
                public void gotResult(int responseCode, String responseMessage, UserInfo inviteUserInfo) {
                    // A failed lookup is only logged and execution carries on; a null
                    // inviteUserInfo becomes an empty nickname below.
                    if (responseCode != 0 || inviteUserInfo == null) {
                        Log.d(TAG, "获取邀请者信息失败 responseCode = " + responseCode + " responseMessage = " + responseMessage);
                    }
                    Log.d(TAG, "获取到邀请者信息，跳转界面");
                    // Audio sessions open the voiceReceive (3) screen; any other media type opens
                    // vedioReceive (1).
                    VedioPhoneActivity.startIntent(context, callSession.getMediaType()==JMSignalingMessage.MediaType.AUDIO?
                            JMRTCUtil.voiceReceive:
                            JMRTCUtil.vedioReceive
                            ,new AdminUserVOS(inviteUserInfo == null ? "" : inviteUserInfo.getNickname()));

                    isSend = true;
                    // Ticks at 0, 100, 200 ms and so on, stopping after 1000 ms, which gives about
                    // ten attempts. The first tick that finds a listener delivers the session and
                    // clears isSend, so the filter drops every later tick. If no listener is
                    // registered within the second, the invite is never forwarded.
                    Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                            .take(1000, TimeUnit.MILLISECONDS)
                            .filter(new Func1<Long, Boolean>() {
                                @Override
                                public Boolean call(Long aLong) {
                                    return isSend;
                                }
                            })
                            .compose(TransformUtils.<Long>io_main())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    if (myJMRtcLisntener != null) {
                                        myJMRtcLisntener.onCallInviteReceived(callSession);
                                        isSend = false;
                                    }
                                }
                            });

                }
            });

        }

        // Shared by every invite on this listener: a second invite inside the window re-arms it,
        // and whichever subscription delivers first clears it for both.
        boolean  isSend;

        @Override
        public void onCallOtherUserInvited(UserInfo invitingUser, List<UserInfo> invitedList, JMRtcSession callSession) {
            super.onCallOtherUserInvited(invitingUser, invitedList, callSession);
            if (myJMRtcLisntener != null) {
                myJMRtcLisntener.onCallOtherUserInvited(invitingUser, invitedList, callSession);
            }

        }

        @Override
        public void onCallConnected(final JMRtcSession callSession, SurfaceView localSurfaceView) {
            super.onCallConnected(callSession, localSurfaceView);
            if (myJMRtcLisntener != null) {
                myJMRtcLisntener.onCallConnected(callSession, localSurfaceView);
            }
        }

        @Override
        public void onCallMemberJoin(UserInfo joinedUserInfo, SurfaceView remoteSurfaceView) {
            super.onCallMemberJoin(joinedUserInfo, remoteSurfaceView);
            if (myJMRtcLisntener != null) {
                myJMRtcLisntener.onCallMemberJoin(joinedUserInfo, remoteSurfaceView);
            }
        }

        @Override
        public void onPermissionNotGranted(String[] deniedPermissions) {
            if (myJMRtcLisntener != null) {
                myJMRtcLisntener.onPermissionNotGranted(deniedPermissions);
            }
        }

        @Override
        public void onCallMemberOffline(UserInfo offlineUserInfo, JMRtcClient.DisconnectReason reason) {
            super.onCallMemberOffline(offlineUserInfo, reason);
            if (myJMRtcLisntener != null) {
                myJMRtcLisntener.onCallMemberOffline(offlineUserInfo, reason);
            }
        }

        @Override
        public void onCallDisconnected(JMRtcClient.DisconnectReason reason) {
            super.onCallDisconnected(reason);
            if (myJMRtcLisntener != null) {
                myJMRtcLisntener.onCallDisconnected( reason);
            }
        }

        @Override
        public void onCallError(int code, String msg) {
            super.onCallError(code, msg);
            if (myJMRtcLisntener != null) {
                myJMRtcLisntener.onCallError(code, msg);
            }
        }

        @Override
        public void onRemoteVideoMuted(UserInfo remoteUserInfo, boolean muted) {
            super.onRemoteVideoMuted(remoteUserInfo, muted);
            if (myJMRtcLisntener != null) {
                myJMRtcLisntener.onRemoteVideoMuted(remoteUserInfo, muted);
            }
        }
    };

}
