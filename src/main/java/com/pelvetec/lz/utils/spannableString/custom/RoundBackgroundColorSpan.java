package com.pelvetec.lz.utils.spannableString.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角描边标签：背景色填充、描边，文字用单独颜色，左右留出半个字的内边距
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final int strokeColor;
    private final float strokeWidth;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int strokeColor, float strokeWidth) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    private float padding(Paint paint) {
        return paint.getTextSize() / 2;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + padding(paint) * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        float oldStroke = paint.getStrokeWidth();
        float width = paint.measureText(text, start, end) + padding(paint) * 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float half = strokeWidth / 2;
        RectF rect = new RectF(x + half, y + fm.ascent + half, x + width - half, y + fm.descent - half);
        float radius = rect.height() / 4;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding(paint), y, paint);

        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldStroke);
    }
}
