/*
 * Incoming video-call screen. It wakes the device and reads the caller name, role id and room id
 * from the intent. It then loads a receive sound and a hang-up sound. Only once both sounds have
 * loaded does it show the caller, start the pulsing avatar rings, play the receive sound and
 * enable the buttons. Answering or refusing sends a code for the room to the server through
 * changChat. On success, answering opens the video phone through FunctionUtil and refusing plays
 * the hang-up sound, and both then close the screen. An "up_chat" RxBus event also closes it.
 */
package com.pelvetec.lz.chat.jmrtc;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jiguang.jmrtc.api.JMRtcClient;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.chat.jmrtc.utils.AndroidUtils;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.SoundPoolHelper;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.state.FunctionUtil;
import com.pelvetec.lz.widget.BangsUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

public class VedioPhoneWebActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private static final String TAG = "jmrtc";

    /**
     * Checked in onResume before the JMRtc engine is reinitialised; both audio recording and
     * camera must be granted.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    private ImageView headBorder;

    private ImageView headBorder2;

    private ImageView ivWaitAnswer;

    private ImageView ivWaitHangUp;

    private ImageView ivUserhead;

    private TextView tvUserName;

    private TextView tvUserInfo;

    private TextView tvEventInfo;

    private ConstraintLayout inviteInfoLayout;

    private ImageView ivConnectHangUp;

    private RelativeLayout surfaceViewContainer;

    private RelativeLayout fullScreenLayout;

    /**
     * Created in initRing. Its load-complete callback drives initView, and onDestroy releases it.
     */
    private SoundPoolHelper soundPoolHelper;

    private String userName;

    /**
     * Both roleId and roomid are required: init closes the screen when either extra is empty.
     */
    private String roleId;

    private String roomid;


    /**
     * Key under which the receive resource is loaded and later played or paused; the hang-up key
     * and resource below work the same way.
     */
    private final String receive = "receive";

    private final int ringReceive = R.raw.jmrtc_receive;

    private final String hangUp = "hangUp";

    private final int ringHangUp = R.raw.jmrtc_hangup;


    /**
     * Built by headAnim, so it stays null until both sounds have finished loading; onDestroy
     * checks for that.
     */
    private AnimatorSet animationSet;

    /**
     * Read and then cleared in onResume, so the permission check there runs at most once each time
     * this flag is set.
     */
    boolean requestPermissionSended = false;

    private ConstraintLayout controlLayout;

    /**
     * The extras are read back under the same keys in init. userName is not checked, but a missing
     * roleId or roomid makes the screen close at once.
     */
    public static void startIntent(Context context, String userName, String roleId, String roomid) {
        Intent intent = new Intent(context, VedioPhoneWebActivity.class);
        intent.putExtra("roleId", roleId);
        intent.putExtra("roomid", roomid);
        intent.putExtra("userName", userName);
        // From Android 9, starting an activity from a non-activity context requires
        // FLAG_ACTIVITY_NEW_TASK. setFlags also replaces any flags already on the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public int setContentViewId() {
        // Window flags are set before the layout is returned, so the call screen turns the display
        // on, keeps it awake and appears over the lock screen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        BangsUtils.androidPBangs(this, false);
        return R.layout.jchat_activity_vediophone_web;
    }

    @Override
    public void initFindView() {
        headBorder = (ImageView) findView(R.id.circleImageView);
        headBorder2 = (ImageView) findView(R.id.circleImageView2);
        ivWaitAnswer = (ImageView) findView(R.id.iv_wait_answer);
        ivWaitHangUp = (ImageView) findView(R.id.iv_wait_hang_up);
        ivUserhead = (ImageView) findView(R.id.iv_userhead);
        tvUserName = (TextView) findView(R.id.tv_user_name);
        tvUserInfo = (TextView) findView(R.id.tv_user_info);
        tvEventInfo = (TextView) findView(R.id.tv_event_info);
        inviteInfoLayout = (ConstraintLayout) findView(R.id.invite_layout);
        ivConnectHangUp = (ImageView) findView(R.id.iv_connect_hand_up);
        surfaceViewContainer = (RelativeLayout) findView(R.id.surface_container);
        fullScreenLayout = (RelativeLayout) findView(R.id.full_screen_layout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        userName = getIntent().getStringExtra("userName");
        roleId = getIntent().getStringExtra("roleId");
        roomid = getIntent().getStringExtra("roomid");
        // Returning here skips initRing, which leaves soundPoolHelper and animationSet null; that
        // is why onDestroy checks both.
        if (TextUtils.isEmpty(roleId) || TextUtils.isEmpty(roomid)) {
            ToastUtil.showError(instance, "缺少信息");
            baseFinish();
            return;
        }
        initRing();
    }

    /**
     * Runs only from the sound-load callback, so the buttons have no listeners until both sounds
     * are ready. This also guarantees headAnim has built animationSet before changChat can stop
     * it.
     */
    private void initView() {
        tvUserName.setText(userName);
        headAnim();
        String eventInfo =  "邀请您视频通话";
        tvEventInfo.setText(eventInfo);
        // The receive sound starts here. changChat pauses it on answer, and onDestroy releases it.
        soundPoolHelper.play(receive, true, true, true);
        ivWaitAnswer.setOnClickListener(new NoDoubleClickLisetener(this));
        ivWaitHangUp.setOnClickListener(new NoDoubleClickLisetener(this));
        ivConnectHangUp.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    /**
     * Loads the two raw sounds under their keys. initView waits for the load-complete listener
     * rather than running straight after init.
     */
    private void initRing() {
        soundPoolHelper = new SoundPoolHelper(instance, 10).setLoadCompleteListener(new SoundPoolHelper.LoadCompleteListener() {
            @Override
            public void onComplete() {
                initView();
            }
        }).load(receive, ringReceive)
                .load(hangUp, ringHangUp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a permission request was flagged, returning to this screen re-checks audio and
        // camera. If both are granted the JMRtc engine is reinitialised; otherwise a long toast
        // explains the failure.
        if (requestPermissionSended) {
            if (AndroidUtils.checkPermission(this, REQUIRED_PERMISSIONS)) {
                JMRtcClient.getInstance().reinitEngine();
            } else {
                Toast.makeText(this, "缺少必要权限，音视频引擎初始化失败，请在设置中打开对应权限", Toast.LENGTH_LONG).show();
            }
        }
        requestPermissionSended = false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wait_answer:
                acceptCall();
                break;
            case R.id.iv_wait_hang_up:
                refuseCall();
                break;
        }
    }


    /**
     * Answer and refuse map to codes 1 and 2, which changChat sends to the server for the room.
     */
    private void acceptCall() {
        changChat(1);
    }

    private void refuseCall() {
        changChat(2);
    }


    /**
     * Shows a loading dialog and posts isChat for roomid. On success the rings stop. With 1, all
     * sounds pause and the video phone starts with roleId and roomid; any other value plays the
     * hang-up sound instead. Either way the screen then closes. On error the dialog is dismissed
     * and the server message is shown, but the screen stays open so the user can tap again.
     */
    private void changChat(final int isChat) {
        showLoadingDialog();
        OtherServiceManage.changChat(roomid, isChat
                , new HttpResultSubscriber<UploadHttpResult>() {
                    @Override
                    public void onSucceed(UploadHttpResult result) {
                        dismissDialog();
                        headAnimStop();
                        if (isChat == 1) {
                            soundPoolHelper.allPause();
                            Constant.getWebVedioUrl(roleId, roomid);
                            FunctionUtil.startWeiChatVedioPhone(instance, roleId, roomid);
                        } else {
                            soundPoolHelper.play(hangUp, false, false, false);
                        }
                        baseFinish();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }


    /**
     * Pulses both avatar rings from 0.7 to 1.1 scale and back, repeating forever. headBorder takes
     * 1000 ms per cycle and headBorder2 takes 1300 ms, so the rings drift out of phase: at 3900 ms
     * headBorder2 has finished 3 cycles while headBorder is 0.9 into its fourth.
     */
    private void headAnim() {
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(headBorder, "scaleX", 0.7f, 1.1f, 0.7f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(headBorder, "scaleY", 0.7f, 1.1f, 0.7f);
        ObjectAnimator animatorScaleXSmall = ObjectAnimator.ofFloat(headBorder2, "scaleX", 0.7f, 1.1f, 0.7f);
        ObjectAnimator animatorScaleYSmall = ObjectAnimator.ofFloat(headBorder2, "scaleY", 0.7f, 1.1f, 0.7f);
        animatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
        animatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorScaleXSmall.setRepeatCount(ValueAnimator.INFINITE);
        animatorScaleYSmall.setRepeatCount(ValueAnimator.INFINITE);
        animatorScaleX.setDuration(1000);
        animatorScaleY.setDuration(1000);
        animatorScaleXSmall.setDuration(1300);
        animatorScaleYSmall.setDuration(1300);
        animationSet = new AnimatorSet();
        // Each play(...).with(...) pairs the X and Y scaling of one ring, and both pairs start
        // together when the set starts.
        animationSet.play(animatorScaleX).with(animatorScaleY);
        animationSet.play(animatorScaleXSmall).with(animatorScaleYSmall);
        animationSet.start();
    }

    /**
     * Called only from changChat's success path, which is reachable only after initView has run,
     * so animationSet is already set.
     */
    private void headAnimStop() {
        animationSet.end();
    }


    /**
     * Releases the sounds and stops the rings. Either may still be null if init closed early or
     * the sounds never finished loading.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPoolHelper != null) {
            soundPoolHelper.release();
        }
        Log.d(TAG, "onDestroy");
        if (animationSet != null) {
            animationSet.end();
            animationSet.cancel();
        }
    }

    /**
     * RxBus delivers "up_chat" events on the main thread; the payload is ignored and the screen
     * closes.
     */
    @Subscribe(
            tags = {
                    @Tag("up_chat")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void hangUp(String data) {
        baseFinish();
    }
}
