/*
 * Sets the contract of a face overlay: face and participant ids, the label text, the face box read
 * back as start and end corners, and sizing hooks. The only state kept here is two layout flags;
 * everything else is left to subclasses, and ScanRectFaceView leaves several sizing hooks empty.
 */
package com.jalrovik.uisdk.face;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Overlay drawn over a recognised face in a video cell. Subclasses build their content in initView
 * (called from their own constructors) and place it from the face box given to
 * setLayoutPosition. The cell and view sizes are set before the position.
 */
public abstract class FaceView extends RelativeLayout {

    /**
     * Only stored; nothing in this class reacts when they change, so a subclass has to read them
     * itself while laying out.
     */
    private boolean moreCells;
    private boolean inSpeaker;

    public FaceView(Context context) {
        super(context);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True when the call shows more than one cell (1 + n layout).
     */
    public boolean isMoreCells() {
        return moreCells;
    }

    public void setMoreCells(boolean moreCells) {
        this.moreCells = moreCells;
    }

    /**
     * True when the layout is in speaker mode.
     */
    public boolean isInSpeaker() {
        return inSpeaker;
    }

    public void setInSpeaker(boolean inSpeaker) {
        this.inSpeaker = inSpeaker;
    }

    /**
     * The base constructors never call this; a call from here would run before the subclass's
     * field initialisers, so subclasses run it after super instead.
     */
    public abstract void initView(Context context);

    public abstract void setFaceId(long faceId);

    public abstract long getFaceId();

    public abstract void setParticipantId(long participantId);

    public abstract long getParticipantId();

    public abstract int getDefaultHeight();

    public abstract int getDefaultWidth();

    public abstract int getStartX();

    public abstract int getStartY();

    public abstract int getEndX();

    public abstract int getEndY();

    /**
     * In ScanRectFaceView this is the box width, endX minus startX.
     */
    public abstract int getViewWidth();

    public abstract void setName(String name);

    public abstract void setPosition(String position);

    public abstract void setContentSize();

    /**
     * In ScanRectFaceView the four values are the face box in the overlay's own coordinates,
     * stored as start and end corners, with the name placed at (left, bottom).
     */
    public abstract void setLayoutPosition(boolean isLocalFace, int left, int top, int right, int bottom);

    public abstract void setCellSize(int width, int height);

    public abstract void setViewSize(int width, int height);

    public abstract void setViewPosition(float x, float y);
}
