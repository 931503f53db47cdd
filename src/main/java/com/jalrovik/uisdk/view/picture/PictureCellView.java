/*
 * Shows one video stream in a small picture-in-picture window and redraws it on a timer. initView
 * inflates the layout and sets up its single VideoCell as a mini window. setSDKLayoutInfo hands
 * the stream info to that cell, then starts or stops a self-repeating render loop. The loop runs
 * only while the info is non-null and not audio-only. cancelVideoCellRender stops the loop from
 * outside.
 */
package com.jalrovik.uisdk.view.picture;

import android.content.Context;
import android.log.L;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ainemo.sdk.otf.VideoInfo;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.view.VideoCell;

/** 对应画中画模式下的videoCellView */
public class PictureCellView extends RelativeLayout {

    private static final String TAG = "PictureCellView";

    /**
     * Target redraw rate; integer division gives a delay of 1000 / 15 = 66 ms between frames.
     */
    private static final int RENDER_FRAME_RATE = 15;

    private VideoCell videoCell;

    public PictureCellView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public PictureCellView(Context context) {
        this(context, null);
    }

    /**
     * Each run requests a frame and then schedules itself again, so the loop continues until
     * removeCallbacks takes it off the queue.
     */
    private final Runnable renderRun = new Runnable() {
        @Override
        public void run() {
            if (videoCell != null) {
                videoCell.requestRender();
                requestVideoCellRender();
            }
        }
    };

    public void requestVideoCellRender() {
        // 单位为毫秒
        removeCallbacks(renderRun);
        // Removing any pending run first means repeated calls restart a single loop rather than
        // stacking several parallel ones.
        postDelayed(renderRun, 1000 / RENDER_FRAME_RATE);
    }

    public void cancelVideoCellRender() {
        removeCallbacks(renderRun);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_call_video_picture_window, this);
        videoCell = view.findViewById(R.id.picture_cell_vc);
        videoCell.setRectVisible(false);
        videoCell.setLargeScreen(false);
        videoCell.setScreenMiniWindow(true);
    }

    public void setSDKLayoutInfo(VideoInfo info) {
        // Missing info or a missing cell stops the loop, so no frames are requested for a stale
        // stream.
        if (info == null || videoCell == null) {
            cancelVideoCellRender();
            L.i(TAG, "sdk layout info is null!");
            return;
        }

        videoCell.setLayoutInfo(info);
        // The audio-only check reads the cell's stored info back, not the argument: audio-only
        // streams stop redrawing and video streams keep the loop running.
        if (!videoCell.getLayoutInfo().isAudioOnly()) {
            requestVideoCellRender();
        } else {
            cancelVideoCellRender();
        }
    }
}
