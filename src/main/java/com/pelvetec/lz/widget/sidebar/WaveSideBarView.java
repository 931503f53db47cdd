/*
 * Draws the 27 index labels, A to Z and then #, in equal rows that fill the height between the top
 * and bottom padding. Each label is centred across the width and within its row. The text size
 * follows the row height and the view width, so the bar scales with the size it is laid out at.
 */
package com.pelvetec.lz.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Index bar of the letters A to Z and #, drawn top to bottom in equal rows.
 */
public class WaveSideBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        // A view with no height left after padding draws nothing rather than using a zero or
        // negative text size.
        if (rowHeight <= 0) {
            return;
        }
        // For example, a 540 px tall view with no padding has 20 px rows, so the text size is the
        // smaller of 16 px and 0.8 of the width.
        paint.setTextSize(Math.min(rowHeight * 0.8f, getWidth() * 0.8f));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + rowHeight * i + rowHeight / 2f;
            // ascent is negative, so moving the baseline down by half of ascent plus descent puts
            // the glyph's middle on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }
}
