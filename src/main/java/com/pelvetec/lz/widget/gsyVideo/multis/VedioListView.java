/*
 * Plays a video URL muted inside a list-item view built around an inflated MultiSampleVideo
 * player. setData stores the URL and starts playback. The player's state callback then keeps audio
 * muted except while the hosting Activity is in full-screen state. Tapping the full-screen button
 * either hands this view to an OnFullListener or opens VideoPlayActivity with the stored URL. The
 * back button and title are hidden and seeking by touch is disabled. The media player is released
 * when the view leaves the window.
 */
package com.pelvetec.lz.widget.gsyVideo.multis;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.unmannedplane.VideoPlayActivity;
import com.pelvetec.lz.widget.gsyVideo.multis.manager.CustomMultiManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;

public class VedioListView extends ConstraintLayout {
    private MultiSampleVideo gsyVideoPlayer;
    private View view;
    /**
     * Stays "" until setData is called; playUrl on its own does not update it, so the full-screen
     * fallback uses whatever setData last stored.
     */
    private String url = "";

    public VedioListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public VedioListView(Context context) {
        this(context, null);
    }

    public VedioListView(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0 into the three-argument constructor, which
        // does all inflation.
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root attaches the layout's children directly to this view, so the
        // returned view is this itself.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_vedio_list, this);
        gsyVideoPlayer = view.findViewById(R.id.jzvd);
        init();
    }

    private void init() {
        gsyVideoPlayer.getBackButton().setVisibility(GONE);
        gsyVideoPlayer.getTitleTextView().setVisibility(GONE);
        // When a listener is set it fully replaces the default launch of VideoPlayActivity;
        // without one, the activity gets the URL from the last setData call.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFullListener != null) {
                    onFullListener.onFullClick(VedioListView.this);
                } else
                    VideoPlayActivity.startIntent(getContext(), url, false, true, false);
            }
        });
        gsyVideoPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                CustomMultiManager gsyVideoManager = gsyVideoPlayer.getGSYVideoManager();
                // Runs on every player state change: audio is muted unless the Activity reports
                // full state. The cast throws ClassCastException if the view was created with a
                // non-Activity context.
                boolean fullState = CustomMultiManager.isFullState((Activity) getContext());
                setNeedMute(!fullState);
            }
        });
        // Turns off automatic full screen based on video size, and keeps playing when audio focus
        // is lost.
        gsyVideoPlayer.setAutoFullWithSize(false);
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        //设置时间自动全屏动画
        gsyVideoPlayer.setShowFullAnimation(true);
        //禁止拖动进度条
        gsyVideoPlayer.setIsTouchWiget(false);
    }

    public void setData(String path) {
        this.url = path;
        playUrl(path);
    }

    public void setPlayTagAndPosition(String tag, int position) {
        gsyVideoPlayer.setPlayTag(tag);
        gsyVideoPlayer.setPlayPosition(position);
    }

    public void showBottomLayout(boolean show) {
        gsyVideoPlayer.showBottomLayout(show);
    }

    /**
     * Sets up the URL with caching off and an empty title, then starts playback. Mute is applied
     * after the start because setNeedMute does nothing while the manager has no player. Any
     * exception is printed and swallowed, so a failing URL leaves the view without playback
     * instead of crashing.
     */
    public void playUrl(String url) {
        try {
            gsyVideoPlayer.setUp(url, false, "");
            gsyVideoPlayer.startPlayLogic();
            setNeedMute(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否静音
     *
     * @param needMute 是否静音
     */
    private void setNeedMute(boolean needMute) {
        // Before the manager has created a player this is a no-op; the state callback applies
        // muting again on later state changes.
        if (gsyVideoPlayer.getGSYVideoManager().getPlayer() != null) {
            gsyVideoPlayer.getGSYVideoManager().getPlayer().setNeedMute(needMute);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the manager's media player once this view is removed, for example when a list
        // recycles it, so playback does not go on off screen.
        gsyVideoPlayer.getGSYVideoManager().releaseMediaPlayer();
    }

    private OnFullListener onFullListener;

    public void setOnFullListener(OnFullListener onFullListener) {
        this.onFullListener = onFullListener;
    }

    public interface OnFullListener {
        void onFullClick(View view);
    }
}
