/*
 * Turns touches on the pad into one of four directions and shows a matching arrow image.
 * onTouchEvent records each down or move position and calls calculateDir. calculateDir shifts the
 * point into parent coordinates and keeps only touches in a ring between 35% and 100% of half the
 * view width from the centre. It then tests which corner-to-centre triangle holds the point. The
 * chosen direction swaps the icon through switchUi and is passed to the listener. Lifting the
 * finger restores the default icon without a callback, and setRequest(true) freezes both icon
 * updates and callbacks.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.pelvetec.lz.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 方向控制View
 */
public class DirectionControlView extends ConstraintLayout {

    /**
     * Latest touch position in view-local coordinates, overwritten on every down and move event.
     */
    private float downX;
    private float downY;
    private View view;
    private ImageView ivIcon;
    private int defalutImg;
    private int leftImg;
    private int topImg;
    private int rightImg;
    private int bottomImg;
    /**
     * True between ACTION_DOWN and ACTION_UP; calculateDir changes the icon only while it is set.
     */
    private boolean isDown = false;
    //是否发起请求
    private boolean isRequest = false;

    /**
     * Direction codes passed to switchUi and OnControlListener; NO means no triangle matched the
     * touch inside the ring.
     */
    public static final int NO = 0;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    private OnControlListener onControlListener;


    public DirectionControlView(Context context) {
        this(context, null);
    }

    public DirectionControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectionControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(context).inflate(R.layout.road_view_direction_control_view, this);
        ivIcon = view.findViewById(R.id.iv_icon);

