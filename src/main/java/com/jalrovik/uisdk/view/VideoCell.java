/*
 * Keeps the VideoInfo of the video it shows plus three display flags set from outside; only
 * layoutInfo can be read back. requestRender only invalidates the view, so it has to run on the UI
 * thread, and the redraw happens on the next drawing pass.
 */
package com.jalrovik.uisdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ainemo.sdk.otf.VideoInfo;

/**
 * Cell that shows one video of the call. The frames are drawn by the meeting SDK's renderer;
 * this view keeps the layout info of the video and the display flags.
 */
public class VideoCell extends FrameLayout {

    private VideoInfo layoutInfo;
    /**
     * rectVisible starts true; largeScreen and screenMiniWindow start false.
     */
    private boolean rectVisible = true;
    private boolean largeScreen;
    private boolean screenMiniWindow;

    public VideoCell(Context context) {
        super(context);
    }

    public VideoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutInfo(VideoInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
    }

    public VideoInfo getLayoutInfo() {
        return layoutInfo;
    }

    public void setRectVisible(boolean rectVisible) {
        this.rectVisible = rectVisible;
    }

    public void setLargeScreen(boolean largeScreen) {
        this.largeScreen = largeScreen;
    }

    public void setScreenMiniWindow(boolean screenMiniWindow) {
        this.screenMiniWindow = screenMiniWindow;
    }

    /**
     * Asks for the next frame to be drawn.
     */
    public void requestRender() {
        invalidate();
    }
}
