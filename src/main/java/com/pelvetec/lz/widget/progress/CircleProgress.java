package com.pelvetec.lz.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a grey track with an arc for value out of maxValue, the number nValue in the
 * middle and a unit (or status) line under it. value drives the arc and nValue the number, so a
 * caller can show a number while the arc is still empty.
 */
public class CircleProgress extends View {

    private float value;
    private float nValue;
    private float maxValue = 100f;
    private String unit = "";

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0xFFE5E5E5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF3A8EFF);
        valuePaint.setColor(0xFF333333);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setFakeBoldText(true);
        unitPaint.setColor(Color.GRAY);
        unitPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Arc position, clamped to 0..maxValue.
     */
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    /**
     * Number shown in the middle.
     */
    public void setNValue(float nValue) {
        this.nValue = nValue;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 14f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        float ratio = maxValue > 0 ? Math.max(0f, Math.min(1f, value / maxValue)) : 0f;
        // The arc starts at the top and runs clockwise.
        canvas.drawArc(arcRect, -90, 360 * ratio, false, arcPaint);

        valuePaint.setTextSize(size / 4.5f);
        unitPaint.setTextSize(size / 11f);
        canvas.drawText(formatNumber(nValue), cx, cy, valuePaint);
        canvas.drawText(unit, cx, cy + unitPaint.getTextSize() * 1.8f, unitPaint);
    }

    /**
     * Whole numbers without decimals ("86"), others as given ("86.5").
     */
    private static String formatNumber(float number) {
        if (number == (long) number) {
            return String.valueOf((long) number);
        }
        return String.valueOf(number);
    }
}
