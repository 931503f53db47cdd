// Stand-in for MPAndroidChart 3.x (not served): a single (not stacked) bar value.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
