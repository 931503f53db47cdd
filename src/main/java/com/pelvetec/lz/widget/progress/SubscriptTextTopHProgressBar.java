/*
 * Draws a horizontal progress bar with round ends and a text label above it that follows the end
 * of the filled part. Colours, sizes, spacings, text and starting progress are read once in init;
 * the setters and update change progress, maximum or text and call invalidate to redraw. onDraw
 * lays out the track, the filled part and the label, then works out the height the content needs.
 * When that height changes it calls requestLayout, so onMeasure can apply it to any side set to
 * wrap_content.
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
 * 具有文本的下标的水平progressBar
 * 属性取自 R.styleable.SubscriptTextHProgressBar
 */
public class SubscriptTextTopHProgressBar extends View {

    //标识的内容
    private String text;

    //标识的文字颜色
    private int textColor;

    //线条颜色
    private int pgColor;

    //背景颜色
    private int bgColor;

    //标识的文字大小
    private float textSize;

    //矩形线条宽度
    private float pgWidth;

    //三角形的颜色
    private int triangColor;

    //三角形和进度条的距离
    private float triangPgSpace;

    //三角形和文字的间距
    private float triangTextSpace;

    //三角形的边长
    private float triangLenght;

    //进度
    private float mProgress = 0;

    //最大进度
    private float MAX_PROGRESS = 100;

    //上下文
    private Context mContext;

    //进度条背景画笔
    private Paint mPaint;

    //文字的画笔
    private Paint textPaint;

    //三角形的画笔
    private Paint triangPaint;

    //要绘制的view的默认宽度
    private int defaultWidth = getWidth();

    //要绘制的view的默认高度
    private int defaultHeight = (int) getResources().getDimension(R.dimen.qb_px_38);

    /**
     * Holds the animator most recently started by update; each call to update creates a new one.
     */
    private ValueAnimator animator;

    /**
     * Passes a null attribute set down the chain, so init falls back to every default value.
     */
    public SubscriptTextTopHProgressBar(Context context) {
        this(context, null);
    }

