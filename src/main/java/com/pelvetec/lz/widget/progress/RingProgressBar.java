/*
 * Draws a circular progress indicator: a ring, a clockwise arc starting at twelve o'clock whose
 * sweep is the progress share of 360 degrees, an optional dot at the arc's end, and up to two
 * centered lines of text. init reads colors, widths, texts and a starting progress from
 * attributes, then converts that progress to an angle once. setProgress, setProgressAndMax and
 * update animate mAngle from its current value to the new target. Each animation frame redraws
 * through onDraw. The text setters only store the string and redraw.
 */
package com.pelvetec.lz.widget.progress;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * 带进度的进度条
 */
public class RingProgressBar extends View {

    // 画笔
    private Paint mPaint;

    // 尺寸
    // 标准的圆环(背景)的画笔宽度
    private float roundWidth;
    // 进度的画笔宽度
    private float pgWidth;

    // 字体
    // 中央的字
    private float textSize;
    private String mText;
    private int textColor;

    // 圆环
    // 圆环外部颜色
    private int outRoundColor;
    // 圆环进度颜色
    private int progressBarColor;
    // 内圆颜色
    private int inRoundColor;

    // 进度条
    // 进度(考虑到一般是整型，属性是浮点型的)
    private float mProgress = 0;
    // 进度对应的角度值
    private int mAngle;
    // 最大进度（默认最大进度为100）
    private float MAX_PROGRESS = 100;
    // 设置中间小字体的进度值
    private String mTextSmall;
    // 设置中间小字体的进度值颜色
    private int textSmallColor;
    // 设置中间小字体的进度值字体大小
    private float textSmallSize;
    // 设置中间大字与小字中间的间距
    private float textAndSmallTextSpace;
    //是否显示球
    private boolean isShowBall;
    //是否加粗进度
    private boolean isBold;

    /**
     * Holds the most recent angle animation; each setProgress call replaces it with a new one.
     */
    private ValueAnimator animator;

