/*
 * Draws a horizontal progress bar with optional captions: a left label and a right-aligned label
 * on top, and below them a rounded track with a filled part proportional to progress over max.
 * Styling comes from the HProgressBar styleable in initAttributes, and the setters and
 * animateProgress change state and invalidate so that onDraw repaints. onDraw also works out the
 * height the content needs and calls requestLayout when it changes, and onMeasure uses that height
 * for wrap_content.
 */
package com.pelvetec.lz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.LinearInterpolator;

import com.pelvetec.lz.R;

/**
 * 自定义水平进度条
 */
public class HProgressBar extends View {
    private Paint paint;
    private float progress = 0;//进度条当前的进度
    private float max = 100;

    private int backgroundColor;
    private int progressColor;//进度条颜色
    private float strokeWidth;//进度条的粗细
    //左边的描述文本
    private String leftText;
    private int leftTextColor;
    private float leftTextSize;

    //右侧的文本
    private String rightText;
    private int rightTextColor;
    private float rightTextSize;
    private float offsetY;
    // 计算控件的物理尺寸；
    private int measuredWidth = getWidth();
    /**
     * Height reported for wrap_content; it starts at 50 and is replaced by the value onDraw
     * computes from text sizes, offset and stroke width.
     */
    private int measuredHeight = 50;
    private ValueAnimator animator;
    private Context context;

    /**
     * Every constructor path ends in initAttributes, which needs context assigned first because it
     * calls context.obtainStyledAttributes.
     */
    public HProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initAttributes(attrs);
    }

    public HProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    public HProgressBar(Context context) {
        this(context, null);
    }

    public HProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化属性
     *
     * @param attrs
     */
    public void initAttributes(AttributeSet attrs) {
        //初始化画笔对象；
        paint = new Paint();
        //抗锯齿；
        paint.setAntiAlias(true);
        // Attributes are read by position within R.styleable.HProgressBar, so each index must
        // match that array's order, or values land in the wrong fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HProgressBar);
        backgroundColor = typedArray.getColor(0, getResources().getColor(R.color.color_D9F0FF));
        progressColor = typedArray.getColor(5, getResources().getColor(R.color.color_40B3FD));
        strokeWidth = typedArray.getDimension(6, getResources().getDimension(R.dimen.qb_px_8));
        //左侧文本
        leftText = typedArray.getString(2);
        leftTextColor = typedArray.getColor(3, getResources().getColor(R.color.textcolor_404040));
        leftTextSize = typedArray.getDimension(4, getResources().getDimension(R.dimen.qb_px_12));
        offsetY = typedArray.getDimension(10, getResources().getDimension(R.dimen.qb_px_6));
        //右侧文本
        rightText = typedArray.getString(7);
        rightTextSize = typedArray.getDimension(9, getResources().getDimension(R.dimen.qb_px_12));
        rightTextColor = typedArray.getColor(8, getResources().getColor(R.color.color_40B3FD));
        //进度条当前进度值
        progress = typedArray.getInteger(1, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The Paint is shared with the bar drawing, so the stroke width left from the previous
        // frame is cleared before drawing text.
        paint.setStrokeWidth(0);
        float leftSize = leftTextSize;
        float rightSize = rightTextSize;
        // Each caption's baseline sits at y equal to its text size. An empty caption sets its size
        // to 0, so it takes no vertical room below.
        if (!TextUtils.isEmpty(leftText)) {
            //绘制左边文本
            paint.setColor(leftTextColor);
            paint.setTextSize(leftTextSize);
            canvas.drawText(leftText, 0, leftTextSize, paint);

        } else {
            leftSize = 0;
        }
        //绘制右侧文本
        if (!TextUtils.isEmpty(rightText)) {
            paint.setColor(rightTextColor);
            paint.setTextSize(rightTextSize);
            float textWidth = paint.measureText(this.rightText);
            canvas.drawText(rightText, getWidth() - textWidth, rightTextSize, paint);
        } else {
            rightSize = 0;
        }
        //绘制进度条背景
        paint.setColor(backgroundColor);
        //设置进度条头部是圆形
        paint.setStrokeCap(Paint.Cap.ROUND);
        //填充的方式
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The bar sits below the taller caption plus offsetY, and half the stroke is added because
        // a line's stroke is centred on y. For example, offsetY 6, captions 12 and 14, and stroke
        // 8 give y = 6 + 14 + 4 = 24.
        float y = offsetY + (leftSize > rightSize ? leftSize : rightSize) + strokeWidth / 2;
        // The track is inset by half the stroke at both ends so the round caps, which extend past
        // the endpoints, stay inside the view.
        float endHead = strokeWidth / 2;
        float endTail = getWidth() - strokeWidth / 2;
        canvas.drawLine(endHead, y, endTail, y, paint);
        //绘制进度条
        paint.setColor(progressColor);
        float percent = progress / max;
        // The fill spans the same inset width scaled by progress/max. With width 200, stroke 8 and
        // progress 50 of 100, the end is 0.5 × 192 + 4 = 100.
        float endTail1 = percent * (getWidth() - strokeWidth) + (strokeWidth / 2);
        canvas.drawLine(endHead, y, endTail1, y, paint);
        //计算当前控件所占的物理尺寸；
        float v = offsetY + (leftSize > rightSize ? leftSize : rightSize) + strokeWidth;
        int physicalHeight = (int) v;
        if (measuredHeight != physicalHeight) {
            measuredHeight = physicalHeight;
            requestLayout();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When neither dimension is wrap_content, the size from super.onMeasure stays in effect.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽度的测试模式；
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //设置控件的宽高；
        //wrap_content
        if (getLayoutParams().width == LayoutParams.WRAP_CONTENT && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(measuredWidth, measuredHeight);
            //只有宽度wrap_content
        } else if (getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(measuredWidth, height);
            //只有高度wrao_content
        } else if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, measuredHeight);
        }
    }


    public float getProgress() {
        return progress;
    }

    /**
     * Values above max are capped at max; values below zero are stored as given.
     */
    public void setProgress(float progress) {
        if (progress > max) {
            this.progress = max;
        } else {
            this.progress = progress;
        }
        invalidate();
    }

    public void setProgressMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        invalidate();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        invalidate();
    }

    //提供方法让用户携带数据完成
    public void animateProgress(float max, float progress, String leftText, String rightText) {
        // Captions and max are set directly, and progress is animated linearly from its current
        // value to the target over 300 ms. Each frame stores the animated value and invalidates,
        // which also repaints the new captions. Unlike setProgress, the target is not capped at
        // max.
        this.leftText = leftText;
        this.rightText = rightText;
        this.max = max;
        //利用属性动画绘制
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                HProgressBar.this.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
