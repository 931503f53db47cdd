// Stand-in for MPAndroidChart 3.x (not served): what every data set offers to chart data, charts and renderers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Declares only a subset of the library's IDataSet, which also has methods to add and remove
 * entries.
 */
public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    T getEntryForXValue(float xValue, float closestToY);
    int getEntryIndex(T e);
    String getLabel();
    int getColor();
    int getColor(int index);
    List<Integer> getColors();
    YAxis.AxisDependency getAxisDependency();
    boolean isVisible();
    boolean isDrawValuesEnabled();
    ValueFormatter getValueFormatter();
    void setValueFormatter(ValueFormatter f);
    void setValueTextSize(float size);
    void setValueTextColor(int color);
    void setValueTextColors(List<Integer> colors);
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
}
