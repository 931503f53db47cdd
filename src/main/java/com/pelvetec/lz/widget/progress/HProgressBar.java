/*
 * Draws a horizontal progress bar with optional captions above it, one aligned left and one
 * aligned right. Constructor attributes set the colours, sizes, texts and starting progress.
 * onDraw paints the captions, then a full-width round-capped track, then a fill whose length is
 * progress divided by the maximum. onDraw also works out the height that the captions, gap and
 * stroke need; when that differs from the stored default, it stores the new height and requests
 * layout so onMeasure can apply it to a wrap_content height. Setters change the progress, maximum
 * or texts and redraw, while update animates the fill from its current value to a new one.
 */
package com.pelvetec.lz.widget.progress;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.pelvetec.lz.R;

/**
 * 自定义的水平进度条
 */
public class HProgressBar extends View {

    /**
     * One paint is reused for the captions, track and fill, so each stage sets the colour, size or
     * stroke it needs before drawing.
     */
    private Paint mPaint;
    private Context mContext;

    //进度
    private float mProgress = 0;
    //最大进度
    private float MAX_PROGRESS = 100;
    //背景色
    private int bgColor;
    //进度条颜色
    private int pgColor;
    //进度条宽度
    private float pgWidth;
    //左侧文字
    private String leftText;
    //左侧文字颜色
    private int leftTextColor;
    //左侧文字大小
    private float leftTextSize;
    //文字与进度条距离
    private float textPgSpace;
    //右侧文字
    private String rightText;
    //右侧文字颜色
    private int rightTextColor;
    //右侧文字大小
    private float rightTextSize;
    //默认宽度
    private int defaultWidth = getWidth();
    //默认高度
    private int defaultHeight = 50;
    //属性动画
    private ValueAnimator animator;

