/*
 * drawDataSet does not call super. It builds each entry's bar as a rectangle in value space,
 * converts it to pixels, and fills it as a rounded path in the data set's colour for that index.
 * It draws no shadows, borders or value texts of its own.
 */
package com.pelvetec.lz.widget.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer whose bars have rounded corners. radii holds four pairs (x, y) for the top-left,
 * top-right, bottom-right and bottom-left corners, as Path.addRoundRect takes them; for example
 * {40, 40, 40, 40, 0, 0, 0, 0} rounds only the top of each bar.
 */
public class RoundBarChartRenderer extends BarChartRenderer {

    /**
     * Handed to Path.addRoundRect, which needs at least eight values.
     */
    private final float[] radii;
    /**
     * Reused for every bar and reset before each one.
     */
    private final Path path = new Path();

    public RoundBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, float[] radii) {
        super(chart, animator, viewPortHandler);
        this.radii = radii;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        // Bar width is in x units: a width of 0.8 gives a bar from x - 0.4 to x + 0.4.
        float half = mChart.getBarData().getBarWidth() / 2f;
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            // Scaled by the animation phase, so bars grow while a y animation runs.
            float y = e.getY() * mAnimator.getPhaseY();
            // The top is the larger of y and 0 and the bottom the smaller, so a negative value
            // gives a bar from 0 down to y.
            mBarRect.set(e.getX() - half, Math.max(y, 0f), e.getX() + half, Math.min(y, 0f));
            trans.rectValueToPixel(mBarRect);
            mRenderPaint.setColor(dataSet.getColor(j));
            path.reset();
            // The radii apply to the pixel rectangle, so on a negative bar the rounded top corners
            // sit at the zero line.
            path.addRoundRect(mBarRect, radii, Path.Direction.CW);
            c.drawPath(path, mRenderPaint);
        }
    }
}
