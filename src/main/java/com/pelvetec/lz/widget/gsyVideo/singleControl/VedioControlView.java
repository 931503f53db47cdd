package com.pelvetec.lz.widget.gsyVideo.singleControl;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvetec.lz.main.activity.unmannedplane.JZMediaIjk;

import cn.jzvd.JzvdStd;

/**
 * 单个视频(监控直播流)的播放控件，由饺子播放器(JzvdStd)播放
 */
public class VedioControlView extends JzvdStd {
    // 字段在父类构造之后才初始化，默认值false表示显示底部栏
    private boolean hideBottomLayout;

    public VedioControlView(Context context) {
        super(context);
    }

    public VedioControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBottomLayout(boolean show) {
        hideBottomLayout = !show;
        bottomContainer.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置播放地址并开始播放
     */
    public void setDataPlay(String url) {
        setUp(url, "", SCREEN_NORMAL, JZMediaIjk.class);
        startVideo();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, hideBottomLayout ? GONE : bottomCon, startBtn, loadingPro,
                posterImg, bottomPro, retryLayout);
    }
}
