/*
 * Text mode is held in text. setTextAndColor clears the image and stores the text and colour, and
 * onDraw then paints a filled circle with the text centred on it in place of the image. Any
 * non-null drawable set through setImageDrawable clears text and returns the view to normal image
 * drawing. setTextAndColorSeed maps a seed string to one of the ten fixed colours.
 */
package com.pelvetec.lz.widget.contactheadview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round head image that, when there is no picture, shows a short text on a coloured disc. The
 * text mode ends as soon as an image is set (for example by an image loader).
 */
public class ContactHeadView extends AppCompatImageView {

    /**
     * Disc colours picked by setTextAndColorSeed.
     */
    private static final int[] COLORS = {
            0xFF55CCDD, 0xFF5B8FF9, 0xFF5AD8A6, 0xFFF6BD16, 0xFFE8684A,
            0xFF6DC8EC, 0xFF9270CA, 0xFFFF9D4D, 0xFF269A99, 0xFFFF99C3
    };

    /**
     * Null means image mode; a non-null value makes onDraw paint the disc.
     */
    private String text;
    private int color;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ContactHeadView(Context context) {
        super(context);
    }

    public ContactHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text on a disc of the given colour value.
     */
    public void setTextAndColor(String text, int color) {
        // The image is dropped so that only the disc shows until a new drawable arrives.
        super.setImageDrawable(null);
        this.text = text;
        this.color = color;
        invalidate();
    }

    /**
     * Shows text on a disc whose colour is chosen from colorSeed, so the same seed (a name) always
     * gets the same colour.
     */
    public void setTextAndColorSeed(String text, String colorSeed) {
        // Masking the sign bit keeps the index non-negative for every hash, Integer.MIN_VALUE
        // included: a hash of -7 becomes 2147483641, giving index 1. A null seed gets the first
        // colour.
        int index = colorSeed == null ? 0 : (colorSeed.hashCode() & 0x7fffffff) % COLORS.length;
        setTextAndColor(text, COLORS[index]);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable leaves text mode on, so clearing the image does not end the text.
        if (drawable != null) {
            text = null;
        }
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty string still counts as text mode and draws a bare disc.
        if (text == null) {
            super.onDraw(canvas);
            return;
        }
        // The disc uses the shorter side, so a non-square view gets a centred circle.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bgPaint.setColor(color);
        canvas.drawCircle(cx, cy, size / 2f, bgPaint);
        textPaint.setColor(Color.WHITE);
        // One character fills about 40% of the disc; longer text is made smaller to fit.
        textPaint.setTextSize(size * 0.4f);
        float textWidth = textPaint.measureText(text);
        // For size 100 the text starts at 40 px; if it measures 120 px wide (over 80), its size
        // becomes 40 * 80 / 120 ≈ 26.7, bringing the width to about 80.
        if (textWidth > size * 0.8f && textWidth > 0) {
            textPaint.setTextSize(textPaint.getTextSize() * size * 0.8f / textWidth);
            textWidth = textPaint.measureText(text);
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this baseline puts the middle of the ascent-to-descent span at
        // cy.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
        // The paint keeps its default left alignment, so x is the text's left edge.
        canvas.drawText(text, cx - textWidth / 2f, baseline, textPaint);
    }
}
