/*
 * Runs one video-meeting screen. On init it requests the camera, unmutes audio and video in the
 * SDK, binds the local stream to the local cell, and registers a single listener. Each listener
 * callback posts its work to a handler before touching views. A roster change installs a layout
 * that asks for a 360p stream per participant. A data-source change fills up to five remote cells
 * in order and hides the rest. The buttons flip the mute flags and forward them to the SDK, and a
 * DISCONNECTED state closes the activity.
 */
package com.pelvetec.lz.jalroVik.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ainemo.sdk.otf.LayoutElement;
import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.sdk.otf.NemoSDKListener;
import com.ainemo.sdk.otf.ResolutionRatio;
import com.ainemo.sdk.otf.Roster;
import com.ainemo.sdk.otf.RosterWrapper;
import com.ainemo.sdk.otf.SimpleNemoSDkListener;
import com.ainemo.sdk.otf.VideoInfo;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.jalrovik.xiaoyu.view.MeetingVideoCell;

import java.util.ArrayList;
import java.util.List;

public class MeetingActivity extends BaseActivity {
    /**
     * Local preview cell, which takes the VideoInfo built in init; the five cells below take
     * remote sources by list index 0 to 4.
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
     * Both flags start false, so the local VideoInfo is first marked unmuted, matching the SDK
     * calls in init; each button click flips one flag.
     */
    private boolean muteMic;
    private boolean muteVideo;

    @Override
    public int setContentViewId() {
        return R.layout.activity_xy_meeting;
    }

    @Override
    public void initFindView() {
        videoLocal = (MeetingVideoCell) findView(R.id.video_local);
        videoFirst = (MeetingVideoCell) findView(R.id.video_first);
        videoSecond = (MeetingVideoCell) findView(R.id.video_second);
        videoThird = (MeetingVideoCell) findView(R.id.video_third);
        videoFourth = (MeetingVideoCell) findView(R.id.video_fourth);
        videoFifth = (MeetingVideoCell) findView(R.id.video_fifth);
        tvMeetingNumber = (TextView) findView(R.id.tv_meeting_number);
        btnVideo = (Button) findView(R.id.btn_video);
        btnMic = (Button) findView(R.id.btn_mic);
        btnHangup = (Button) findView(R.id.btn_hangup);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String meetingRoomNumber = getIntent().getStringExtra("number");
        // Handler() binds to the looper of the thread running init; every callback below posts
        // here so views change on that thread.
        final Handler mainThreadHandler = new Handler();
        NemoSDK.getInstance().requestCamera();
        NemoSDK.getInstance().setVideoMute(false);
        NemoSDK.getInstance().setAudioMute(false);
        //配置本地视频的VideoInfo即可
        final VideoInfo videoInfo = new VideoInfo();
        //本地视频数据源ID
        videoInfo.setDataSourceID(NemoSDK.getLocalVideoStreamID());
        videoInfo.setAudioMute(muteMic); //本地视频的音频状态
        videoInfo.setVideoMute(muteVideo); //本地视频的视频状态
        videoLocal.setVideoInfo(videoInfo); //赋值给视图
        NemoSDK.getInstance().setNemoSDKListener(new SimpleNemoSDkListener() {
            @Override
            public void onCallStateChange(final NemoSDKListener.CallState state, final String reason) {
                mainThreadHandler.post(() -> {
                    if (state == NemoSDKListener.CallState.CONNECTED) {
                        Toast.makeText(MeetingActivity.this, "入会成功", Toast.LENGTH_SHORT).show();
                    } else if (state == NemoSDKListener.CallState.DISCONNECTED) {
                        Toast.makeText(MeetingActivity.this, "退出会议: " + reason, Toast.LENGTH_SHORT).show();
                        // The hangup button does not call finish; the screen closes here once the
                        // SDK reports DISCONNECTED.
                        finish();
                    }
                });
            }

            @Override
            public void onRosterChange(RosterWrapper rosterWrapper) {
                //定义你所需的布局
                mainThreadHandler.post(() -> NemoSDK.getInstance().setLayoutBuilder(policy -> {
                    List<LayoutElement> elements = new ArrayList<>();
                    //rosters可能为空，需判空
                    ArrayList<Roster> rosters = rosterWrapper.getRosters();
                    // When rosters is null or empty, the builder returns an empty element list.
                    if (rosters != null && rosters.isEmpty() == false) {
                        for (Roster roster : rosters) {
                            LayoutElement element = new LayoutElement();
                            element.setParticipantId(roster.getParticipantId());
                            // Every participant gets the same 360p ratio; for example, three
                            // rosters give three elements in roster order.
                            element.setResolutionRatio(ResolutionRatio.RESO_360P_NORMAL);
                            elements.add(element);
                        }
                    }
                    return elements;
                }));
            }

            @Override
            public void onVideoDataSourceChange(List<VideoInfo> videoInfos, boolean hasVideoContent) {
                //设置数据源
                mainThreadHandler.post(() -> {
                    // Cells are filled by index. With 3 sources, cells one to three get sources 0
                    // to 2 and show, while cells four and five become INVISIBLE. Sources past the
                    // fifth are not shown.
                    if (videoInfos.size() > 0) {
                        videoFirst.setVideoInfo(videoInfos.get(0));
                    }
                    // A hidden cell keeps its last VideoInfo and its layout space, since it is
                    // only made INVISIBLE.
                    videoFirst.setVisibility(videoInfos.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                    if (videoInfos.size() > 1) {
                        videoSecond.setVideoInfo(videoInfos.get(1));
                    }
                    videoSecond.setVisibility(videoInfos.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                    if (videoInfos.size() > 2) {
                        videoThird.setVideoInfo(videoInfos.get(2));
                    }
                    videoThird.setVisibility(videoInfos.size() > 2 ? View.VISIBLE : View.INVISIBLE);
                    if (videoInfos.size() > 3) {
                        videoFourth.setVideoInfo(videoInfos.get(3));
                    }
                    videoFourth.setVisibility(videoInfos.size() > 3 ? View.VISIBLE : View.INVISIBLE);
                    if (videoInfos.size() > 4) {
                        videoFifth.setVideoInfo(videoInfos.get(4));
                    }
                    videoFifth.setVisibility(videoInfos.size() > 4 ? View.VISIBLE : View.INVISIBLE);
                });
            }

        });

        tvMeetingNumber.setText(meetingRoomNumber);
        btnVideo.setOnClickListener(v -> {
            // The flag flips before the label and SDK call, so both use the new state: after one
            // click muteVideo is true and the button offers to turn the camera on.
            muteVideo = !muteVideo;
            btnVideo.setText(muteVideo ? "打开摄像头" : "关闭摄像头");
            NemoSDK.getInstance().setVideoMute(muteVideo);
        });
        btnMic.setOnClickListener(v -> {
            muteMic = !muteMic;
            btnMic.setText(muteMic ? "取消静音" : "静音");
            // Passes the new muteMic value as the first argument and true as the second.
            NemoSDK.getInstance().enableMic(muteMic, true);
        });
        btnHangup.setOnClickListener(v -> NemoSDK.getInstance().hangup());
    }
}