    private Context mContext;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init(attrs);
    }

    public void init(AttributeSet attrs) {

        mPaint = new Paint();
        //设置画笔样式
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Values are read by index into the RingProgressBar styleable array, so these positions
        // must match that array's order.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        outRoundColor = typedArray.getColor(9,
                getResources().getColor(R.color.color_EBEBEB));
        inRoundColor = typedArray.getColor(6,
                getResources().getColor(R.color.color_EBEBEB));
        progressBarColor = typedArray.getColor(10,
                getResources().getColor(R.color.colorAccent));
        isBold = typedArray.getBoolean(13, false);
        isShowBall = typedArray.getBoolean(7, true);
        roundWidth = typedArray.getDimension(8,
                getResources().getDimension(R.dimen.qb_px_10));
        // The progress stroke width falls back to the ring width when it is not set.
        pgWidth = typedArray.getDimension(11, roundWidth);
        mText = typedArray.getString(0);
        mTextSmall = typedArray.getString(3);
        // These fallbacks are raw pixel values, since getDimension returns its default unchanged.
        textSize = typedArray.getDimension(2, 24);
        textSmallSize = typedArray.getDimension(5, 12);
        textColor = typedArray.getColor(1, Color.BLACK);
        textSmallColor = typedArray.getColor(4, Color.BLACK);
        textAndSmallTextSpace = typedArray.getDimension(15, 8);
        mProgress = typedArray.getInteger(12, 0);
        // Clamps the inflated progress to MAX_PROGRESS and sets the initial sweep directly, so the
        // first draw needs no animation.
        getmAngle(mProgress);
        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both center coordinates come from the width alone, so the ring is centered vertically
        // only when height equals width; with width 200 and roundWidth 10, outRadius is 95 and the
        // ring and arc are drawn at radius 85.
        int center = getWidth() / 2;
        //圆环（空心）半径
        int outRadius = (int) (center - roundWidth / 2);

        mPaint.setStrokeWidth(roundWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        //绘制内圆区域
        mPaint.setColor(inRoundColor);
        int intRadius = (int) (outRadius - roundWidth);
        canvas.drawCircle(center, center, intRadius, mPaint);
        mPaint.setStrokeWidth(pgWidth);
        //绘制进度条进度
        mPaint.setColor(progressBarColor);
        RectF oval = new RectF(center - intRadius, center - intRadius, center + intRadius, center + intRadius); //用于定义的圆弧的形状和大小的界限
        // Start angle -90 puts the arc's start at twelve o'clock; Android sweeps clockwise, so 25
        // of 100 gives mAngle 90 and the arc ends at three o'clock.
        canvas.drawArc(oval, -90, mAngle, false, mPaint);
        // The dot transforms are undone by restore, so the text translation below starts from the
        // untransformed canvas.
        canvas.save();
        if (isShowBall) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.translate(center, center);
            // Rotating by mAngle - 90 and then moving out by intRadius puts the dot on the arc's
            // end; for mAngle 90 the rotation is 0 and the dot sits at three o'clock, filled in
            // the progress color with radius roundWidth.
            canvas.rotate(mAngle - 90);
            canvas.translate(intRadius, 0);
            canvas.drawCircle(0, 0, roundWidth, mPaint);
        }
        canvas.restore();
        //移动画布到文字绘制的起点
        if (!TextUtils.isEmpty(mTextSmall)) {
            // With a second line, the origin is lifted by textSize so the main text's baseline,
            // drawn at y = textSize, falls on the center line; without it, the baseline lands at
            // height/2 + textSize/2.
            canvas.translate(center, center - textSize);
        } else {
            canvas.translate(center, getHeight() / 2 - (textSize / 2));
        }
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(textColor);
        if (!TextUtils.isEmpty(mText)) {
            mPaint.setTextSize(textSize);
            float textWidth = mPaint.measureText(mText);
            canvas.drawText(mText, -textWidth / 2, textSize, mPaint);
            if (!TextUtils.isEmpty(mTextSmall)) {
                mPaint.setTextSize(textSmallSize);
                mPaint.setColor(textSmallColor);
                textWidth = mPaint.measureText(mTextSmall);
                // The small line is drawn only when the main text is non-empty; its baseline sits
                // textSize/2 + textSmallSize plus the converted spacing below the shifted origin.
                canvas.drawText(mTextSmall, -textWidth / 2, (textSize / 2) + textSmallSize + CommonUtils.dip2px(mContext, textAndSmallTextSpace), mPaint);
            }
        }
        canvas.translate(center, center - textSize);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 获得进度
     */
    public float getProgress() {
        return mProgress;
    }

    /**
     * 设置进度（加入动画效果）
     */
    public void setProgress(final int progress) {
        // Values above MAX_PROGRESS clamp to a full 360-degree circle; otherwise the angle is the
        // truncated share, e.g. progress 30 with maximum 200 gives 10800 / 200 = 54 degrees.
        int angle;
        if (progress > MAX_PROGRESS) {
            mProgress = MAX_PROGRESS;
            angle = 360;
        } else {
            mProgress = progress;
            angle = (int) (progress * 360 / MAX_PROGRESS);
        }
        // The animation runs from the angle currently drawn to the new one over 300 ms at constant
        // speed, so mAngle trails mProgress while it runs.
        animator = ObjectAnimator.ofInt(mAngle, angle);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the intermediate angle and redraws.
                mAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 设置进度角度(根据当前进度计算角度)
     */
    private void getmAngle(float progress) {
        // Uses the same clamping as setProgress but sets mAngle immediately, without animation.
        if (progress > MAX_PROGRESS) {
            mProgress = MAX_PROGRESS;
            mAngle = 360;
        } else {
            mProgress = progress;
            mAngle = (int) (progress * 360 / MAX_PROGRESS);
        }
    }

    /**
     * 设置进度最大值
     */
    public void setProgressMax(int pMax) {
        // Changing the maximum does not recompute mAngle; the new maximum affects the arc only
        // from the next setProgress or update call.
        MAX_PROGRESS = pMax;
        invalidate();
    }

    /**
     * 设置进度
     *
     * @param progress 当前进度
     * @param pMax     最大值
     */
    public void setProgressAndMax(int progress, int pMax) {
        // The maximum is stored before setProgress so that both the clamp and the angle use it.
        MAX_PROGRESS = pMax;
        setProgress(progress);
    }

    /**
     * 获得中心字体
     */
    public String getText() {
        return mText;
    }


    /**
     * 设置显示字体
     */
    public void setText(String mText) {
        this.mText = mText;
        invalidate();
    }

    public void setTextSmall(String mText) {
        this.mTextSmall = mText;
        invalidate();
    }

    /**
     * Both max and progress are truncated to integers before use, so max 99.9 becomes 99 and
     * progress 12.7 becomes 12; the text is stored without its own invalidate and appears on the
     * redraws the animation triggers.
     */
    public void update(float max, float progress, String text) {
        mText = text;
        MAX_PROGRESS =(int) max;
        setProgress((int) progress);

    }

}
