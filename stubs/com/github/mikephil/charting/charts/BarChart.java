// Stand-in for MPAndroidChart 3.x (not served): bar chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean highlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // The library's init also installs a BarHighlighter and sets half a unit of x-axis space
        // at both ends; this stub does neither.
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Like the library, the x range is widened by half a bar on both sides. */
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        // In the library this widening happens only after setFitBars(true), which is off by
        // default, and otherwise the axis spans just the data range; this stub has no such switch
        // and widens whenever either end is not custom.
        if (!mXAxis.isAxisMinCustom() || !mXAxis.isAxisMaxCustom()) {
            float half = mData.getBarWidth() / 2f;
            mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        }
    }

    @Override public BarData getBarData() { return mData; }
    @Override public boolean isHighlightFullBarEnabled() { return highlightFullBar; }
    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }
}
