/*
 * A FrameLayout that keeps a reference to the VideoInfo it is bound to; its three constructors
 * pass straight to FrameLayout, and binding a new source asks for a redraw.
 */
package com.pelvetec.lz.jalrovik.xiaoyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ainemo.sdk.otf.VideoInfo;

/**
 * One video cell of the meeting screen: holds the VideoInfo (local or remote source) it shows;
 * the SDK renders that source's frames into the cell.
 */
public class MeetingVideoCell extends FrameLayout {

    private VideoInfo videoInfo;

    public MeetingVideoCell(Context context) {
        super(context);
    }

    public MeetingVideoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingVideoCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the bound source without checking for null or sameness, then invalidate() schedules
     * a redraw so the cell reflects the new binding.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        invalidate();
    }
}
