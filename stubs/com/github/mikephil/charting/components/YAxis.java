// Stand-in for MPAndroidChart 3.x (not served): a y axis, left or right.
package com.github.mikephil.charting.components;

/**
 * No calculate override here, so a y axis gets no padding; the library pads each end by 10% of the
 * range, so data from 0 to 100 gives an axis from -10 to 110 there.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency axis) {
        axisDependency = axis;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() { return axisDependency; }
    public YAxisLabelPosition getLabelPosition() { return position; }
    public void setPosition(YAxisLabelPosition position) { this.position = position; }

    /** true fixes the minimum at 0, false lets it follow the data again. */
    @Deprecated
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            resetAxisMinimum();
        }
    }
}
