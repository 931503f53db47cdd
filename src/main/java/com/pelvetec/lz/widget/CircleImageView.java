/*
 * Draws an ImageView's drawable as a circle, with an optional coloured ring round it. The drawable
 * is rendered once into a bitmap the size of the padded content area and cached. onDraw then
 * paints that bitmap through a shader into a circle. Changing the drawable or the view size clears
 * the cache, so the next draw rebuilds it.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that draws its image cropped to a circle, inside an optional ring of borderColor.
 * The ring is borderWidth wide (2dp by default) and transparent until a colour is set.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor = Color.TRANSPARENT;
    private int borderWidth;
    /**
     * Cached render of the drawable at content-area size; null means it must be rebuilt on the
     * next draw.
     */
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 2dp to pixels, rounding to nearest; for example, density 2.75 gives 5.5 + 0.5 =
        // 6.
        borderWidth = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * The value is taken as pixels, unlike the dp default set in the constructor.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The cached bitmap still shows the old drawable, so it is dropped.
        bitmap = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached bitmap was sized for the old content area.
        bitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when padding uses up the view; this also keeps createBitmap from
        // getting a zero size.
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The circle fits the shorter side of the content area, centred in it.
        float radius = Math.min(width, height) / 2f;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (bitmap == null) {
                bitmap = toBitmap(drawable, width, height);
            }
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // The bitmap starts at 0,0 but the content area starts at the padding offset, so the
            // shader is moved to line up with it.
            matrix.setTranslate(getPaddingLeft(), getPaddingTop());
            shader.setLocalMatrix(matrix);
            bitmapPaint.setShader(shader);
            // When a ring is shown, the image shrinks by the full border width so the ring covers
            // no part of it.
            canvas.drawCircle(cx, cy, radius - (borderColor != Color.TRANSPARENT ? borderWidth : 0), bitmapPaint);
        }
        if (borderColor != Color.TRANSPARENT && borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so the radius is cut by half the width to keep the
            // outer edge on the circle.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }

    /**
     * Draws the drawable scaled to cover width x height, centred, as ImageView's centerCrop does.
     */
    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            // Colour drawables have no size of their own: fill the whole area.
            drawable.setBounds(0, 0, width, height);
        } else {
            // Uses the larger ratio so both sides are covered. For a 100x50 area and a 200x200
            // drawable, the scale is 0.5, the size 100x100, and top is -25, so the excess is
            // cropped evenly.
            float scale = Math.max((float) width / dw, (float) height / dh);
            int sw = Math.round(dw * scale);
            int sh = Math.round(dh * scale);
            int left = (width - sw) / 2;
            int top = (height - sh) / 2;
            drawable.setBounds(left, top, left + sw, top + sh);
        }
        drawable.draw(canvas);
        return result;
    }
}
