package com.pelvetec.lz.widget.gsyVideo.multis.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetec.lz.main.activity.unmannedplane.JZMediaIjk;

import cn.jzvd.Jzvd;

/**
 * 单个列表播放器的播放管理：取得当前播放内核、释放播放
 */
public class CustomMultiManager {
    private final Jzvd jzvd;

    public CustomMultiManager(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    /**
     * 当前的播放内核，还没开始播放时为null
     */
    public JZMediaIjk getPlayer() {
        return jzvd.mediaInterface instanceof JZMediaIjk ? (JZMediaIjk) jzvd.mediaInterface : null;
    }

    /**
     * 停止播放并释放播放内核
     */
    public void releaseMediaPlayer() {
        if (jzvd.mediaInterface != null) {
            jzvd.reset();
        }
    }

    /**
     * 当前界面是否有全屏中的播放器(全屏时播放器被移到界面的DecorView上)
     */
    public static boolean isFullState(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decorView.getChildCount(); i++) {
            View child = decorView.getChildAt(i);
            if (child instanceof Jzvd && ((Jzvd) child).screen == Jzvd.SCREEN_FULLSCREEN) {
                return true;
            }
        }
        return false;
    }
}
