package com.pelvetec.lz.utils.spannableString.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 两端为半圆的徽标（单字时为圆形）：以 textSize 绘制文字，背景色填充，可选描边
 */
public class ArcBackgroundColorSpan extends ReplacementSpan {

    private final float textSize;
    private final int bgColor;
    private final int textColor;
    private final int strokeColor;
    private final float strokeWidth;

    public ArcBackgroundColorSpan(float textSize, int bgColor, int textColor, int strokeColor, float strokeWidth) {
        this.textSize = textSize;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    private Paint badgePaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        return p;
    }

    /**
     * 徽标高度取文字行高，宽度至少等于高度
     */
    private float badgeWidth(Paint p, CharSequence text, int start, int end) {
        Paint.FontMetrics fm = p.getFontMetrics();
        float height = fm.descent - fm.ascent;
        return Math.max(p.measureText(text, start, end) + height / 2, height);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(badgeWidth(badgePaint(paint), text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = badgePaint(paint);
        Paint.FontMetrics fm = p.getFontMetrics();
        float height = fm.descent - fm.ascent;
        float width = badgeWidth(p, text, start, end);
        // 与所在行垂直居中
        float rectTop = (top + bottom - height) / 2f;
        RectF rect = new RectF(x, rectTop, x + width, rectTop + height);
        float radius = height / 2;

        p.setStyle(Paint.Style.FILL);
        p.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, p);
        if (strokeWidth > 0) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(strokeWidth);
            p.setColor(strokeColor);
            canvas.drawRoundRect(rect, radius, radius, p);
        }
        p.setStyle(Paint.Style.FILL);
        p.setColor(textColor);
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, start, end, rect.centerX(), rect.top - fm.ascent, p);
    }
}