    public SubscriptTextTopHProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stores the context before init, because init reads the styled attributes through mContext.
     */
    public SubscriptTextTopHProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    public SubscriptTextTopHProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init(attrs);
    }

    /**
     * 初始化方法
     *
     * @param attrs 属性
     */
    public void init(AttributeSet attrs) {
        // Each part gets its own anti-aliased paint, so changing the colour or width for one part
        // does not change the others.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        triangPaint = new Paint();
        triangPaint.setAntiAlias(true);
        // The attributes are read by their index in the SubscriptTextHProgressBar array, not by
        // named constants. The order of the attributes declared there must therefore match indices
        // 0 to 10.
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SubscriptTextHProgressBar);
        bgColor = mTypedArray.getColor(0, getResources().getColor(R.color.color_D9F0FF));
        pgColor = mTypedArray.getColor(2, getResources().getColor(R.color.colorPrimary));
        pgWidth = mTypedArray.getDimension(3, getResources().getDimension(R.dimen.qb_px_11));
        text = mTypedArray.getString(4);
        textColor = mTypedArray.getColor(5, getResources().getColor(R.color.colorPrimary));
        textSize = mTypedArray.getDimension(6, getResources().getDimension(R.dimen.qb_px_14));
        triangPgSpace = mTypedArray.getDimension(9, getResources().getDimension(R.dimen.qb_px_2));
        // The starting progress is read as an integer and widened to float, with a default of 0.
        mProgress = (float) mTypedArray.getInteger(1, 0);
        triangTextSpace = mTypedArray.getDimension(10, getResources().getDimension(R.dimen.qb_px_2));
        triangLenght = mTypedArray.getDimension(8, getResources().getDimension(R.dimen.qb_px_8));
        triangColor = mTypedArray.getColor(7, getResources().getColor(R.color.colorPrimary));
        //一定要主动调用recycle()方法,好习惯的养成
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Content width and height, with padding removed.
        float mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float mHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        String textHDisplayValue;
        // Non-empty custom text replaces the percentage label. Otherwise progress 45 with maximum
        // 60 gives 45 / 60 * 100 = 75, shown as "75.0%".
        if (!TextUtils.isEmpty(text)) {
            textHDisplayValue = text;
        } else {
            textHDisplayValue = String.format("%.1f", (mProgress / MAX_PROGRESS * 100)) + "%";
        }
        float textHDisplayValueWidth = textPaint.measureText(textHDisplayValue);
        /**
         * 绘制进度
         */
        mPaint.setColor(bgColor);
        // A round cap extends each line by pgWidth / 2 beyond its end points, so the start is
        // inset by half the width to keep the cap inside the view.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(pgWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        /**
         * 绘制矩形
         */
        float y = (pgWidth / 2) + getPaddingTop() + textSize + triangTextSpace + getPaddingTop();
        float startWidth = pgWidth / 2 + getPaddingLeft();
        float endWidth = mWidth - pgWidth / 2;
        // The filled length is proportional to progress. For example, progress 50 of 100 with
        // start 10 and end 210 gives 0.5 * 200 = 100.
        float wlenght = mProgress / MAX_PROGRESS * (endWidth - startWidth);
        // The whole track is drawn in bgColor first, then the filled part in pgColor over it from
        // the same start.
        canvas.drawLine(startWidth, y, endWidth, y, mPaint);
        mPaint.setColor(pgColor);
        canvas.drawLine(startWidth, y, pgWidth / 2 + getPaddingLeft() + wlenght, y, mPaint);
        /**
         * 绘制文字
         */
        textPaint.setStrokeWidth(0);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        float textHStartWidth = pgWidth / 2 + getPaddingLeft();
        // The label is centred on the end of the fill, but it is pinned at the left start when
        // that end lies within one label width of the left. For example, with start 10, fill 20
        // and label width 40, 30 <= 40, so x stays 10. It is pinned at mWidth minus the label
        // width when the fill end comes within one label width of the right edge.
        if (textHStartWidth + wlenght <= textHDisplayValueWidth) {
            textHStartWidth = pgWidth / 2 + getPaddingLeft();
        } else if (textHStartWidth + wlenght >= mWidth - textHDisplayValueWidth) {
            textHStartWidth = mWidth - textHDisplayValueWidth;
        } else {
            textHStartWidth = textHStartWidth + wlenght - textHDisplayValueWidth / 2;
        }
        // The text baseline sits at the top edge of the bar (y - pgWidth / 2), raised by the text
        // spacing.
        float textHStatHeight = y - pgWidth + (pgWidth / 2) - triangTextSpace;
        canvas.drawText(textHDisplayValue, textHStartWidth, textHStatHeight, textPaint);
        // This is the height the drawn content needs. A layout is requested only when the
        // whole-pixel value differs, so once the height is stable, redraws stop asking for layout.
        float height = pgWidth + textHStatHeight + triangTextSpace + getPaddingBottom() + getPaddingTop();
        if (defaultHeight != (int) height) {
            defaultHeight = (int) height;
            this.requestLayout();
        }
    }

    /**
     * 重写onMesure方法,测量自定义view的大小
     *
     * @param widthMeasureSpec  指定的宽度
     * @param heightMeasureSpec 指定的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the measured size first, and that measured width is kept as the width to use
        // for wrap_content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        defaultWidth = getMeasuredWidth();
        //获得宽度的测量模式
        int widthSizeMode = MeasureSpec.getMode(widthMeasureSpec);
        //从系统提供的属性widthMeastureSpec获得宽度的大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //获得高度的测量模式
        int heightSizeMode = MeasureSpec.getMode(heightMeasureSpec);
        //从系统提供的属性heightMeasureSpec获得高度的大小
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //当view的宽或高编写为wrap_content时，我们必须自己设置大小,否则就是填充整个布局文件的宽高
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, defaultHeight);
        }
    }

    /**
     * 获得进度条进度
     *
     * @return 当前绘制进度
     */
    public float getProgress() {
        return mProgress;
    }

    /**
     * 设置当前进度
     *
     * @param mProgress float类型进度
     */
    public void setProgress(float mProgress) {
        // Values above the maximum are clamped to it; values below zero are stored as given.
        if (mProgress > MAX_PROGRESS) {
            this.mProgress = MAX_PROGRESS;
        } else {
            this.mProgress = mProgress;
        }
        invalidate();
    }

    /**
     * 设置最大进度
     *
     * @param mProgress float类型最大进度
     */
    public void setProgressMax(float mProgress) {
        // The current progress is not clamped against the new maximum until it is next set.
        this.MAX_PROGRESS = mProgress;
        invalidate();
    }

    /**
     * 设置进度和最大进度
     *
     * @param mProgress int类型进度
     * @param maxValue  int类型最大进度
     */
    public void setProgressAndMax(int mProgress, int maxValue) {
        // The maximum is set first, so setProgress clamps against the new value.
        this.MAX_PROGRESS = maxValue;
        setProgress(mProgress);
    }

    /**
     * 设置文字内容
     *
     * @param mText 文字内容字符串
     */
    public void setText(String mText) {
        this.text = mText;
        invalidate();
    }

    /**
     * 设置文字和进度内容
     *
     * @param mText     文字内容字符串
     * @param mProgress float类型进度
     */
    public void setTextAndProgress(String mText, float mProgress) {
        // This uses the same clamping as setProgress. A non-empty text here hides the percentage
        // label.
        this.text = mText;
        if (mProgress > MAX_PROGRESS) {
            this.mProgress = MAX_PROGRESS;
        } else {
            this.mProgress = mProgress;
        }
        invalidate();
    }

    /**
     * 带有动画的进度效果
     *
     * @param maxValue    最大值
     * @param targetValue 目标值
     */
    public void update(float maxValue, float targetValue) {
        // The maximum takes effect at once, and a target above it is lowered to the maximum before
        // the animation starts.
        MAX_PROGRESS = maxValue;
        if (targetValue > maxValue) {
            targetValue = MAX_PROGRESS;
        }
        // The animation runs from the current progress to the target over 300 ms at a constant
        // rate and plays once.
        animator = ObjectAnimator.ofFloat(mProgress, targetValue);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value straight into mProgress and redraws,
                // without going through setProgress.
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

}
