/*
 * Draws a horizontal bar as a thick round-capped line, with a small upward triangle below it at
 * the progress position and a label under the triangle showing either the given text or the
 * percentage to one decimal. Near either end of the bar, the triangle and label are pinned so the
 * label stays inside the view. After each draw, the height the label needs is stored in
 * defaultHeight, and a relayout is requested when it changes, which onMeasure then uses for
 * wrap_content. Progress changes instantly through setProgress, animates through update, or
 * follows touches when dragging is enabled, with each drag value reported to the listener.
 */
package com.pelvetec.lz.widget.progress;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.pelvetec.lz.R;

/**
 * 说明：水平ProgressBar,下标可带文字
 */
public class SubscriptTextHProgressBar extends View {

    //画笔
    private Paint mPaint;

    // 进度条宽度
    private float pgWidth;

    // 中间文字
    private float textSize;

    //默认高度
    private int defaultHeight = (int) getResources().getDimension(R.dimen.qb_px_38);
    //默认宽度
    private int defaultWidth = getWidth();

    /**
     * Label shown under the marker; when it is empty, the percentage of mProgress over
     * MAX_PROGRESS is shown instead.
     */
    private String text;

    private int textColor;

    // 进度条背景颜色
    private int bgColor;

    // 进度条进度颜色
    private int pgColor;

    /**
     * Base length of the triangle marker; the apex sits a quarter of this length above the base.
     */
    private float triangLenght;


    private Paint textPaint;
    private Paint triangPaint;

    private int triangColor;

    // 进度
    private float mProgress = 0;
    // 最大进度
    private float MAX_PROGRESS = 100;

    private ValueAnimator animator;

    private Context mContext;

    /**
     * Gap between the bottom of the bar stroke and the triangle's base.
     */
    private float triangPgSpace;

    /**
     * Added below the triangle's apex before the label's text size to place the label's baseline.
     */
    private float triangTextSpace;

    /**
     * Receives drag progress; move calls it without a null check, so it must be set before
     * dragging is enabled.
     */
    private onProgressListener onProgressListener;

    //是否可以拖动
    private boolean isDrag = false;


    public SubscriptTextHProgressBar(Context context) {
        this(context, null);
    }

