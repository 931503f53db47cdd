// Stand-in for MPAndroidChart 3.x (not served): the data sets of one chart; bounds are scanned from the entries on demand.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public void addDataSet(T d) {
        if (d != null) mDataSets.add(d);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    /** The entry a highlight points at, or null when its data set or x does not exist. */
    public Entry getEntryForHighlight(Highlight h) {
        // A negative data set index gives null here; the library checks only the upper end, so
        // there a negative index throws.
        T set = getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
    }

    public float getXMin() { return bound(null, true, false); }
    public float getXMax() { return bound(null, true, true); }
    public float getYMin() { return bound(null, false, false); }
    public float getYMax() { return bound(null, false, true); }
    public float getYMin(YAxis.AxisDependency axis) { return bound(axis, false, false); }
    public float getYMax(YAxis.AxisDependency axis) { return bound(axis, false, true); }

    private float bound(YAxis.AxisDependency axis, boolean x, boolean max) {
        float r = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0 || (axis != null && set.getAxisDependency() != axis)) continue;
            float v = x ? (max ? set.getXMax() : set.getXMin()) : (max ? set.getYMax() : set.getYMin());
            r = max ? Math.max(r, v) : Math.min(r, v);
        }
        // An axis without data sets of its own takes the bounds of all sets, as in the library.
        boolean none = r == (max ? -Float.MAX_VALUE : Float.MAX_VALUE);
        return none && axis != null ? bound(null, x, max) : r;
    }

    /**
     * A null formatter is passed on to every set here; the library returns without changing the
     * sets.
     */
    public void setValueFormatter(ValueFormatter f) {
        for (T set : mDataSets) set.setValueFormatter(f);
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) set.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) set.setValueTextColor(color);
    }

    public void setValueTextColors(List<Integer> colors) {
        for (T set : mDataSets) set.setValueTextColors(colors);
    }
}
