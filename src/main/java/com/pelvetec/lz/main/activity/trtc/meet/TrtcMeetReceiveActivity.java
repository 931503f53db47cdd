/*
 * Full-screen invitation to a multi-person audio or video meeting, shown over the lock screen
 * while keeping the screen on. Media, camera and microphone permissions are requested once at
 * init. Every onResume rereads the inviter and meeting from the current intent, refills the views,
 * and fetches the ongoing meetings so that a meeting-count link can appear. Close and hang-up just
 * finish. Accepting goes through a Bluetooth check on Android 12 and later, then asks TrtcManager
 * to verify and enter the room, finishing when the callback returns. The count link opens
 * TrtcMeetListActivity with the fetched meetings and finishes.
 */
package com.pelvetec.lz.main.activity.trtc.meet;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.push.VideoMeetInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.trtc.manager.MeetIsCancelListener;
import com.pelvetec.lz.trtc.manager.TrtcManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.BangsUtils;
import com.pelvetec.lz.widget.contactheadview.ContactHeadView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收会议
 */
public class TrtcMeetReceiveActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private TextView tvMeetNumber;
    private TextView tvDisplayName;
    private ImageView ivClose;
    private ImageView ivHangUp;
    private ImageView ivReceive;
    private ContactHeadView ivHead;
    private TextView tvHint;
    private TextView tvTitle;
    private AdminUserVOS inviteUser;
    private VideoMeetInfo webVideoInfo;
    private String roomNumber;
    /**
     * Starts as an empty ArrayList and is replaced as a whole by each successful fetch. The count
     * link passes it to TrtcMeetListActivity, whose startIntent casts it to ArrayList.
     */
    private List<VideoMeetInfo> allMeet = new ArrayList<>();
    
    public static void startIntent(Context context,AdminUserVOS inviteUser, VideoMeetInfo meetInfo) {
        Intent intent = new Intent(context, TrtcMeetReceiveActivity.class);
        // The inviter goes in as a Serializable extra, and the meeting as a Parcelable that
        // getIntentData reads back.
        intent.putExtra("inviteUser", inviteUser);
        intent.putExtra("webVideoInfo", meetInfo);
        // From Android 9, starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        // These flags wake the screen, keep it on, and show the window above the keyguard, so a
        // locked device can display the invitation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        BangsUtils.androidPBangs(this,false);
        return R.layout.road_dialog_trtc_meet_recerve;
    }

    @Override
    public void initFindView() {
        tvMeetNumber = findView(R.id.tv_meet_number);
        tvDisplayName = findView(R.id.tv_display_name);
        ivClose = findView(R.id.iv_close);
        ivHangUp = findView(R.id.iv_hangup);
        ivReceive = findView(R.id.iv_receive);
        ivHead = findView(R.id.iv_head);
        tvHint = findView(R.id.tv_hint);
        tvTitle = findView(R.id.tv_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both callbacks are empty, so the answer does not change the flow; Bluetooth is requested
        // separately when the user accepts.
        initPermission();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Intent data must be read before initView, which uses inviteUser and webVideoInfo.
        // Running this on every resume picks up an intent delivered through onNewIntent and also
        // refetches the meetings each time.
        getIntentData();
        initView();
        requestAllMeet();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first launching intent, and the
        // next onResume would show the old invitation.
        setIntent(intent);
    }

    private void initPermission(){
        XXPermissions.with(this)
                .permission(Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO, Permission.READ_MEDIA_AUDIO, Permission.CAMERA,Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean granted) {
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                    }
                });
    }

    private void getIntentData() {
        inviteUser = (AdminUserVOS)getIntent().getSerializableExtra("inviteUser");
        webVideoInfo = getIntent().getParcelableExtra("webVideoInfo");
        // The meeting extra must be present; roomNumber is kept here for receive.
        roomNumber = webVideoInfo.getRoomNumber();
    }

    private void initView() {
        tvDisplayName.setText(inviteUser.getRoleName()+"："+inviteUser.getDisplayName());
        // The avatar shows the first character of the display name and is seeded with the full
        // name; only an empty name falls back to the default text for both.
        String account = "未知";
        if(!"".equals(inviteUser.getDisplayName())){
            account = inviteUser.getDisplayName().substring(0,1);
        }
        ivHead.setTextAndColorSeed(account,"".equals(inviteUser.getDisplayName())?"未知":inviteUser.getDisplayName());
        // isAudio chooses between the audio and the video wording for both the hint and the title.
        tvHint.setText(CommonUtils.getResString(
                webVideoInfo.isAudio()? R.string.invites_you_to_a_multiplayer_audio:R.string.invites_you_to_a_multiplayer_video));
        tvTitle.setText(CommonUtils.getResString(webVideoInfo.isAudio()?R.string.multiplayer_audio:R.string.multiplayer_video));
        // Each resume installs new click wrappers that replace the previous ones and route to
        // onClick.
        ivClose.setOnClickListener(new NoDoubleClickLisetener(this));
        ivHangUp.setOnClickListener(new NoDoubleClickLisetener(this));
        ivReceive.setOnClickListener(new NoDoubleClickLisetener(this));
        tvMeetNumber.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 请求所有的会议
     */
    private void requestAllMeet(){
        OtherServiceManage.getIsKeepMeet(new HttpResultSubscriber<HttpResult<List<VideoMeetInfo>>>() {
            @Override
            public void onSucceed(HttpResult<List<VideoMeetInfo>> listHttpResult) {
                allMeet = listHttpResult.getData();
                // With an empty list, the count view keeps its current visibility and text. With
                // three meetings, for example, the text is "3" followed by the meet_number string.
                if (!allMeet.isEmpty()){
                    tvMeetNumber.setVisibility(View.VISIBLE);
                    tvMeetNumber.setText(allMeet.size()+CommonUtils.getResString(R.string.meet_number));
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                // Failures go only to the base subscriber, and the count view is left as it was.
                super.error(throwable);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                // Closing and hanging up both just finish this screen; nothing else happens.
                baseFinish();
                break;
            case R.id.iv_hangup:
                baseFinish();
                break;
            case R.id.iv_receive:
                // On API levels below S, receive runs straight away without a Bluetooth request.
                boolean isGrant = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
                if(isGrant) {//适配Android12
                    XXPermissions.with(instance)
                            .permission(Permission.Group.BLUETOOTH)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean granted) {
                                    // A partial grant counts as a refusal. No loading dialog is
                                    // showing at this point, because receive opens it only after
                                    // the check.
                                    if (granted) {
                                        receive();
                                    } else {
                                        ToastUtil.showInfo(instance,"请开启蓝牙权限");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    if (doNotAskAgain) {
                                        ToastUtil.showInfo(instance,"被永久拒绝授权，请手动开启蓝牙权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(instance, permissions);
                                    } else {
                                        ToastUtil.showInfo(instance,"请开启蓝牙权限");
                                    }
                                }
                            });
                }else{
                    receive();
                }
                break;
            case R.id.tv_meet_number:
                // Passing the fetched meetings lets the list screen show them without its own
                // first request, as long as the list is not empty.
                TrtcMeetListActivity.startIntent(instance,allMeet);
                baseFinish();
                break;
            default:
                break;
        }
    }

    private void receive(){
        // The dialog closes in the callback. The screen then finishes whether or not the meeting
        // was cancelled; only the ended-meeting toast depends on isCancel.
        showLoadingDialog();
        TrtcManager.get().enterMeetingVerification(instance,roomNumber,DemoCache.getDisplayName(),
                inviteUser.getAccount(),webVideoInfo, new MeetIsCancelListener() {
                    @Override
                    public void onMeetIsCancel(String roomId, String inviteUserName, boolean isCancel) {
                        dismissDialog();
                        if (isCancel){
                            ToastUtil.showInfo(instance,CommonUtils.getResString(R.string.video_conference_has_ended));
                        }
                        baseFinish();
                    }
                });
    }
}
