/*
 * Starts outgoing meeting calls and joins incoming ones through one shared instance that sets up
 * the Tencent IM SDK and logs the stored user in. An outgoing call runs through createMeeting,
 * which asks for the Bluetooth group on Android 12 and later. It then asks for phone-state
 * permission on Android 11 and later, calls init with a callback, opens MeetingMainActivity with a
 * random room number, and pushes that room to the invited accounts. An incoming invite first asks
 * the server whether the meeting has been hung up, then runs the same permission gates and init
 * before entering the given room. saveUserModel must run before the first init, because login
 * reads the user model it stores.
 */
package com.pelvetec.lz.trtc.manager;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.main.activity.trtc.meet.MeetingMainActivity;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.push.VideoMeetInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.trtc.service.CallManager;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.liteav.meeting.model.TRTCMeeting;
import com.tencent.liteav.meeting.model.TRTCMeetingCallback;
import com.tencent.liteav.meeting.user.ProfileManager;
import com.tencent.liteav.meeting.user.UserModel;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Reached through get(). Call, permission and login steps run in callbacks, so each public entry
 * returns before a room is opened.
 */
public class TrtcManager {

    /**
     * Volatile so that a thread reading the field in get() without the lock never sees a reference
     * to a partly built instance.
     */
    private volatile static TrtcManager intstance;
    private Context context;
    private boolean isLogin = false;


    public static String TAG = "trtc";
    /**
     * Meeting type codes sent to the room screen and the push request. createMeetingPermissionOk
     * turns the camera off only for MEETING_AUDIO.
     */
    public static String MEETING_AUDIO = "2";
    public static String MEETING_VEDIO = "1";

    private int registTotal = 0;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static TrtcManager get() {
        if (intstance == null) {
            synchronized (TrtcManager.class) {
                if (intstance == null) {
                    intstance = new TrtcManager();

                }
            }
        }
        return intstance;
    }

