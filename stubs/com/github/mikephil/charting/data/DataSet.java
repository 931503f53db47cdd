// Stand-in for MPAndroidChart 3.x (not served): the entries of one series plus its styling; min/max are scanned on demand.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private String label;
    private List<Integer> colors = new ArrayList<>();
    private List<Integer> valueColors = new ArrayList<>();
    private float valueTextSize = 17f;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private boolean drawValues = true;
    private boolean visible = true;
    private ValueFormatter valueFormatter;
    private int highLightColor = Color.rgb(255, 187, 115);

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        valueColors.add(Color.BLACK);
    }

    public List<T> getEntries() { return mValues; }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public T getEntryForIndex(int index) { return mValues.get(index); }
    @Override public int getEntryIndex(T e) { return mValues.indexOf(e); }
    @Override public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }

    public boolean addEntry(T e) {
        return mValues.add(e);
    }

    /** The entry whose x is nearest to xValue; among equally near ones the y nearest closestToY (unless NaN). */
    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        // Scans every entry, so entries need not be sorted by x, unlike the library, which finds
        // the entry by binary search over entries sorted by x.
        T best = null;
        for (T e : mValues) {
            if (best == null) {
                best = e;
                continue;
            }
            float d = Math.abs(e.getX() - xValue), bd = Math.abs(best.getX() - xValue);
            if (d < bd || (d == bd && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
            }
        }
        return best;
    }

    @Override public int getColor() { return colors.get(0); }
    /** Colors repeat when there are more entries than colors. */
    @Override public int getColor(int index) { return colors.get(index % colors.size()); }
    @Override public List<Integer> getColors() { return colors; }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) { this.colors = colors; }
    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) this.colors.add(c);
    }

    public List<Integer> getValueColors() { return valueColors; }
    public int getValueTextColor() { return valueColors.get(0); }
    public float getValueTextSize() { return valueTextSize; }
    /**
     * Kept as given; the library converts the size from dp to pixels first.
     */
    @Override public void setValueTextSize(float size) { valueTextSize = size; }

    @Override
    public void setValueTextColor(int color) {
        valueColors = new ArrayList<>();
        valueColors.add(color);
    }

    @Override public void setValueTextColors(List<Integer> colors) { valueColors = colors; }
    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
    @Override public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { highLightColor = color; }

    /** A null formatter is ignored, as in the library; the default formatter is then used. */
    @Override
    public void setValueFormatter(ValueFormatter f) {
        if (f != null) valueFormatter = f;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : ValueFormatter.DEFAULT;
    }

    @Override public float getXMin() { return scan(true, false); }
    @Override public float getXMax() { return scan(true, true); }
    @Override public float getYMin() { return scan(false, false); }
    @Override public float getYMax() { return scan(false, true); }

    private float scan(boolean x, boolean max) {
        float r = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (T e : mValues) {
            float v = x ? e.getX() : e.getY();
            r = max ? Math.max(r, v) : Math.min(r, v);
        }
        return r;
    }

    @Override
    public String toString() {
        return "DataSet, label: " + label + ", entries: " + mValues.size();
    }
}
