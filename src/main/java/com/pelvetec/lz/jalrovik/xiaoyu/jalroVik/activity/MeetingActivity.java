/*
 * Runs the video-call screen. start launches it with a room number extra, and onCreate inflates
 * the layout, finds the views and then calls init, in that order. init unmutes the SDK, binds the
 * local stream to the local cell and registers an SDK listener. Every listener callback posts its
 * work to a main-thread Handler, so views are touched on that thread only. Call state changes show
 * toasts and close the screen on disconnect, roster changes install a new layout builder, and
 * video source changes fill up to five remote cells in list order. The buttons toggle the camera,
 * toggle the mic and hang up.
 */
package com.pelvetec.lz.jalrovik.xiaoyu.jalroVik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ainemo.sdk.otf.LayoutElement;
import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.sdk.otf.NemoSDKListener;
import com.ainemo.sdk.otf.ResolutionRatio;
import com.ainemo.sdk.otf.Roster;
import com.ainemo.sdk.otf.RosterWrapper;
import com.ainemo.sdk.otf.SimpleNemoSDkListener;
import com.ainemo.sdk.otf.VideoInfo;
import com.pelvetec.lz.jalrovik.R;
import com.pelvetec.lz.jalrovik.xiaoyu.view.MeetingVideoCell;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议界面
 */
public class MeetingActivity extends AppCompatActivity {

    /**
     * The local preview plus five remote slots; onVideoDataSourceChange fills the remote slots
     * from list positions 0 to 4.
     */
    private MeetingVideoCell videoLocal;
    private MeetingVideoCell videoFirst;
    private MeetingVideoCell videoSecond;
    private MeetingVideoCell videoThird;
    private MeetingVideoCell videoFourth;
    private MeetingVideoCell videoFifth;
    private TextView tvMeetingNumber;
    private Button btnVideo;
    private Button btnMic;
    private Button btnHangup;

    /**
     * Toggle state for the two buttons. Both start false, which matches the setVideoMute(false)
     * and setAudioMute(false) calls in init.
     */
    private boolean muteMic = false;
    private boolean muteVideo = false;

    /**
     * 启动会议
     *
     * @param context          上下文
     * @param meetingRoomNumber 会议号
     */
    public static void start(Context context, String meetingRoomNumber) {
        Intent intent = new Intent(context, MeetingActivity.class);
        intent.putExtra("roomNumber", meetingRoomNumber);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity context, such as the
        // application context, without startActivity failing.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewId());
        // Must run before init, because init dereferences every view field this sets.
        initFindView();
        init(savedInstanceState);
    }

    public int setContentViewId() {
        return R.layout.activity_xy_meeting;
    }

    public void initFindView() {
        videoLocal = findViewById(R.id.video_local);
        videoFirst = findViewById(R.id.video_first);
        videoSecond = findViewById(R.id.video_second);
        videoThird = findViewById(R.id.video_third);
        videoFourth = findViewById(R.id.video_fourth);
        videoFifth = findViewById(R.id.video_fifth);
        tvMeetingNumber = findViewById(R.id.tv_meeting_number);
        btnVideo = findViewById(R.id.btn_video);
        btnMic = findViewById(R.id.btn_mic);
        btnHangup = findViewById(R.id.btn_hangup);
    }