        // Attributes are read by index within R.styleable.DirectionControlView, and each falls
        // back to a bundled mipmap when unset; the default image is applied here so the pad shows
        // the neutral state before any touch.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DirectionControlView, defStyleAttr, 0);
        defalutImg = typedArray.getResourceId(1, R.mipmap.icon_dir_nor);
        leftImg = typedArray.getResourceId(2, R.mipmap.icon_dir_left);
        topImg = typedArray.getResourceId(4, R.mipmap.icon_dir_top);
        rightImg = typedArray.getResourceId(3, R.mipmap.icon_dir_right);
        bottomImg = typedArray.getResourceId(0, R.mipmap.icon_dir_bottom);
        ivIcon.setBackgroundResource(defalutImg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDown = true;
                downX = event.getX();
                downY = event.getY();
                calculateDir();
                break;
            case MotionEvent.ACTION_MOVE:
                downX = event.getX();
                downY = event.getY();
                calculateDir();
                break;
            case MotionEvent.ACTION_UP:
                isDown = false;
                // Resets the icon only; the listener is not told that the touch ended.
                switchUi(NO);
                break;
        }
        // Consumes every event so the following moves and the up event keep arriving at this view.
        return true;
    }

    public void calculateDir() {
        // While a request is pending neither the icon nor the listener is updated; an up event
        // still resets the icon through onTouchEvent.
        if (isRequest) {
            return;
        }

        //手指所在点
        Point point = new Point((int) downX + getLeft(), (int) downY + getTop());
        //左上角
        if (leftTop == null) {
            // Corners and centre are built in parent coordinates on the first call and then
            // reused, which is why the touch point is shifted by getLeft and getTop; later layout
            // changes don't refresh them.
            leftTop = new Point(getLeft(), getTop());
        }
        //右上角
        if (rightTop == null) {
            rightTop = new Point(getRight(), getTop());
        }
        //左下角
        if (leftBottom == null) {
            leftBottom = new Point(getLeft(), getBottom());
        }
        //右下角
        if (rightBottom == null) {
            rightBottom = new Point(getRight(), getBottom());
        }

        //中点
        if (center == null) {
            center = new Point((getRight() - getLeft()) / 2 + getLeft(), (getBottom() - getTop()) / 2 + getTop());
        }

        // Radius is half the view width and the dead zone is 35% of it: a 200-pixel-wide view at
        // left 0 has centre x 100, radius 100 and dead zone 35, so a touch 20 or 120 pixels from
        // the centre takes the NO branch.
        int dir = NO;
        //最大响应半径
        int radius = Math.abs(center.x - getLeft());
        //最小响应半径
        int effectiveRadius = (int) (radius * 0.35);
        //手指到中点的距离
        double touchLength = Math.sqrt((double) Math.abs(center.x - point.x) * Math.abs(center.x - point.x) + (double) Math.abs(center.y - point.y) * Math.abs(center.y - point.y));
        //与中点距离小于最小半径，或者超过最大半径
        if ((touchLength < effectiveRadius || touchLength > radius)) {
            switchUi(NO);
        } else {
            //左
            if (calculateDir(point, leftTop, leftBottom, center)) {
                LogUtils.d("左");
                dir = LEFT;
            }
            //上
            else if (calculateDir(point, leftTop, rightTop, center)) {
                LogUtils.d("上");
                dir = TOP;
            }
            //右
            else if (calculateDir(point, rightTop, rightBottom, center)) {
                LogUtils.d("右");
                dir = RIGHT;
            }
            //下
            else if (calculateDir(point, leftBottom, rightBottom, center)) {
                LogUtils.d("下");
                dir = BOTTOM;
            }
            if (isDown) {
                switchUi(dir);
            }
            // Called on every down or move inside the ring, so repeated events report the same
            // direction again; dir stays NO if no triangle contains the point.
            if (onControlListener != null) {
                onControlListener.onControl(dir);
            }
        }
    }

    /**
     * Maps a direction code to its image; a code outside the annotated set leaves the icon
     * unchanged.
     */
    private void switchUi(@DirControlType int type) {
        switch (type) {
            case BOTTOM:
                ivIcon.setBackgroundResource(bottomImg);
                break;
            case LEFT:
                ivIcon.setBackgroundResource(leftImg);
                break;
            case NO:
                ivIcon.setBackgroundResource(defalutImg);
                break;
            case RIGHT:
                ivIcon.setBackgroundResource(rightImg);
                break;
            case TOP:
                ivIcon.setBackgroundResource(topImg);
                break;
        }
    }


    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NO, TOP, BOTTOM, LEFT, RIGHT})
    public @interface DirControlType {
    }

    /**
     * Cached geometry, filled lazily by calculateDir and kept for the life of the view.
     */
    private Point leftTop = null;
    private Point rightTop = null;
    private Point leftBottom = null;
    private Point rightBottom = null;
    private Point center = null;

    /**
     * 判断点是否在 a、b、c 三点组成的三角形内
     *
     * @param p 点的坐标
     * @return 在三角形内或边上返回 true
     */
    public boolean calculateDir(Point p, Point a, Point b, Point c) {
        // Ray-casting test: counts how many triangle edges a horizontal ray from p toward larger x
        // crosses, and an odd count means inside.
        List<Point> poinSopes = new ArrayList<>();
        poinSopes.add(a);
        poinSopes.add(b);
        poinSopes.add(c);
        int nCross = 0;
        for (int i = 0, count = poinSopes.size(); i < count; i++) {
            Point p1 = poinSopes.get(i);
            Point p2 = poinSopes.get((i + 1) % count);
            // 求解 y=p.y 与 p1p2 的交点
            if (p1.y == p2.y)  //p1p2 与 y=p0.y平行
                continue;
            // The y range is half-open, with the lower end included and the upper end excluded, so
            // a ray through a vertex shared by two edges is counted for only one of them.
            if (p.y < Math.min(p1.y, p2.y)) //交点在p1p2延长线上
                continue;
            if (p.y >= Math.max(p1.y, p2.y)) //交点在p1p2延长线上
                continue;
            //求交点的 X 坐标 --------------------------------------------------------------
            double x = (p.y - p1.y) * (p2.x - p1.x) / (p2.y - p1.y) + p1.x;
            // The crossing x is computed in int arithmetic, so the division truncates toward zero
            // before the result becomes a double; a crossing exactly at p.x returns true at once.
            if (x > p.x) {
                nCross++; //只统计单边交点
            } else if (x == p.x)
                return true;

        }
        //单边交点为偶数，点在多边形之外 ---
        return (nCross % 2 == 1);
    }

    public boolean isRequest() {
        return isRequest;
    }

    /**
     * Setting true makes calculateDir return immediately until it is set back to false.
     */
    public void setRequest(boolean request) {
        isRequest = request;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
    }

    /**
     * Receives a DirControlType code from calculateDir for each touch accepted by the ring check.
     */
    public interface OnControlListener {
        void onControl(@DirControlType int DirControlType);
    }


}
