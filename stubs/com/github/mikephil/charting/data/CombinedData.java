// Stand-in for MPAndroidChart 3.x (not served): line and bar data shown in one chart; its data sets are those of both, lines first.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;

    public CombinedData() {
    }

    public void setData(LineData data) {
        lineData = data;
        collect();
    }

    public void setData(BarData data) {
        barData = data;
        collect();
    }

    public LineData getLineData() { return lineData; }
    public BarData getBarData() { return barData; }

    /**
     * Holds only line and bar data; the library also takes scatter, candle and bubble data.
     */
    private void collect() {
        mDataSets.clear();
        if (lineData != null) mDataSets.addAll(lineData.getDataSets());
        if (barData != null) mDataSets.addAll(barData.getDataSets());
    }
}
