/*
 * Combined chart that records where each touch starts. Once the chart is zoomed in horizontally
 * and the finger has moved more than 5 pixels along X, it asks its parent to stop intercepting, so
 * the drag pans the chart instead of the pager.
 */
package com.pelvetec.lz.widget.chart;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.CombinedChart;

/**
 * 使用的是 CombinedChart
 * 在viewPager中使用会有滑动冲突的问题, 重写View的相关方法解决冲突
 */
public class ViewPageCombinedChart extends CombinedChart {

    private PointF downPoint = new PointF();

    public ViewPageCombinedChart(Context context) {
        super(context);
    }

    public ViewPageCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPageCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        switch (evt.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 图表已放大且X方向上有滑动量才进行相关操作
                if (getViewPortHandler().getScaleX() > 1 && Math.abs(evt.getX() - downPoint.x) > 5) {
                    // 让父类(ViewPager)不进行拦截即可
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Start point for the move threshold: ACTION_MOVE measures distance from here, so
                // a move with no preceding down measures from the last recorded point.
                downPoint.x = evt.getX();
                downPoint.y = evt.getY();
                break;
        }
        super.onTouchEvent(evt);
        // Always reports the event as consumed, whatever the chart itself returned.
        return true;
    }

}