    public void init(Bundle savedInstanceState) {
        // Read under the same "roomNumber" key that start writes.
        String meetingRoomNumber = getIntent().getStringExtra("roomNumber");

        // Created on the main thread inside onCreate, so it posts to the main looper. SDK
        // callbacks below go through it before touching any view.
        Handler mainThreadHandler = new Handler();
        //设置权限
        NemoSDK.getInstance().requestCamera();

        //音频状态、视频状态如果是从其它界面过来的，也可调用当前页面对应的接口进行设置
        NemoSDK.getInstance().setVideoMute(false);
        NemoSDK.getInstance().setAudioMute(false);

        //配置本地视频
        VideoInfo localVideoInfo = new VideoInfo();
        // Both flags are still false here, so the local cell starts unmuted.
        localVideoInfo.setDataSourceID(NemoSDK.getLocalVideoStreamID());
        localVideoInfo.setAudioMute(muteMic);
        localVideoInfo.setVideoMute(muteVideo);
        //显示本地视频
        videoLocal.setVideoInfo(localVideoInfo);


        NemoSDK.getInstance().setNemoSDKListener(new SimpleNemoSDkListener() {

            @Override
            public void onCallStateChange(NemoSDKListener.CallState callState, String reason) {
                mainThreadHandler.post(() -> {
                    if (callState == NemoSDKListener.CallState.CONNECTED) {
                        Toast.makeText(MeetingActivity.this, "入会成功", Toast.LENGTH_SHORT).show();
                    } else if (callState == NemoSDKListener.CallState.DISCONNECTED) {
                        Toast.makeText(MeetingActivity.this, "退出会议: " + reason, Toast.LENGTH_SHORT).show();
                        // Any disconnect closes the screen, whatever the reason, including one
                        // that follows the hang-up button.
                        finish();
                    }
                });
            }

            @Override
            public void onRosterChange(RosterWrapper rosterWrapper) {
                mainThreadHandler.post(() -> {
                    /**
                     * 人员变动时，需要设置分屏布局
                     */
                    NemoSDK.getInstance().setLayoutBuilder(layoutPolicy -> {
                        List<LayoutElement> layoutElementList = new ArrayList<>();
                        //选看列表
                        ArrayList<Roster> choiceRosters = rosterWrapper.getRosters();
                        if (choiceRosters != null && !choiceRosters.isEmpty()) {
                            for (Roster roster : choiceRosters) {
                                LayoutElement layoutElement = new LayoutElement();
                                layoutElement.setParticipantId(roster.getParticipantId());
                                layoutElement.setResolutionRatio(ResolutionRatio.RESO_360P_NORMAL);
                                layoutElementList.add(layoutElement);
                            }
                        }

                        return layoutElementList;

                    });
                });

            }


            @Override
            public void onVideoDataSourceChange(List<VideoInfo> dataSourceList, boolean serverRecvVideo) {
                mainThreadHandler.post(() -> {
                    //设置远端视频
                    if (dataSourceList.size() > 0) {
                        videoFirst.setVideoInfo(dataSourceList.get(0));
                    }
                    videoFirst.setVisibility(dataSourceList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                    if (dataSourceList.size() > 1) {
                        videoSecond.setVideoInfo(dataSourceList.get(1));
                    }
                    videoSecond.setVisibility(dataSourceList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                    if (dataSourceList.size() > 2) {
                        videoThird.setVideoInfo(dataSourceList.get(2));
                    }
                    videoThird.setVisibility(dataSourceList.size() > 2 ? View.VISIBLE : View.INVISIBLE);

                    if (dataSourceList.size() > 3) {
                        videoFourth.setVideoInfo(dataSourceList.get(3));
                    }
                    videoFourth.setVisibility(dataSourceList.size() > 3 ? View.VISIBLE : View.INVISIBLE);

                    if (dataSourceList.size() > 4) {
                        videoFifth.setVideoInfo(dataSourceList.get(4));
                    }
                    videoFifth.setVisibility(dataSourceList.size() > 4 ? View.VISIBLE : View.INVISIBLE);
                });
            }

        });

        //会议号
        tvMeetingNumber.setText(meetingRoomNumber);
        //是否开启摄像头
        btnVideo.setOnClickListener(v -> {
            // The flag flips before the label is set, so the label names the next action: once
            // muted, the button reads "打开摄像头".
            muteVideo = !muteVideo;
            btnVideo.setText(muteVideo ? "打开摄像头" : "关闭摄像头");
            NemoSDK.getInstance().setVideoMute(muteVideo);
        });

        // 是否静音麦克风
        btnMic.setOnClickListener(v -> {
            muteMic = !muteMic;
            btnMic.setText(muteMic ? "取消静音" : "静音");
            // The new muteMic value is passed straight to enableMic.
            NemoSDK.getInstance().enableMic(muteMic, true);
        });
        //挂断
        btnHangup.setOnClickListener(v -> NemoSDK.getInstance().hangup());
    }


}
