/*
 * XAxisRenderer calls drawLabel for each x label. Labels without a line break go to the default
 * drawing; one with breaks is split, and each piece is drawn with Utils.drawXAxisValue at the same
 * x, one font line height apart. The anchor and rotation are kept for every piece.
 */
package com.pelvetec.lz.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis renderer that draws a label containing line breaks ("\n") as several lines, one under
 * the other, instead of on one line.
 */
public class WrapXAxisRenderer extends XAxisRenderer {

    public WrapXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (formattedLabel == null || !formattedLabel.contains("\n")) {
            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees);
            return;
        }
        String[] lines = formattedLabel.split("\n");
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full height of one line in the current
        // label paint.
        float lineHeight = fm.descent - fm.ascent;
        // Labels above the chart grow upwards, so their last line stays next to the axis.
        float startY = anchor.y >= 1f ? y - lineHeight * (lines.length - 1) : y;
        for (int i = 0; i < lines.length; i++) {
            // For example, two lines with lineHeight 30 and anchor y 1 start at y - 30 and are
            // drawn at y - 30 and y.
            Utils.drawXAxisValue(c, lines[i], x, startY + lineHeight * i, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
