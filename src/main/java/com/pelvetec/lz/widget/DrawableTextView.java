/*
 * Places up to four resource images around the text at positions computed from the view size,
 * gravity and text bounds. init reads resource ids, per-side sizes and a shared gap from
 * attributes. On the first onDraw, when width and height are known, drawImage loads each non-zero
 * resource, sets its bounds and installs it with setCompoundDrawables. The isDrawImg flag limits
 * this to one pass, and only cleanRightImg clears it, so later text or size changes don't move the
 * images.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pelvetec.lz.R;

/**
 * 可在四个方向显示图片的TextView
 */
public class DrawableTextView extends AppCompatTextView {
    private Context context;
    private int imgResLeft;
    private int imgResTop;
    private int imgResRight;
    private int imgResBottom;

    private float imgWidthLeft;
    private float imgHeightLeft;
    private float imgWidthTop;
    private float imgHeightTop;
    private float imgWidthRight;
    private float imgHeightRight;
    private float imgWidthBottom;
    private float imgHeightBottom;
    private float imgPadding;

    private boolean isDrawImg = false;
    private int direction;


    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView, defStyleAttr, 0);
        // Attributes are read by index within R.styleable.DrawableTextView; a resource id of 0
        // means no image on that side, and missing sizes become 0 pixels.
        imgResLeft = typedArray.getResourceId(6, 0);
        imgResTop = typedArray.getResourceId(8, 0);
        imgResRight = typedArray.getResourceId(7, 0);
        imgResBottom = typedArray.getResourceId(1, 0);
        direction = typedArray.getInteger(0, 0);

        imgWidthLeft = typedArray.getDimensionPixelSize(10, 0);
        imgHeightLeft = typedArray.getDimensionPixelSize(3, 0);

        imgWidthTop = typedArray.getDimensionPixelSize(12, 0);
        imgHeightTop = typedArray.getDimensionPixelSize(5, 0);


        imgWidthRight = typedArray.getDimensionPixelSize(11, 0);
        imgHeightRight = typedArray.getDimensionPixelSize(4, 0);

        imgWidthBottom = typedArray.getDimensionPixelSize(9, 0);
        imgHeightBottom = typedArray.getDimensionPixelSize(2, 0);
        imgPadding = typedArray.getDimensionPixelSize(13, 0);
    }


    private void drawImage() {
        // Set first so the following draw passes do not rebuild the drawables.
        isDrawImg = true;
        Drawable left = null;
        Drawable top = null;
        Drawable right = null;
        Drawable bottom = null;
        if (imgResLeft != 0) {
            left = ContextCompat.getDrawable(context, imgResLeft);
        }
        if (imgResTop != 0) {
            top = ContextCompat.getDrawable(context, imgResTop);
        }
        if (imgResRight != 0) {
            right = ContextCompat.getDrawable(context, imgResRight);
        }
        if (imgResBottom != 0) {
            bottom = ContextCompat.getDrawable(context, imgResBottom);
        }
        Rect textRect = new Rect();
        // Measures the tight bounding box of the current text with the view's paint; its width and
        // height drive every offset below.
        getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), textRect);
        float textWidth = textRect.width();
        float textHight = textRect.height();

        if (left != null) {
            // Left and right images are offset horizontally only, and their top stays at 0.
            int left1 = getLeftPadding(textWidth, textHight);
            left.setBounds(left1, 0, left1 + (int) imgWidthLeft, (int) imgHeightLeft);
        }
        if (top != null) {
            // Places the top image above the text's vertical centre: with a height of 100, text
            // height 20, gap 8 and a top image 24 high, top1 is 50-10-8-24 = 8; getHeight()/2 is
            // integer division.
            int top1 = (int) (getHeight() / 2 - (textHight / 2) - imgPadding - imgHeightTop);
            top.setBounds(0, top1, (int) imgWidthTop, top1 + (int) imgHeightTop);
        }
        if (right != null) {
            int right1 = getRightPadding(textWidth, textHight);
            right.setBounds(right1, 0, right1 + (int) imgWidthRight, (int) imgHeightRight);
        }
        if (bottom != null) {
            // With the same numbers and a bottom image height of 24, bottom1 is 50+10+8 = 68.
            int bottom1 = (int) (getHeight() / 2 + (textHight / 2) + imgPadding);
            bottom.setBounds(0, bottom1, (int) imgWidthBottom, bottom1 + (int) imgHeightBottom);
        }
        setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isDrawImg) {
            drawImage();
        }
    }

    /**
     * Drops the right image: clearing the flag and invalidating makes the next onDraw rebuild all
     * drawables without a right resource.
     */
    public void cleanRightImg() {
        isDrawImg = false;
        imgResRight = 0;
        invalidate();
    }

    /**
     * Returns the x where the left image starts, comparing gravity by exact value, so any
     * combination not listed returns 0. Centred example: width 200, text width 60, gap 8 and a
     * left image 24 wide give 100-30-8-24 = 38, which puts the image 8 pixels left of the text.
     */
    private int getLeftPadding(float textWidht, float textHeight) {
        int padding = 0;
        if (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_HORIZONTAL || getGravity() == (Gravity.TOP | Gravity.CENTER_HORIZONTAL) || getGravity() == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
            padding = (int) (getWidth() / 2 - (textWidht / 2) - imgPadding - imgWidthLeft);
        } else if (getGravity() == Gravity.LEFT || getGravity() == (Gravity.TOP | Gravity.LEFT) || getGravity() == (Gravity.BOTTOM | Gravity.LEFT) || getGravity() == (Gravity.CENTER_VERTICAL | Gravity.LEFT)) {
            padding = 0;
        } else if (getGravity() == Gravity.RIGHT || getGravity() == (Gravity.TOP | Gravity.RIGHT) || getGravity() == (Gravity.BOTTOM | Gravity.RIGHT) || getGravity() == (Gravity.CENTER_VERTICAL | Gravity.RIGHT)) {
            // For right gravity it subtracts the right image and its gap, the text, another gap
            // and the left image width from the full width.
            padding = (int) (getWidth() - imgWidthRight - (imgWidthRight != 0 ? imgPadding : 0) - textWidht - imgPadding - imgWidthLeft);
        }
        return padding;
    }

    /**
     * Mirrors getLeftPadding for the right image. Centred with width 200, text width 60, gap 8 and
     * a right image 24 wide, it returns 100+30+8+24 = 162.
     */
    private int getRightPadding(float textWidth, float textHeight) {
        int padding = 0;
        if (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_HORIZONTAL || getGravity() == (Gravity.TOP | Gravity.CENTER_HORIZONTAL) || getGravity() == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
            padding = (int) (getWidth() / 2 + (textWidth / 2) + imgPadding + imgWidthRight);
        } else if (getGravity() == Gravity.LEFT || getGravity() == (Gravity.TOP | Gravity.LEFT) || getGravity() == (Gravity.BOTTOM | Gravity.LEFT) || getGravity() == (Gravity.CENTER_VERTICAL | Gravity.LEFT)) {
            padding = (int) (imgWidthLeft + (imgWidthLeft != 0 ? imgPadding : 0) + textWidth + imgPadding + imgWidthLeft);
        } else if (getGravity() == Gravity.RIGHT || getGravity() == (Gravity.TOP | Gravity.RIGHT) || getGravity() == (Gravity.BOTTOM | Gravity.RIGHT) || getGravity() == (Gravity.CENTER_VERTICAL | Gravity.RIGHT)) {
            padding = 0;
        }
        return padding;
    }
}
