/*
 * Draws a clickable rounded bar: a full-width background, a foreground fill whose width follows
 * progress as a percentage of max, and optional centred text on top. Colors, max, progress, text
 * and text size come from the myProgressButton styleable, and setters change them afterwards.
 * onTouchEvent reports a finger lift to the registered OnProgressButtonClickListener.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;

public class ProgressButton extends View {

    private int backgroundColor, foregroundColor; //背景色，前景色
    private int progress, textColor; //进度
    private int max;

    private String text; //文本信息
    private float textSize;

    private OnProgressButtonClickListener listener; //点击事件监听器

    private Paint paint;
    private Paint.FontMetrics fontMetrics;

    /**
     * Computed once per instance from an application-context dimension resource through
     * CommonUtils.convertDimension, and used for every rounded corner.
     */
    private int radius = CommonUtils.convertDimension(ApplicationManage.getApplicationContext(),
            ApplicationManage.getApplicationContext().getResources().getDimension(R.dimen.qb_px_18)); // 进度显示控件圆角

    /**
     * Radii as x/y pairs for top-left, top-right, bottom-right and bottom-left, the order
     * Path.addRoundRect expects. onDraw rewrites all eight each time it draws the fill.
     */
    private float[] corners = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    private String logTag = "ProgressButton";

    /**
     * 进度条的点击事件
     */
    public interface OnProgressButtonClickListener {
        void onClick();
    }

    /**
     * These defaults are overwritten by initAttributes, whose own fallbacks apply when an
     * attribute is absent, so the effective default text size is 20, not 10.
     */
    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.progress = 0; //默认进度为0
        this.textColor = Color.WHITE; //默认文本颜色
        this.textSize = 10;
        this.max = 100;

        initAttributes(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.progress = 0; //默认进度为0
        this.textColor = Color.WHITE; //默认文本颜色
        this.textSize = 10;
        this.max = 100;

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.myProgressButton);

        // Attributes are read by position within R.styleable.myProgressButton, so the indexes must
        // match that array's order; colors are read as integers.
        this.backgroundColor = typedArray.getInteger(2, Color.parseColor("#C6C6C6"));
        this.foregroundColor = typedArray.getInteger(3, Color.rgb(20, 131, 214));
        this.textColor = typedArray.getInteger(4, Color.WHITE);
        this.max = typedArray.getInteger(5, 100);
        this.progress = typedArray.getInteger(6, 0);
        this.text = typedArray.getString(7);

        this.textSize = typedArray.getDimension(8, 20.f);

        typedArray.recycle();

        Log.d(logTag, "init");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(logTag, "onDraw");

        // A fresh Paint is made on each draw, so no setting carries over between frames.
        paint = new Paint();
        paint.setAntiAlias(true); //抗锯齿
        paint.setStrokeWidth(5);

        //背景
        RectF rangeF = new RectF(0, 0, getWidth(), getHeight());

        paint.setColor(this.backgroundColor);
        canvas.drawRoundRect(rangeF, radius, radius, paint);

        // 进度条
        paint.setColor(this.foregroundColor);
        float currentProgress = 0;
        // Zero progress draws the background only. The long multiplication keeps progress × 100
        // from overflowing int before the division.
        if (progress != 0) {
            // The clamp is applied to a local percentage of max, so progress keeps the value set.
            int shown = (int) (progress * 100L / this.max);
            if (shown <= 10) { // 进度最小按10显示
                shown = 10;
            }
            if (shown >= 90 && shown != 100) { // 未满100时进度最多按90显示
                shown = 90;
            }
            // The width is scaled against max through that percentage. With max 100 on a 200px
            // view, 5 becomes 10 and draws 20px, 95 becomes 90 and draws 180px, and 100 fills the view.
            currentProgress = (int) ((shown / 100.f) * this.getWidth());

            rangeF = new RectF();
            rangeF.left = 0;
            rangeF.top = 0;
            rangeF.right = currentProgress;
            rangeF.bottom = this.getHeight();
            // Below max only the left corners are rounded, so the fill's right edge is square
            // against the background. At max it fills the width, and all corners round to match
            // the background.
            if (progress < max) {
                // 设置左上、左下为圆角
                corners[0] = radius;
                corners[1] = radius;
                corners[2] = 0;
                corners[3] = 0;
                corners[4] = 0;
                corners[5] = 0;
                corners[6] = radius;
                corners[7] = radius;
            } else {
                // 设置所有角为圆角
                corners[0] = radius;
                corners[1] = radius;
                corners[2] = radius;
                corners[3] = radius;
                corners[4] = radius;
                corners[5] = radius;
                corners[6] = radius;
                corners[7] = radius;
            }
            Path path = new Path();
            // 添加圆角矩形路径
            path.addRoundRect(rangeF, corners, Path.Direction.CW);
            // 绘制进度
            canvas.drawPath(path, paint);
        }
        // 文字提示
        if (!"".equals(this.text) && null != this.text) {
            // Text is drawn only when it is non-null and non-empty.
            paint.setTextSize(this.textSize);
            fontMetrics = paint.getFontMetrics();
            paint.setColor(this.textColor);
            // Places the baseline so the box from ascent to descent is centred vertically. With
            // height 40, ascent -20 and descent 5, this gives 20 - 5 + 12.5 = 27.5, so the text
            // spans 7.5 to 32.5 around a centre of 20.
            float baseLineY = this.getHeight() / 2
                    - fontMetrics.descent
                    + (fontMetrics.descent - fontMetrics.ascent) / 2; //基线

            //居中文本计算
            float x = (this.getMeasuredWidth() - paint.measureText(this.text)) / 2;
            float y = baseLineY;
            canvas.drawText(this.text, x, y, paint);
        }
    }

    /**
     * 设置最大的进度值
     *
     * @param max 最大的进度值
     */
    public void setMax(int max) {
        // Neither this nor setForeground, setTextSize or setTextColor requests a redraw, so their
        // effect appears at the next invalidation. The new max is not checked against the current
        // progress.
        this.max = max;
    }

    /**
     * 设置文本
     *
     * @param text 文本内容
     */
    public void setText(String text) {
        Log.d(logTag, "设置文本提示信息");
        this.text = text;
        this.postInvalidate();
    }

    /**
     * 获取文本
     *
     * @return 文本内容
     */
    public String getText() {
        return this.text;
    }

    /**
     * 设置进度条的前景色
     *
     * @param color 颜色
     */
    public void setForeground(int color) {
        this.foregroundColor = color;
    }

    /**
     * 设置进度条的背景色
     *
     * @param color 颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // This overrides View's method without calling super, so it changes only the color onDraw
        // uses and not the view's own background. postInvalidate lets it be called off the UI
        // thread.
        Log.d(logTag, "设置进度条的背景色");
        this.backgroundColor = color;
        this.postInvalidate();
    }

    /**
     * 设置文本字体大小
     *
     * @param textSize 字体大小
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置文本的颜色
     *
     * @param color 文本颜色
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * 设置进度值
     *
     * @param progress 进度大小
     */
    public void setProgress(int progress) {
        Log.d(logTag, "设置进度值");
        // Values above max are dropped and the previous progress is kept. Negative values are
        // accepted and drawn at the 10 percent minimum.
        if (progress > this.max) {
            return;
        }
        this.progress = progress;
        this.postInvalidate();
    }

    /**
     * 获取最大的进度值
     *
     * @return 最大的进度值
     */
    public int getMax() {
        return this.max;
    }

    /**
     * 获取进度值
     *
     * @return 进度大小
     */
    public int getProgress() {
        return this.progress;
    }

    /**
     * 单击控件,发射事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch event, so later events of the gesture, including
        // ACTION_UP, reach this view. The listener fires on lift wherever the finger ends.
        if (event.getAction() == MotionEvent.ACTION_UP && this.listener != null) {
            this.listener.onClick();
        }
        return true;
    }

    /**
     * 设置单击事件
     *
     * @param l 自定义事件监听器
     */
    public void setOnProgressButtonClickListener(OnProgressButtonClickListener l) {

        this.listener = l;
    }

}