    public SubscriptTextHProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscriptTextHProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);

    }

    public SubscriptTextHProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init(attrs);

    }

    /**
     * Returns this so the call can be chained with setDrag.
     */
    public SubscriptTextHProgressBar setOnProgressListener(onProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    public void init(AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        triangPaint = new Paint();
        triangPaint.setAntiAlias(true);
        // Values are read by index into the styleable array, so these positions must match that
        // array's order.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SubscriptTextHProgressBar);
        bgColor = typedArray.getColor(0,
                getResources().getColor(R.color.color_D9F0FF));
        pgColor = typedArray.getColor(2,
                getResources().getColor(R.color.colorPrimary));
        pgWidth = typedArray.getDimension(3,
                getResources().getDimension(R.dimen.qb_px_11));
        text = typedArray.getString(4);
        textColor = typedArray.getColor(5,
                getResources().getColor(R.color.colorPrimary));
        textSize = typedArray.getDimension(6,
                getResources().getDimension(R.dimen.qb_px_14));
        triangPgSpace = typedArray.getDimension(9,
                getResources().getDimension(R.dimen.qb_px_2));
        // The initial progress from XML is not clamped to MAX_PROGRESS, unlike values passed to
        // setProgress.
        mProgress = typedArray.getInteger(1, 0);
        triangTextSpace = typedArray.getDimension(10,
                getResources().getDimension(R.dimen.qb_px_2));
        triangLenght = typedArray.getDimension(8,
                getResources().getDimension(R.dimen.qb_px_8));
        triangColor = typedArray.getColor(7,
                getResources().getColor(R.color.colorPrimary));
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pbWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float pbHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, progress 45 with maximum 200 prints "22.5%"; formatting uses the default
        // locale.
        String textValue = !TextUtils.isEmpty(text) ? text : String.format("%.1f", (mProgress / MAX_PROGRESS) * 100) + "%";
        // textPaint's size is set inside drawBarMarkerAndText after this measurement, so this
        // width uses the size left from the previous draw, or the Paint default on the first draw.
        float textWidth = textPaint.measureText(textValue);
        mPaint.setColor(bgColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(pgWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        drawBarMarkerAndText(canvas, pbWidth, pbHeight, textValue, textWidth);
    }

    // 绘制进度条、三角下标和文字，并按文字位置更新默认高度
    private void drawBarMarkerAndText(Canvas canvas, float pbWidth, float pbHeight, String textValue, float textWidth) {
        // Round caps extend pgWidth/2 past each endpoint, so the endpoints are inset by that much
        // and the line is centered pgWidth/2 below the top padding.
        float pgRayY = getPaddingTop() + pgWidth / 2;
        float lineStartX = getPaddingLeft() + pgWidth / 2;
        float lineEndX = pbWidth - pgWidth / 2;
        float progressLength = (mProgress / MAX_PROGRESS) * (lineEndX - lineStartX);
        float pg_line_length = lineStartX + progressLength;
        canvas.drawLine(lineStartX, pgRayY, lineEndX, pgRayY, mPaint);
        mPaint.setColor(pgColor);
        canvas.drawLine(lineStartX, pgRayY, pg_line_length, pgRayY, mPaint);
        float triangStartX = 0;
        // The marker follows progress except near the ends, where it is pinned so the label fits;
        // with no padding, pbWidth 300, pgWidth 10, textWidth 40 and triangLenght 8, progress 50
        // of 100 gives pg_line_length 150, which falls in neither edge zone, so triangStartX = 5 +
        // 150 - 4 = 151 and the marker's center is 155.
        if (pg_line_length <= textWidth) {
            triangStartX = getPaddingLeft() + pgWidth / 2 + textWidth / 2;
        } else if (pg_line_length >= pbWidth - textWidth) {
            triangStartX = pbWidth - textWidth / 2;
        } else {
            triangStartX = getPaddingLeft() + pgWidth / 2 + ((mProgress / MAX_PROGRESS) * pbWidth) - triangLenght / 2;
        }
        float triangEndX = triangStartX + triangLenght;
        float triangCenterX = triangStartX + triangLenght / 2;
        float triangStartY = pgRayY + pgWidth + triangPgSpace;
        // The apex is triangLenght/4 above the base (sin 30° = 0.5), so the triangle points up at
        // the bar; a base of 8 gives an apex 2 px higher.
        float triangCenterY = (float) (triangStartY - triangLenght / 2 * Math.sin(Math.toRadians(30)));
        triangPaint.setStrokeWidth(0);
        triangPaint.setColor(triangColor);
        Path path = new Path();
        path.moveTo(triangStartX, triangStartY);
        path.lineTo(triangEndX, triangStartY);
        path.lineTo(triangCenterX, triangCenterY);
        path.close();
        canvas.drawPath(path, triangPaint);
        textPaint.setStrokeWidth(0);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        float textStartX = pgWidth / 2 + getPaddingLeft();
        // Label placement follows the marker's three cases: left-aligned at the bar start,
        // right-aligned at pbWidth, or centered on the apex, e.g. 155 - 20 = 135 in the example
        // above.
        if (pg_line_length <= textWidth) {
            textStartX = pgWidth / 2 + getPaddingLeft();
        } else if (pg_line_length >= pbWidth - textWidth) {
            textStartX = pbWidth - textWidth;
        } else {
            textStartX =   triangCenterX - textWidth / 2;
        }
        float textStartY = triangCenterY + triangTextSpace + textSize;
        canvas.drawText(textValue, textStartX, textStartY, textPaint);
        // The height needed to show the label is stored, and a new layout is requested only when
        // it changes, so onMeasure can use it for wrap_content; the cycle stops once the value
        // stays the same between draws.
        int height_default = (int) (textSize + textStartY + getPaddingBottom());
        if (defaultHeight != height_default) {
            defaultHeight = height_default;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a measured size first, and its width becomes the wrap_content width; when
        // neither dimension is wrap_content, that result is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        defaultWidth = getMeasuredWidth();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int WithSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // defaultHeight comes from the last draw, so a wrap_content height measured before the
            // first draw uses the qb_px_38 dimension.
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(WithSize, defaultHeight);
        }
    }

    /**
     * 获得进度
     */
    public float getProgress() {
        return mProgress;
    }

    public SubscriptTextHProgressBar setDrag(boolean drag) {
        isDrag = drag;
        return this;
    }

    /**
     * 设置进度(进度为百分比的分子值)
     */
    public void setProgress(float progress) {
        // Only the upper bound is enforced; values below zero pass through, and invalidate redraws
        // without animation.
        if (progress > MAX_PROGRESS) {
            mProgress = MAX_PROGRESS;
        } else {
            mProgress = progress;
        }
        invalidate();
    }

    /**
     * 设置进度最大值
     */
    public void setProgressMax(float pMax) {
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
        // The maximum is set before setProgress so the clamp uses the new value.
        MAX_PROGRESS = pMax;
        setProgress(progress);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Animates from the progress currently drawn to the clamped target over 300 ms at constant
     * speed; each frame stores the value and redraws, so getProgress returns intermediate values
     * while the animation runs.
     */
    public void update(float max, float progress) {
        MAX_PROGRESS = max;
        float getProgress = progress > max ? MAX_PROGRESS : progress;
        animator = ObjectAnimator.ofFloat(mProgress, getProgress);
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


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When dragging is off, touches go to the default View handling.
        if (!isDrag) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                move(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                move(event.getX());
                break;
        }
        // Returning true claims the gesture so MOVE events keep arriving; UP and CANCEL change
        // nothing.
        return true;
    }

    private void move(float nowX) {
        float pb_width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The track length equals the drawn bar length lineEndX - lineStartX; width 300, no
        // padding and pgWidth 10 give 290, and a touch at x 150 gives 145 / 290 * 100 = 50.
        float pb_length = pb_width - pgWidth / 2 - (getPaddingLeft() + pgWidth / 2);
        float pb_now_length = nowX - getPaddingLeft() - pgWidth / 2;
        // The result is a percentage of the track length rather than a value scaled by
        // MAX_PROGRESS, and it is then clamped to the range 0 to MAX_PROGRESS.
        float pg_now = pb_now_length / pb_length * 100;
        if (pg_now > MAX_PROGRESS) {
            pg_now = MAX_PROGRESS;
        }
        if (pg_now <= 0) {
            pg_now = 0;
        }
        setProgress(pg_now);
        // The listener receives the same clamped value that was passed to setProgress.
        onProgressListener.onProgressChange(pg_now);
    }


    /**
     * Callback for drag changes, invoked on every DOWN and MOVE while dragging is enabled.
     */
    public interface onProgressListener {
        void onProgressChange(float progress);
    }

}
