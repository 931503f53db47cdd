/*
 * Draws a pill-shaped progress button in layers: a border rounded rectangle, an inner background
 * inset by the border width, a foreground fill proportional to progress over max, a bitmap marker
 * on the progress point, and an optional centred caption. Attributes give the starting colours,
 * border, max, progress and text. The marker bitmap is decoded once in init and scaled on every
 * draw into a square as tall as the view. Some setters repaint through postInvalidate; others only
 * store the value until the next redraw.
 */
package com.pelvetec.lz.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelvetec.lz.R;

public class PatrolProgressButton extends View {
    private int progress = 0;
    // 绘图画笔
    private Paint paint;
    // 背景颜色
    private int backgroundColor;
    // 边框颜色
    private int borderColor;
    // 前景颜色
    private int foreground;
    // 进度条图片
    private Bitmap progressImage;
    // 文字的颜色
    private int textColor = 0xffffffff;
    // 文字的大小
    private float textSize = 10;
    // 文字的内容
    private String text;
    // 进度最大值
    private int max = 100;
    // 获取文字的边界
    private Paint.FontMetrics fm;
    // 设置边框的宽度
    private float borderWidth;
    // 定义圆角比例
    private int corner = 70;
    // ImageView的scale类型
    private int mImageScale;
    private final static int IMAGE_SCALE_FITXY = 0;
    private final static int IMAGE_SCALE_CENTER = 1;

    public PatrolProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PatrolProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.myProgressButton);
        //获得背景颜色和前景颜色的值
        backgroundColor = typedArray.getInteger(R.styleable.myProgressButton_myBackground, Color.parseColor("#C6C6C6"));
        foreground = typedArray.getInteger(R.styleable.myProgressButton_myForeground, Color.rgb(20, 131, 214));
        //获得文字颜色和最大进度
        textColor = typedArray.getInteger(R.styleable.myProgressButton_mytextColor, 0xffffffff);
        borderColor = typedArray.getInteger(R.styleable.myProgressButton_myborderColor, 0xffffffff);
        max = typedArray.getInteger(R.styleable.myProgressButton_mymax, 100);
        progress = typedArray.getInteger(R.styleable.myProgressButton_myprogress, 0);
        //获得边框的宽度
        borderWidth = typedArray.getDimension(R.styleable.myProgressButton_borderWidth, 0);
        // 获得文字内容和大小
        text = typedArray.getString(R.styleable.myProgressButton_TextString);
        textSize = typedArray.getDimension(R.styleable.myProgressButton_TextSize, 20);
        //释放资源
        typedArray.recycle();
        //初始化图片
        progressImage = BitmapFactory.decodeResource(getResources(), R.mipmap.jindu);

    }

    /**
     * The layers are painted in order so each covers the one before. Returning early when max is 0
     * keeps the integer division by max below from throwing ArithmeticException.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //判断最大进度是否为0
        if (max == 0) return;

        //定义画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);


        RectF oval = new RectF(0, 0, getWidth(), getHeight());
        //获得小一圈的矩形
        RectF innerOval = new RectF(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth);

        //绘制圆角矩形
        paint.setColor(borderColor);
        canvas.drawRoundRect(oval, corner, corner, paint);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(innerOval, corner, corner, paint);


        //绘制前景进度条
        paint.setColor(foreground);
        // The fill is drawn only once its right edge reaches half the view height, so very small
        // progress shows no fill. For example, with width 300, height 40, no border and max 100,
        // progress 5 gives 15 and is skipped, while progress 10 gives 30 and is drawn.
        if (progress != 0 && ((getWidth() - borderWidth) * progress / max) >= (getHeight() / 2)) {
            oval = new RectF(borderWidth, borderWidth, ((getWidth() - borderWidth) * progress / max), getHeight() - borderWidth);
            canvas.drawRoundRect(oval, corner, corner, paint);
        }
        //绘制图片
        RectF rect;

        //防止图片剪切，需要进行计算宽度的值
        if (getWidth() * progress / max - getHeight() / 2 <= 0) {
            rect = new RectF(0, 0, getHeight(), getHeight());
        } else if (getWidth() * progress / max >= getWidth() - (getHeight() / 2)) {
            rect = new RectF(getWidth() - getHeight(), 0, getWidth(), getHeight());
        } else {
            rect = new RectF(((getWidth() - borderWidth * 2) * progress / max) - (getHeight() / 2), 0, ((getWidth() - borderWidth * 2) * progress / max) + getHeight() / 2, getHeight());
        }

        // A null source rectangle scales the whole bitmap into the square.
        canvas.drawBitmap(progressImage, null, rect, paint);


        //绘制文字，文字没有设置的话就是不绘制
        if ("".equals(text) || null == text) {
            return;
        }


        //设置文字大小
        paint.setTextSize(textSize);
        //用于帮助调整文字的，上下左右居中,需要三个属性ascent（最高的图，<0）,descent（结尾图，下一行首图，>0），baseline（baseline=0），通过描述可以看出ascent属于负数，descent属于正数
        fm = paint.getFontMetrics();
        //设置颜色
        paint.setColor(textColor);
        //计算文字垂直居中的基线
        float baseline = getHeight() / 2 - fm.descent + (fm.descent - fm.ascent) / 2;
        //绘制文字,设置x，y轴坐标点
        canvas.drawText(text, (getMeasuredWidth() - paint.measureText(text)) / 2, baseline, paint);
    }

    // 设置进度条最大值的
    public void setMax(int max) {
        // Neither repaints nor re-checks the current progress; the new max shows on the next
        // redraw.
        this.max = max;

    }

    // 设置文字内容
    public void setText(String text) {
        this.text = text;
        postInvalidate();  //可以在非UI线程中调用
    }

    public String getText() {
        return this.text;
    }


    //前景色的设置
    public void setForeground(int foreground) {
        // Only stores the colour; no redraw is requested here.
        this.foreground = foreground;
    }


    //背景色的设置，可以在线程中进行的
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        postInvalidate();  //可以在非UI线程中调用
    }


    //文字大小
    public void setTextSize(int size) {
        // Only stores the size in pixels; it shows on the next redraw.
        this.textSize = size;
    }

    //文字颜色
    public void setTextColor(int color) {
        this.textColor = color;
    }

    //设置进度
    public void setProgress(int progress) {
        // A value above max is ignored and the previous progress is kept. Any other value,
        // including a negative one, is stored and repainted through postInvalidate, so this may be
        // called off the UI thread.
        if (progress > max) {
            return;
        }
        this.progress = progress;
        postInvalidate();
    }

    //获取进度条的最大值
    public int getMax() {
        return this.max;
    }

    //获取进度
    public int getProgress() {
        return this.progress;
    }
}