    /**
     * Stores the given context and returns this for chaining.
     */
    public TrtcManager init(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Only stores the current user's profile through saveUserModel. No SDK login happens here;
     * that is done by init(ActionCallback).
     */
    public TrtcManager trtcIMLogin() {
        saveUserModel();
        return this;
    }


    public TrtcManager init(TRTCMeetingCallback.ActionCallback actionCallback) {
        // The SDK is set up and logged in on the first call and again after a failed login. Later
        // calls skip login and call back at once with code 0. A login made under one user is kept
        // after saveUserModel stores a different user, until logout() un-initialises the SDK.
        if (!TIMManager.getInstance().isInited()) {
            LogUtils.dTag(TAG, "trtc ---- 初始化");
            TIMSdkConfig config = new TIMSdkConfig(1400381484)
                    .enableLogPrint(false)
                    .setLogLevel(3)
                    .setLogPath(FileUtil.getFilesDir(ApplicationManage.getApplicationContext()) + "/justfortest/");
            TIMManager.getInstance().init(ApplicationManage.getApplicationContext(), config);
            login(actionCallback);
        } else {
            if (actionCallback != null) {
                actionCallback.onCallback(0, "");
            }
        }
        return this;
    }

    /**
     * Reads the user model that saveUserModel stored, so that call has to come first. The login
     * result, success or failure, reaches the caller only through the callback.
     */
    private void login(TRTCMeetingCallback.ActionCallback callback) {
        LogUtils.dTag(TAG, "trtc ---- 登录");
        UserModel userModel = ProfileManager.getInstance().getUserModel();
        TRTCMeeting.sharedInstance(ApplicationManage.getApplicationContext()).login(1400381484, userModel.userId, userModel.userSig, callback);
    }


    /**
     * 在用户登录前，请先保存好相关用户信息。
     */
    public void saveUserModel() {
        Log.d(TAG, "saveUserModel: ");
        // The numeric user id becomes a string by appending "", and the avatar is stored empty.
        ProfileManager.getInstance().saveUserModel(
                DemoCache.getUserid() + "",
                DemoCache.getDisplayName(),
                DemoCache.gettLSSigAPIUserSig(),
                "");
    }


    /**
     * 退出登录 & 释放资源
     */
    public void logout() {
        // unInit lets the next init(ActionCallback) set up the SDK and log in again. If one step
        // throws, the trace is printed and the steps after it are skipped.
        try {
            TIMManager.getInstance().unInit();
            ProfileManager.getInstance().logout();
            CallManager.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 视频通话
     *
     * @param context
     * @param admins
     */
    public void startVideoCall(Context context, List<AdminUserVOS> admins) {
        // Goes through get(), which returns the same single instance as this.
        TrtcManager.get().createMeeting(context, MEETING_VEDIO, admins);
    }

    /**
     * 一对一视频通话
     *
     * @param context
     * @param admin
     */
    public void startVideoCall(Context context, AdminUserVOS admin) {
        // Wraps the one admin in a one-element list, so single and group calls share
        // createMeeting.
        List<AdminUserVOS> admins = new ArrayList<>();
        admins.add(admin);
        TrtcManager.get().createMeeting(context, MEETING_VEDIO, admins);
    }

    /**
     * 语音通话
     *
     * @param context
     * @param admins
     */
    public void startAudioCall(Context context, List<AdminUserVOS> admins) {
        // Same as the group video call, but with MEETING_AUDIO, so the room later opens with the
        // camera off.
        TrtcManager.get().createMeeting(context, MEETING_AUDIO, admins);

    }

    /**
     * 一对一语音通话
     *
     * @param context
     * @param admin
     */
    public void startAudioCall(Context context, AdminUserVOS admin) {
        List<AdminUserVOS> admins = new ArrayList<>();
        admins.add(admin);
        TrtcManager.get().createMeeting(context, MEETING_AUDIO, admins);

    }

    /**
     * 权限申请（电话状态权限）
     *
     * @param context
     */
    public void premissionRequest(Context context, OnPermissionOpen onPermissionOpen) {

        // Asks only on API 30 and above when the permission is not yet granted. Otherwise open()
        // runs at once on the caller's thread. Once asked, open() runs only if everything
        // requested was granted. A partial grant or a denial shows a toast, and the call or join
        // chain stops there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !PermissionUtils.isGranted(Permission.READ_PHONE_STATE)) {//android 11
            LogUtils.dTag(TAG, "trtc ---- 权限申请");
            // The request uses the application object from Utils.getApp(), not the context passed
            // in.
            XXPermissions.with(Utils.getApp()).permission(Permission.READ_PHONE_STATE).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        LogUtils.dTag(TAG, "trtc ---- 开启权限");
                        if (onPermissionOpen != null) {
                            onPermissionOpen.open();
                        }
                    } else {
                        ToastUtil.showInfo(Utils.getApp(), "未开启获取手机状态权限");
                        LogUtils.dTag(TAG, "trtc ---- " + "未开启权限");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    ToastUtil.showInfo(Utils.getApp(), "未开启获取手机状态权限");
                    LogUtils.dTag(TAG, "trtc ---- " + "未开启权限");
                }
            });
        } else {
            LogUtils.dTag(TAG, "trtc ---- " + "android11一下跳过权限申请");
            if (onPermissionOpen != null) {
                onPermissionOpen.open();
            }
        }


    }


    /**
     * 创建会议 推送给对方
     *
     * @param context
     * @param type
     * @param admins
     */
    public void createMeeting(Context context, String type, List<AdminUserVOS> admins) {
        // On API 31 and above, the whole Bluetooth group must be granted before going on. A
        // partial grant or a denial only shows a toast, and a permanent denial also opens the
        // app's permission settings. In none of these cases does the call start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            XXPermissions.with(context).permission(Permission.Group.BLUETOOTH).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        createMeetingPermissionOk(context, type, admins);
                    } else {
                        ToastUtil.showInfo(context, "请开启蓝牙权限");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        ToastUtil.showInfo(context, "被永久拒绝授权，请手动开启蓝牙权限");
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions);
                    } else {
                        ToastUtil.showInfo(context, "请开启蓝牙权限");
                    }
                }
            });
        } else {
            createMeetingPermissionOk(context, type, admins);
        }


    }

    /**
     * Fixed order: phone-state permission, then SDK setup and login through init, then room entry
     * and the push to the invitees.
     */
    private void createMeetingPermissionOk(Context context, String type, List<AdminUserVOS> admins) {
        premissionRequest(context, new OnPermissionOpen() {
            @Override
            public void open() {
                TrtcManager.this.init(new TRTCMeetingCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        // The room opens only when init reports code 0. A failed login un-initialises
                        // the SDK, so the next call logs in again.
                        if (code != 0) {
                            TIMManager.getInstance().unInit();
                            ToastUtil.showError(ApplicationManage.getApplicationContext(), msg);
                            return;
                        }
                        boolean mOpenCamera = false;
                        boolean mOpenAudio = true;
                        String userId = "" + DemoCache.getUserid();
                        String nickName = DemoCache.getDisplayName();
                        String userAvatar = "";
                        // nextInt(999999998) returns 0 to 999999997, and the +1 moves this to 1 to
                        // 999999998, so the room is never 0. For example, a draw of 0 gives room
                        // 1, and a draw of 41 gives room 42.
                        int tempRoomId = new SecureRandom().nextInt(999999998) + 1;
                        int mAudioQuality = 1;
                        // The camera is on for every type except "2". So "1" opens video, and any
                        // other string also opens video. type must not be null here.
                        mOpenCamera = !type.equals(MEETING_AUDIO);

                        // Invitee accounts keep the order of admins. An empty admins list yields
                        // an empty account list, and the room still opens.
                        List<String> accounts = new ArrayList<>();
                        for (
                                AdminUserVOS admin : admins) {
                            accounts.add(admin.getAccount());
                        }
                        // The room is opened before the push is sent. If the push fails, only an
                        // error toast is shown and the caller stays in the room.
                        MeetingMainActivity.enterRoom(context, tempRoomId, userId, nickName, userAvatar, mOpenCamera, mOpenAudio, mAudioQuality, accounts, "" + DemoCache.getUserid(), type);//开启房间
                        OtherServiceManage.pushTRTCWEBCall(accounts, tempRoomId + "", type, new HttpResultSubscriber<HttpResult<Object>>() {
                            @Override
                            public void onSucceed(HttpResult<Object> objectHttpResult) {

                            }

                            @Override
                            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                                super.error(responeThrowable);
                                ToastUtil.showError(ApplicationManage.getApplicationContext(), responeThrowable.message);
                            }
                        });// 推送远程用户进入行会议室

                    }
                });
            }
        });
    }


    /**
     * 进入会议
     *
     * @param context
     * @param roomId
     * @param userName
     * @param inviteAccount
     */
    public void enterMeetingVerification(Context context, String roomId, String userName, String inviteAccount, VideoMeetInfo webVideoInfo, MeetIsCancelListener meetIsCancelListener) {
        Log.d("trtc", "enterMeetingVerification-验证会议是否结束");
        // The server returns whether the meeting identified by inviteAccount and roomId has
        // already ended. On a network error, only a toast is shown and the listener is not called.
        OtherServiceManage.getIsHangUpMeet(inviteAccount, roomId, new HttpResultSubscriber<HttpResult<Boolean>>() {
            @Override
            public void onSucceed(HttpResult<Boolean> booleanHttpResult) {
                // false means still running, so entry continues. true is passed to the listener
                // together with roomId and inviteAccount, and no room is entered.
                if (!booleanHttpResult.getData()) {
                    enterMeet(roomId, context, userName, webVideoInfo, meetIsCancelListener);
                } else {
                    if (meetIsCancelListener != null) {
                        meetIsCancelListener.onMeetIsCancel(roomId, inviteAccount, booleanHttpResult.getData());
                    }
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                ToastUtil.showError(Utils.getApp(), responeThrowable.message);

            }
        });


    }

    /**
     * Same Bluetooth gate as createMeeting, on API 31 and above. Any refusal ends the join with a
     * toast, or with the settings page after a permanent denial.
     */
    private void enterMeet(String roomId, Context context, String userName, VideoMeetInfo videoMeetInfo, MeetIsCancelListener meetIsCancelListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            XXPermissions.with(context).permission(Permission.Group.BLUETOOTH).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        enterMeetBluePermissionOk(roomId, context, userName, videoMeetInfo, meetIsCancelListener);
                    } else {
                        ToastUtil.showInfo(context, "请开启蓝牙权限");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        ToastUtil.showInfo(context, "被永久拒绝授权，请手动开启蓝牙权限");
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions);
                    } else {
                        ToastUtil.showInfo(context, "请开启蓝牙权限");
                    }
                }
            });
        } else {
            enterMeetBluePermissionOk(roomId, context, userName, videoMeetInfo, meetIsCancelListener);
        }
    }

    /**
     * Same chain as createMeetingPermissionOk, but it joins an existing room instead of creating
     * one and sends no push.
     */
    private void enterMeetBluePermissionOk(String roomId, Context context, String userName, VideoMeetInfo videoMeetInfo, MeetIsCancelListener meetIsCancelListener) {
        premissionRequest(context, new OnPermissionOpen() {
            @Override
            public void open() {
                TrtcManager.this.init(new TRTCMeetingCallback.ActionCallback() {

                    @Override
                    public void onCallback(int code, String msg) {
                        // As for outgoing calls, a failed login un-initialises the SDK, so the
                        // next attempt logs in again.
                        if (code != 0) {
                            TIMManager.getInstance().unInit();
                            ToastUtil.showError(ApplicationManage.getApplicationContext(), msg);
                            return;
                        }
                        boolean mOpenCamera = true;
                        boolean mOpenAudio = true;
                        // The user id and avatar come from the stored profile. The nickname comes
                        // from the caller's userName.
                        UserModel userModel = ProfileManager.getInstance().getUserModel();
                        String userId = userModel.userId;
                        String nickName = userName;
                        String userAvatar = userModel.userAvatar;
                        // 10000 is used when roomId does not parse as an int. For example,
                        // "123456" gives 123456, while "abc", "12a" or a value above
                        // Integer.MAX_VALUE fall back to 10000.
                        int tempRoomId = 10000;
                        try {
                            tempRoomId = Integer.parseInt(roomId);
                        } catch (Exception e) {
                        }
                        // The joining side passes audio quality 3, while the creating side in
                        // createMeetingPermissionOk passes 1.
                        int mAudioQuality = 3;
                        // The camera follows the invite: off when videoMeetInfo reports audio, on
                        // otherwise. Invitee list, inviter id and type are also taken from the
                        // invite.
                        mOpenCamera = !videoMeetInfo.isAudio();
                        MeetingMainActivity.enterRoom(context, tempRoomId, userId, nickName, userAvatar, mOpenCamera, mOpenAudio, mAudioQuality, videoMeetInfo.getInvitedAccounts(), videoMeetInfo.getUserId(), videoMeetInfo.getType());//开启房间
                        Log.d("trtc", "enterMeet-准备进入会议房间");
                        // After the room is opened, the listener receives false with an empty
                        // inviteAccount, meaning the meeting was not cancelled.
                        if (meetIsCancelListener != null) {
                            meetIsCancelListener.onMeetIsCancel(roomId, "", false);
                        }
                    }
                });

            }
        });
    }


    /**
     * Called once phone-state permission is granted, or right away when no request is needed. It
     * is not called when the request is refused.
     */
    public interface OnPermissionOpen {
        void open();
    }

}
