package com.pelvetec.lz.widget.gsyVideo.multis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.main.activity.unmannedplane.JZMediaIjk;
import com.pelvetec.lz.widget.gsyVideo.multis.manager.CustomMultiManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;

import cn.jzvd.JzvdStd;

/**
 * 列表里的视频播放器。GSYVideoPlayer没有提供，由饺子播放器(JzvdStd)完成播放，
 * 保留列表使用的GSY式调用；饺子播放器同一时间只播放一个视频。
 */
public class MultiSampleVideo extends JzvdStd {
    private GSYStateUiListener stateUiListener;
    private CustomMultiManager videoManager;
    private String playTag = "";
    //是否可以拖动进度、手势调节
    private boolean isTouchWiget = true;
    // 字段在父类构造之后才初始化，默认值false表示显示底部栏
    private boolean hideBottomLayout;

    public MultiSampleVideo(Context context) {
        super(context);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public void setGSYStateUiListener(GSYStateUiListener stateUiListener) {
        this.stateUiListener = stateUiListener;
    }

    public CustomMultiManager getGSYVideoManager() {
        if (videoManager == null) {
            videoManager = new CustomMultiManager(this);
        }
        return videoManager;
    }

    /**
     * 饺子播放器全屏方向固定，没有按视频尺寸选择全屏方向的设置
     */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    /**
     * 饺子播放器没有失去音频焦点时是否释放的设置
     */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    /**
     * 饺子播放器没有全屏动画的设置
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        progressBar.setEnabled(isTouchWiget);
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        positionInList = playPosition;
    }

    public void showBottomLayout(boolean show) {
        hideBottomLayout = !show;
        bottomContainer.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * @param cacheWithPlay 边播边缓存，饺子播放器不支持，忽略
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        setUp(url, title, SCREEN_NORMAL, JZMediaIjk.class);
    }

    public void startPlayLogic() {
        startVideo();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 不可触摸时画面上的手势(拖动进度、音量、亮度)不处理，点击仍然有效
        if (!isTouchWiget && v == textureViewContainer) {
            return false;
        }
        return super.onTouch(v, event);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, hideBottomLayout ? GONE : bottomCon, startBtn, loadingPro,
                posterImg, bottomPro, retryLayout);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        notifyStateChanged();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        notifyStateChanged();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        notifyStateChanged();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        notifyStateChanged();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        notifyStateChanged();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        notifyStateChanged();
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        if (stateUiListener != null) {
            stateUiListener.onStateChanged(state);
        }
    }
}