    public HProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    public HProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        mContext = context;
        init(attributeSet);
    }

    public HProgressBar(Context context) {
        this(context, null);
    }

    public HProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the HProgressBar attributes and falls back to app colour and dimension resources for
     * any that are not set. Progress is read as an integer. The two texts stay null when unset,
     * and onDraw treats that as no caption.
     */
    public void init(AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.HProgressBar);
        bgColor = typedArray.getColor(R.styleable.HProgressBar_bgColor, getResources().getColor(R.color.color_D9F0FF));
        pgColor = typedArray.getColor(R.styleable.HProgressBar_pgColor, getResources().getColor(R.color.color_40B3FD));
        pgWidth = typedArray.getDimension(R.styleable.HProgressBar_pgWidth, getResources().getDimension(R.dimen.qb_px_8));
        leftText = typedArray.getString(R.styleable.HProgressBar_leftText);
        leftTextColor = typedArray.getColor(R.styleable.HProgressBar_leftTextColor, getResources().getColor(R.color.textcolor_404040));
        leftTextSize = typedArray.getDimension(R.styleable.HProgressBar_leftTextSize, getResources().getDimension(R.dimen.qb_px_12));
        textPgSpace = typedArray.getDimension(R.styleable.HProgressBar_textPgSpace, getResources().getDimension(R.dimen.qb_px_6));
        rightText = typedArray.getString(R.styleable.HProgressBar_rightText);
        rightTextSize = typedArray.getDimension(R.styleable.HProgressBar_rightTextSize, getResources().getDimension(R.dimen.qb_px_12));
        rightTextColor = typedArray.getColor(R.styleable.HProgressBar_rightTextColor, getResources().getColor(R.color.color_40B3FD));
        mProgress = typedArray.getInteger(R.styleable.HProgressBar_progress, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the stroke width that the previous frame's bar drawing left at pgWidth, so the
        // captions are not drawn with it.
        mPaint.setStrokeWidth(0);
        // A caption's height is taken as its text size, because the text is drawn with its
        // baseline at y = text size. A missing caption counts as zero height, so it reserves no
        // space above the bar.
        float leftTextHeight = leftTextSize;
        float rightTextHeight = rightTextSize;
        if (!TextUtils.isEmpty(leftText)) {
            //绘制文字
            mPaint.setColor(leftTextColor);
            mPaint.setTextSize(leftTextSize);
            canvas.drawText(leftText, 0, leftTextSize, mPaint);
        } else {
            leftTextHeight = 0;
        }
        //绘制右侧文字
        if (!TextUtils.isEmpty(rightText)) {
            //绘制文字
            mPaint.setColor(rightTextColor);
            mPaint.setTextSize(rightTextSize);
            //确定文字的位置
            float rightWidth = mPaint.measureText(rightText);
            // Right-aligns the caption by starting it at its measured width before the right edge.
            canvas.drawText(rightText, getWidth() - rightWidth, rightTextSize, mPaint);
        } else {
            rightTextHeight = 0;
        }

        //绘制进度条背景
        mPaint.setColor(bgColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(pgWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //计算进度条中线距离控件顶部的距离
        float pgThickness = textPgSpace + (leftTextHeight > rightTextHeight ? leftTextHeight : rightTextHeight) + pgWidth / 2;
        // Both ends are inset by half the stroke so the round caps, which reach half a stroke past
        // each end, stay inside the view.
        canvas.drawLine((pgWidth / 2), pgThickness, getWidth() - (pgWidth / 2), pgThickness, mPaint);
        //绘制进度条
        mPaint.setColor(pgColor);
        //根据百分比算出需要绘制进度条的长度
        float ratio = mProgress / MAX_PROGRESS;
        // The fill length scales over the width minus one stroke, which is the span between the
        // track's cap centres. For example, width 200, stroke 8 and progress 50 of 100 give 96, so
        // the fill runs from x 4 to x 100.
        float pro = ratio * (getWidth() - pgWidth);
        //绘制进度条
        canvas.drawLine(pgWidth / 2, pgThickness, pro + pgWidth / 2, pgThickness, mPaint);
        // The total height the content needs is the bar centre plus the remaining half stroke,
        // truncated to int; with the numbers above it is 26.
        float defaultHeight1 = (int) (textPgSpace + (leftTextHeight > rightTextHeight ? leftTextHeight : rightTextHeight) + pgWidth);
        //高度变化时重新布局
        if (defaultHeight != defaultHeight1) {
            defaultHeight = (int) defaultHeight1;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A wrap_content width takes the width the parent offers, and a wrap_content height the
        // stored default. When neither side wraps, the size from super.onMeasure stands.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, defaultHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, defaultHeight);
        }
    }

    /**
     * 获取进度
     */
    public float getProgress() {

        return mProgress;
    }

    /**
     * 设置进度
     */
    public void setProgress(float progress) {
        // Values above the maximum are clamped to it; any other value, including a negative one,
        // is stored as given.
        if (progress > MAX_PROGRESS) {
            this.mProgress = MAX_PROGRESS;
        } else {
            this.mProgress = progress;
        }
        invalidate();

    }

    /**
     * 设置进度最大值
     */
    public void setProgressMax(float max) {
        // The current progress is not re-clamped, so the fill is redrawn at its existing value
        // against the new maximum.
        MAX_PROGRESS = max;
        invalidate();
    }

    /**
     * 设置进度和最大进度
     */
    public void setProgressAndMax(int progress, int max) {
        // The maximum is set first so that setProgress clamps against the new value.
        MAX_PROGRESS = max;
        setProgress(progress);
    }

    /**
     * 设置左侧文字
     */
    public void setLeftText(String mText) {
        this.leftText = mText;
        invalidate();
    }

    /**
     * 设置右侧文字
     */
    public void setRightText(String mText) {
        this.rightText = mText;
        invalidate();
    }

    /**
     * Stores the captions and the maximum, then animates progress linearly from its current value
     * to the target over 300 ms. Each frame stores the animated value and redraws, which also
     * shows the new captions. Unlike setProgress, this does not clamp the target to the maximum.
     */
    public void update(float max, float progress, String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
        this.MAX_PROGRESS = max;
        animator = ObjectAnimator.ofFloat(mProgress, progress);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();

    }
}
