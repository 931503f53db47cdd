/*
 * Draws a stroked rectangle at the stored face box and keeps a TextView label just under its
 * lower-left corner. setLayoutPosition is the only method that moves anything: it stores the
 * corners, moves the label and invalidates, so onDraw repaints the frame. setFaceId shows or hides
 * the whole overlay, while the sizing hooks of FaceView do nothing here.
 */
package com.jalrovik.uisdk.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.jalrovik.uisdk.utils.SizeConvert;

/**
 * Face overlay of type 1: a frame around the face box with the name under it.
 */
public class ScanRectFaceView extends FaceView {

    private Paint paint;
    private TextView nameTv;
    private long faceId;
    private long participantId;
    private int startX;
    private int startY;
    private int endX;
    private int endY;

    public ScanRectFaceView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void initView(Context context) {
        // A ViewGroup skips onDraw by default; without this only the label would appear and the
        // frame would never be painted.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#3876FF"));
        // A 2 dp stroke converted to whole px, e.g. (int)(2 × 2.0 + 0.5) = 4 px at density 2.0.
        paint.setStrokeWidth(SizeConvert.dp2px(context, 2));
        nameTv = new TextView(context);
        nameTv.setTextColor(Color.WHITE);
        addView(nameTv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips an empty or inverted box, including the all-zero start state, so nothing is drawn
        // until setLayoutPosition supplies a real box.
        if (endX > startX && endY > startY) {
            canvas.drawRect(startX, startY, endX, endY, paint);
        }
    }

    @Override
    public void setFaceId(long faceId) {
        this.faceId = faceId;
        // A face id of -1 hides the overlay as GONE, so it also takes no layout space; any other
        // id shows it.
        setVisibility(faceId == -1 ? GONE : VISIBLE);
    }

    @Override
    public long getFaceId() {
        return faceId;
    }

    @Override
    public void setParticipantId(long participantId) {
        this.participantId = participantId;
    }

    @Override
    public long getParticipantId() {
        return participantId;
    }

    @Override
    public int getDefaultHeight() {
        return 0;
    }

    @Override
    public int getDefaultWidth() {
        return 0;
    }

    @Override
    public int getStartX() {
        return startX;
    }

    @Override
    public int getStartY() {
        return startY;
    }

    @Override
    public int getEndX() {
        return endX;
    }

    @Override
    public int getEndY() {
        return endY;
    }

    @Override
    public int getViewWidth() {
        // E.g. left 20 and right 120 give 100; if right is less than left the result is negative.
        return endX - startX;
    }

    @Override
    public void setName(String name) {
        nameTv.setText(name);
    }

    @Override
    public void setPosition(String position) {
    }

    @Override
    public void setContentSize() {
    }

    @Override
    public void setLayoutPosition(boolean isLocalFace, int left, int top, int right, int bottom) {
        startX = left;
        startY = top;
        endX = right;
        endY = bottom;
        // The label's top-left corner goes to the box's bottom-left corner, so the name sits
        // directly below the frame.
        nameTv.setX(left);
        nameTv.setY(bottom);
        // The corners only take effect in onDraw, so without invalidate the old frame would stay
        // until something else forced a redraw.
        invalidate();
    }

    @Override
    public void setCellSize(int width, int height) {
    }

    @Override
    public void setViewSize(int width, int height) {
    }

    @Override
    public void setViewPosition(float x, float y) {
    }
}
