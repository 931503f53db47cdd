package com.pelvetec.lz.chat.jmrtc;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.pelvetec.lz.R;
import com.pelvetec.lz.chat.jmrtc.utils.AndroidUtils;
import com.pelvetec.lz.chat.jmrtc.utils.ErrorCodeHelper;
import com.pelvetec.lz.chat.jmrtc.utils.JMRTCMessageHelper;
import com.pelvetec.lz.chat.jmrtc.utils.JMRTCUtil;
import com.pelvetec.lz.chat.jmrtc.utils.MyJMRtcLisntener;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.SoundPoolHelper;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.BangsUtils;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.Collections;
import java.util.List;

/**
 * One call screen for four modes picked by the VedioPhoneType extra. Outgoing modes place the call
 * themselves, and incoming modes wait for accept or refuse.
 */
public class VedioPhoneActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private static final String TAG = "jmrtc";
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    private ImageView ivWaitAnswer, ivWaitHangUp, ivMike, ivCamera, ivSpeaker, ivCameraSwitch,
            ivConnectHangUp, ivUserhead;
    private ImageView headBorder, headBorder2;// 动画背景
    private RelativeLayout surfaceViewContainer;
    private TextView tvUserName, tvUserInfo, tvEventInfo;
    private ConstraintLayout inviteInfoLayout, controlLayout;
    private RelativeLayout fullScreenLayout;

    private AdminUserVOS userInfo;
    private UserInfo myinfo;
    private Conversation mConv;
    private SoundPoolHelper soundPoolHelper;
    private final String dial = "dial";
    private final int ringDial = R.raw.jmrtc_dial;
    private final String receive = "receive";
    private final int ringReceive = R.raw.jmrtc_receive;
    private final String hangUp = "hangUp";
    private final int ringHangUp = R.raw.jmrtc_hangup;
    private int vedioPhoneType;// 1：视频被呼叫，

    // 2：视频主叫，3：语音被呼叫,4:语音主叫
    private boolean isMike = true, isSpeaker = false, isCamera = true, isCameraSwitch = false;

    public static void startIntent(Context context, int vedioPhoneType, AdminUserVOS userInfo) {
        Intent i = new Intent(context, VedioPhoneActivity.class);
        i.putExtra("VedioPhoneType", vedioPhoneType);
        i.putExtra("userInfo", userInfo);
        // From API 28 on, starting an activity from a non-Activity context without NEW_TASK
        // throws. setFlags replaces any other flags on the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    private JMRtcSession session;
    /**
     * Keyed by user id. Its size drives both small-view placement and the hang-up decision.
     */
    LongSparseArray<SurfaceView> surfaceViewCache = new LongSparseArray<>();

    boolean requestPermissionSended = false;

    @Override
    public int setContentViewId() {
        // Lets an incoming call wake the screen and show over the lock screen, and keeps it on
        // during the call. This is set before the layout is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        BangsUtils.androidPBangs(this, false);
        return R.layout.jchat_activity_vediophone;
    }

    @Override
    public void initFindView() {
        headBorder = findView(R.id.circleImageView);
        headBorder2 = findView(R.id.circleImageView2);
        ivWaitAnswer = findView(R.id.iv_wait_answer);
        ivWaitHangUp = findView(R.id.iv_wait_hang_up);
        ivCamera = findView(R.id.iv_camera);
        ivMike = findView(R.id.iv_mike);
        ivCameraSwitch = findView(R.id.iv_camera_switch);
        ivSpeaker = findView(R.id.iv_speaker);
        ivUserhead = findView(R.id.iv_userhead);
        tvUserName = findView(R.id.tv_user_name);
        tvUserInfo = findView(R.id.tv_user_info);
        tvEventInfo = findView(R.id.tv_event_info);
        inviteInfoLayout = findView(R.id.invite_layout);
        ivConnectHangUp = findView(R.id.iv_connect_hand_up);
        surfaceViewContainer = findView(R.id.surface_container);
        fullScreenLayout = findView(R.id.full_screen_layout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registered first so call events reach this screen. It is cleared in onDestroy.
        JMRTCMessageHelper.get().setJmRtcListener(jmRtcListener);
        myinfo = JMessageClient.getMyInfo();
        vedioPhoneType = getIntent().getIntExtra("VedioPhoneType", 0);
        userInfo = (AdminUserVOS) getIntent().getSerializableExtra("userInfo");
        // 0 is the getIntExtra default, so a missing type stops the screen here.
        if (vedioPhoneType == 0) {
            throw new NullPointerException("type is 0");
        }

        // initView runs only from the sound load-complete callback, so no ringtone is played
        // before it is loaded.
        initRing();
    }

    private void initView() {
        // A non-empty "control" extra means the call is acted on at once and no incoming ringtone
        // plays. "hangup" hangs up, and any other value accepts.
        String control = getIntent().getStringExtra("control");
        tvUserName.setText(userInfo.getDisplayName());
        // getTowmName and getVillageName must be non-null because isEmpty is called on them. The
        // job is appended with no separator. For area "A", town "" and village "V", the result is
        // "A V" followed by the job.
        String info = (userInfo.getAreaName() + (userInfo.getTowmName().isEmpty() ? "" : " " + userInfo.getTowmName()) + (userInfo.getVillageName().isEmpty() ? "" : " " + userInfo.getVillageName()));
        tvUserInfo.setText(info + userInfo.getJob());
        headAnim();
        String eventInfo = "";

        if (vedioPhoneType == JMRTCUtil.vedioDial) {// 视屏主叫
            eventInfo = "等待对方接听";
            soundPoolHelper.play(dial, true, false, false);
            startCall(userInfo.getAccount(), JMSignalingMessage.MediaType.VIDEO);
            ivConnectHangUp.setVisibility(View.VISIBLE);
            ivWaitHangUp.setVisibility(View.GONE);
            ivWaitAnswer.setVisibility(View.GONE);
            ivCameraSwitch.setVisibility(View.VISIBLE);
        } else if (vedioPhoneType == JMRTCUtil.vedioReceive) {// 视频被叫
            eventInfo = "邀请您视频通话";
            if (TextUtils.isEmpty(control)){
                soundPoolHelper.play(receive, true, true, true);
            }
        } else if (vedioPhoneType == JMRTCUtil.voiceDial) {// 语音主叫
            eventInfo = "等待对方接听";
            soundPoolHelper.play(dial, true, false, false);
            startCall(userInfo.getAccount(), JMSignalingMessage.MediaType.AUDIO);
            ivConnectHangUp.setVisibility(View.VISIBLE);
            ivWaitHangUp.setVisibility(View.GONE);
            ivWaitAnswer.setVisibility(View.GONE);
        } else if (vedioPhoneType == JMRTCUtil.voiceReceive) {// 语音被叫
            eventInfo = "邀请您语音通话";
            if (TextUtils.isEmpty(control)){
                soundPoolHelper.play(receive, true, true, true);
            }
        }
        tvEventInfo.setText(eventInfo);

        ivWaitAnswer.setOnClickListener(new NoDoubleClickLisetener(this));
        ivWaitHangUp.setOnClickListener(new NoDoubleClickLisetener(this));
        ivConnectHangUp.setOnClickListener(new NoDoubleClickLisetener(this));
        ivMike.setOnClickListener(new NoDoubleClickLisetener(this));
        ivSpeaker.setOnClickListener(new NoDoubleClickLisetener(this));
        ivCamera.setOnClickListener(new NoDoubleClickLisetener(this));
        ivCameraSwitch.setOnClickListener(new NoDoubleClickLisetener(this));

        // Runs after the click listeners are set, so the screen is fully wired before the call is
        // answered or ended.
        if (!TextUtils.isEmpty(control)) {
            if (TextUtils.equals(control, "hangup")) {
                hangUp();
            } else {
                acceptCall();
            }
        }
    }

    private void initRing() {
        soundPoolHelper = new SoundPoolHelper(instance, 10).setLoadCompleteListener(new SoundPoolHelper.LoadCompleteListener() {
            @Override
            public void onComplete() {
                initView();
            }
        }).load(dial, ringDial).load(receive, ringReceive).load(hangUp, ringHangUp);
    }

    /**
     * The call API needs a UserInfo, so the account is looked up first. The loading dialog is
     * dismissed whatever the lookup result. Any failure shows an error and closes the screen.
     */
    private void startCall(String username, JMSignalingMessage.MediaType type) {
        showLoadingDialog();
        JMessageClient.getUserInfo(username, new GetUserInfoCallback() {

            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                Log.d(TAG, "get user info complete. code = " + i + " msg = " + s);
                dismissDialog();
                if (userInfo != null) {
                    JMRtcClient.getInstance().call(Collections.singletonList(userInfo), type, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            Log.d(TAG, "call send complete . code = " + i + " msg = " + s);
                            postTextToDisplay("startCall", i, s, "发起通话成功,等待对方响应", "发起失败");
                            // A non-zero code means the invite failed. On success the screen waits
                            // for onCallConnected.
                            if (i != 0) {
                                ToastUtil.showError(instance, ErrorCodeHelper.getErrorCodeMessage(i));
                                baseFinish();
                            }
                        }
                    });
                } else {
                    postTextToDisplay("startCall", i, s, "发起失败", "发起失败");
                    ToastUtil.showError(instance, "发起通话失败，请重试！");
                    baseFinish();
                }
            }
        });
    }

    private void addSufaceView(long userid, boolean isFullScreen, SurfaceView surfaceView) {
        if (isFullScreen) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            surfaceView.setLayoutParams(layoutParams);
            surfaceView.setTag(userid);

            mainSurfaceViewTag = userid;
            surfaceViewCache.append(userid, surfaceView);
            surfaceViewContainer.addView(surfaceView);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    smallSurfaceWidth, smallSurfaceHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            int smallSurfaceNum = 1;

            if (surfaceViewCache.size() > 1) {
                smallSurfaceNum = surfaceViewCache.size() - 1;
            }

            // Small views are laid out left to right along the bottom, indexed by how many views
            // the cache held before this one. With cache size s, the slot is n = 1 when s <= 1,
            // else n = s - 1, and marginLeft = space*n + width*(n-1). With space S and width 270,
            // n = 1 gives S and n = 2 gives 2S + 270.
            int marginLeft = smallSurfaceSpace * smallSurfaceNum + smallSurfaceWidth * (smallSurfaceNum - 1);
            layoutParams.setMargins(marginLeft, 0, 0, smallSurfaceBottom);
            surfaceView.setTag(userid);
            surfaceView.setLayoutParams(layoutParams);
            surfaceViewCache.append(userid, surfaceView);
            surfaceViewContainer.addView(surfaceView);
            // Both flags put the small surface above the full-screen surface, which would
            // otherwise cover it.
            surfaceView.setZOrderOnTop(true);
            surfaceView.setZOrderMediaOverlay(true);
            int imgWidth = (int) getDimenRes(R.dimen.qb_px_16);
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
            imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Places the full-screen icon in the small view's top-right corner, inset 10px. Its
            // right edge sits 10px inside the view's right edge, and its top edge 10px below the
            // view's top (bottom margin plus imgWidth equals the view's top minus 10).
            imgLayoutParams.setMargins(marginLeft + smallSurfaceWidth - imgWidth - 10, 0, 0,
                    smallSurfaceBottom + smallSurfaceHeight - imgWidth - 10);
            ImageView imageView = new ImageView(instance);
            imageView.setLayoutParams(imgLayoutParams);
            imageView.setImageResource(R.mipmap.icon_full_screen);
            imageView.setTag(userid);
            imageView.setOnClickListener(new NoDoubleClickLisetener(fullScreenClick));
            fullScreenLayout.addView(imageView);
        }
    }

    /**
     * Swaps the tapped small view with the current full-screen one. The old main view is re-added
     * as small first, then the tapped one as full screen, which resets mainSurfaceViewTag. The
     * casts rely on tags being the Long user ids set in addSufaceView.
     */
    OnNoDoubleClickLisetener fullScreenClick = new OnNoDoubleClickLisetener() {
        @Override
        public void onClick(View v) {
            SurfaceView userView = surfaceViewCache.get((long) v.getTag());
            SurfaceView bigView = surfaceViewCache.get(mainSurfaceViewTag);
            surfaceViewContainer.removeView(bigView);
            surfaceViewContainer.removeView(userView);
            fullScreenLayout.removeAllViews();
            addSufaceView((long) bigView.getTag(), false, bigView);
            addSufaceView((long) userView.getTag(), true, userView);
        }
    };

    private void postTextToDisplay(final String tag, final int code, final String msg, final String successText,
                                   final String errorText) {
        StringBuffer tvLog = new StringBuffer();
        tvLog.append("-------------------\n");
        tvLog.append("[" + tag + "]");
        tvLog.append(" statusCode = " + code);
        tvLog.append(" responseMsg = " + msg + "\n");
        if (code == 0) {
            tvLog.append(successText);
        } else {
            tvLog.append(errorText);
        }
        tvLog.append("\n-------------------\n");
        Log.d(TAG, tvLog.toString());
    }

    /**
     * Small views are a quarter of the screen in each direction; a 1080x2340 screen gives 270x585.
     * These are computed once, when the activity object is built.
     */
    private final int smallSurfaceWidth = CommonUtils.getScreenMetrics().x / 4;

    private final int smallSurfaceHeight = CommonUtils.getScreenMetrics().y / 4;
    private final int smallSurfaceSpace = (int) getDimenRes(R.dimen.qb_px_12);
    private final int smallSurfaceBottom = (int) getDimenRes(R.dimen.qb_px_80);
    /**
     * User id of the view now shown full screen. It stays 0 until a full-screen view is added.
     */
    private long mainSurfaceViewTag;

    MyJMRtcLisntener jmRtcListener = new MyJMRtcLisntener() {

        @Override
        public void onEngineInitComplete(int i, String s) {

        }

        @Override
        public void onCallOutgoing(JMRtcSession jmRtcSession) {
            session = jmRtcSession;
        }

        @Override
        public void onCallInviteReceived(JMRtcSession jmRtcSession) {
            session = jmRtcSession;
            Log.d(TAG, "界面接收到通话邀请");
        }

        @Override
        public void onCallOtherUserInvited(UserInfo userInfo, List<UserInfo> list, JMRtcSession jmRtcSession) {
            session = jmRtcSession;
        }

        @Override
        public void onCallConnected(JMRtcSession jmRtcSession, SurfaceView localSerfaceView) {
            postTextToDisplay("onCallConnected", 0, "", "通话连接已建立\n" + "session " + jmRtcSession.toString(), "");
            ivWaitAnswer.setVisibility(View.GONE);
            ivWaitHangUp.setVisibility(View.GONE);
            ivConnectHangUp.setVisibility(View.VISIBLE);
            // Stops the dial or incoming ringtone once the call is live.
            soundPoolHelper.allPause();
            ivMike.setVisibility(View.VISIBLE);
            ivSpeaker.setVisibility(View.VISIBLE);

            // Voice mode with an audio session only updates the status text. A video session adds
            // the local preview as a small view and hides the invite info. Any other pairing, such
            // as voice mode with a video session, closes the screen.
            if (JMRTCUtil.isVoice(vedioPhoneType) && jmRtcSession.getMediaType() == JMSignalingMessage.MediaType.AUDIO) {
                session = jmRtcSession;
                tvEventInfo.setText("正在通话中");
            } else if (jmRtcSession.getMediaType() == JMSignalingMessage.MediaType.VIDEO) {
                addSufaceView(userInfo.getId(), false, localSerfaceView);
                session = jmRtcSession;
                inviteInfoLayout.setVisibility(View.GONE);
                ivCamera.setVisibility(View.VISIBLE);
                ivCameraSwitch.setVisibility(View.VISIBLE);
                inviteInfoLayout.setVisibility(View.GONE);
                headAnimStop();
            } else {
                ToastUtil.showError(instance, "连接出错！");
                baseFinish();
            }
        }

        @Override
        public void onCallMemberJoin(UserInfo joinedUserInfo, SurfaceView remoteSerfaceView) {
            Log.d(TAG, "onCallMemberJoin invoked!. joined user  = " + joinedUserInfo + " remoteSerfaceView = " + remoteSerfaceView);
            postTextToDisplay("onCallMemberJoin", 0, "", "有其他人加入通话\n" + "joinedUser = " + joinedUserInfo, "");
            if (!JMRTCUtil.isVoice(vedioPhoneType)) {
                // Views become full screen while the cache holds at most two entries, checked
                // before this one is added. Once the local small view is in (size 1), the first
                // remote joiner goes full screen and later joiners go small. Voice calls add no
                // views at all.
                addSufaceView(joinedUserInfo.getUserID(), surfaceViewCache.size() <= 2, remoteSerfaceView);
            }
        }

        @Override
        public void onPermissionNotGranted(String[] strings) {
            try {
                // The flag makes onResume re-check permissions when the user comes back from the
                // request.
                AndroidUtils.requestPermission(VedioPhoneActivity.this, strings);
                requestPermissionSended = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCallMemberOffline(final UserInfo leavedUserInfo, JMRtcClient.DisconnectReason disconnectReason) {
            postTextToDisplay("onCallMemberOffline", 0, "", "有人退出通话\n" + "leavedUser = " + leavedUserInfo + "\nreason = " + disconnectReason, "");
            // Posting to a view runs the removal on the UI thread after the current callback
            // returns.
            surfaceViewContainer.post(new Runnable() {
                @Override
                public void run() {
                    SurfaceView removeView = surfaceViewCache.get(leavedUserInfo.getUserID());
                    if (removeView != null) {
                        surfaceViewCache.remove(leavedUserInfo.getUserID());
                        surfaceViewContainer.removeView(removeView);
                    }
                    // Voice calls never fill the cache, so there the size is 0 and any member
                    // going offline hangs up. In video, hanging up happens once only one view, or
                    // none, is left.
                    if (surfaceViewCache.size() <= 1) {
                        hangUp();
                    }
                }
            });
        }

        @Override
        public void onCallDisconnected(JMRtcClient.DisconnectReason disconnectReason) {
            postTextToDisplay("onCallDisconnected", 0, "", "本地通话连接断开\n" + "reason = " + disconnectReason, "");
            ToastUtil.showError(instance, ErrorCodeHelper.getCallDisconnected(disconnectReason));
            surfaceViewContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Views and session are cleared before the hang-up tone and finish.
                    surfaceViewCache.clear();
                    surfaceViewContainer.removeAllViews();
                    session = null;
                    soundPoolHelper.play(hangUp, false, false, false);
                    baseFinish();
                }
            });
        }

        @Override
        public void onCallError(int errorCode, String desc) {
            postTextToDisplay("onCallError", 0, "", "通话发生错误\n" + "errorCode = " + errorCode + "\ndesc = " + desc, "");
            ToastUtil.showError(instance, "通话过程发生错误，" + desc);
            // An error only drops the session; the screen stays open.
            session = null;
        }

        @Override
        public void onRemoteVideoMuted(UserInfo remoteUser, boolean isMuted) {
            // Muted remote video is hidden, not removed, so its cache entry and slot are kept.
            SurfaceView removeView = surfaceViewCache.get(remoteUser.getUserID());
            if (removeView != null) {
                removeView.setVisibility(isMuted ? View.GONE : View.VISIBLE);
            }
        }
    };

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wait_answer:
                acceptCall();
                break;

            case R.id.iv_wait_hang_up:
                refuseCall();
                break;

            case R.id.iv_connect_hand_up:
                hangUp();
                break;

            case R.id.iv_mike:
                updateMike();
                break;

            case R.id.iv_speaker:
                updateSpeaker();
                break;

            case R.id.iv_camera:
                updateCamera();
                break;

            case R.id.iv_camera_switch:
                JMRtcClient.getInstance().switchCamera();
                isCameraSwitch = !isCameraSwitch;
                break;

            default:
                break;
        }
    }

    /**
     * 摄像头
     */
    private void updateCamera() {
        isCamera = !isCamera;
        JMRtcClient.getInstance().enableVideo(isCamera);
        // The local preview is looked up by the signed-in user's id; if no view has that key, only
        // the icon changes.
        SurfaceView localSurfaceView = surfaceViewCache.get(myinfo.getUserID());
        if (localSurfaceView != null) {
            localSurfaceView.setVisibility(isCamera ? View.VISIBLE : View.GONE);
        }
        ivCamera.setImageResource(isCamera ? R.mipmap.camera_on : R.mipmap.camera_off);
    }

    /**
     * 扬声器
     */
    private void updateSpeaker() {
        isSpeaker = !isSpeaker;
        JMRtcClient.getInstance().enableSpeakerphone(isSpeaker);
        ivSpeaker.setImageResource(isSpeaker ? R.mipmap.loudspeaker_on : R.mipmap.loudspeaker_off);
    }

    /**
     * 麦克风
     */
    private void updateMike() {
        isMike = !isMike;
        JMRtcClient.getInstance().enableAudio(isMike);
        ivMike.setImageResource(isMike ? R.mipmap.voice_on : R.mipmap.voice_off);
    }

    /**
     * 接听
     */
    private void acceptCall() {
        JMRtcClient.getInstance().accept(new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                Log.d(TAG, "accept call!. code = " + i + " msg = " + s);
                postTextToDisplay("accceptCall", i, s, "接听电话成功", "接听失败");
                if (i != 0) {
                    ToastUtil.showError(instance, "接听失败，" + ErrorCodeHelper.getErrorCodeMessage(i));
                    baseFinish();
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly. Confirming calls baseFinish, and cancel keeps the call
        // screen open.
        new PatrolDialog.Builder(instance).setType(PatrolDialog.DOUBLE).setMessage("是否结束通话？").setImageView("").setTwoBtnName("结束", CommonUtils.getResString(R.string.string_back)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
            @Override
            public void onOkClick(View view) {
                baseFinish();
            }

            @Override
            public void onCancleClick(View view) {

            }
        }).show();
    }

    /**
     * 拒听
     */
    private void refuseCall() {
        JMRtcClient.getInstance().refuse(new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                Log.d(TAG, "refuse call!. code = " + i + " msg = " + s);
                postTextToDisplay("refuseCall", i, s, "拒听成功", "拒听失败");
                // The incoming ring is stopped before the hang-up tone. The screen closes whatever
                // the result code.
                soundPoolHelper.stop(receive);
                soundPoolHelper.play(hangUp, false, true, false);
                baseFinish();
            }
        });
    }

    /**
     * 挂断
     */
    private void hangUp() {
        // Plays the hang-up tone and closes the screen whether or not the hang-up succeeded.
        JMRtcClient.getInstance().hangup(new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                Log.d(TAG, "hangup call!. code = " + i + " msg = " + s);
                postTextToDisplay("hangUp", i, s, "挂断成功", "挂断失败");
                soundPoolHelper.play(hangUp, false, false, false);
                baseFinish();
            }
        });
    }

    private AnimatorSet animationSet;

    /**
     * 属性动画
     */
    private void headAnim() {
        // Two rings pulse 0.7 to 1.1 to 0.7 with 1000ms and 1300ms periods, so they drift out of
        // step. They repeat without end and are stopped only by headAnimStop or onDestroy.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(headBorder, "scaleX", 0.7F, 1.1F, 0.7F);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(headBorder, "scaleY", 0.7F, 1.1F, 0.7F);

        ObjectAnimator animatorScaleXSmall = ObjectAnimator.ofFloat(headBorder2, "scaleX", 0.7F, 1.1F, 0.7F);
        ObjectAnimator animatorScaleYSmall = ObjectAnimator.ofFloat(headBorder2, "scaleY", 0.7F, 1.1F, 0.7F);
        animatorScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        animatorScaleY.setRepeatCount(ObjectAnimator.INFINITE);

        animatorScaleXSmall.setRepeatCount(ObjectAnimator.INFINITE);
        animatorScaleYSmall.setRepeatCount(ObjectAnimator.INFINITE);

        animatorScaleX.setDuration(1000);
        animatorScaleY.setDuration(1000);

        animatorScaleXSmall.setDuration(1300);
        animatorScaleYSmall.setDuration(1300);
        animationSet = new AnimatorSet();
        animationSet.play(animatorScaleX).with(animatorScaleY);
        animationSet.play(animatorScaleXSmall).with(animatorScaleYSmall);
        animationSet.start();
    }

    private void headAnimStop() {
        animationSet.end();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener so the helper no longer calls into this finished screen.
        JMRTCMessageHelper.get().setJmRtcListener(null);
        if (soundPoolHelper != null) {
            soundPoolHelper.release();
        }
        Log.d("jmrtc", "onDestroy");
        if (animationSet != null) {
            animationSet.end();
            animationSet.cancel();
        }
    }

    SurfaceHolder.Callback surfaceHolderCallBack = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The engine is re-initialised only if both permissions are now granted. The flag is
        // cleared on every resume, so each request is checked once.
        if (requestPermissionSended) {
            if (AndroidUtils.checkPermission(this, REQUIRED_PERMISSIONS)) {
                JMRtcClient.getInstance().reinitEngine();
            } else {
                Toast.makeText(this, "缺少必要权限，音视频引擎初始化失败，请在设置中打开对应权限", Toast.LENGTH_LONG).show();
            }
        }
        requestPermissionSended = false;
    }
}
