// Stand-in for MPAndroidChart 3.x (not served): the slices of a pie; the value-line styling is only kept.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float sliceSpace;
    private float selectionShift = 18f;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private boolean usingSliceColorAsValueLineColor;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public float getSliceSpace() { return sliceSpace; }
    /** Clamped to 0 - 20 like the library. */
    public void setSliceSpace(float space) { sliceSpace = Math.max(0f, Math.min(20f, space)); }
    public float getSelectionShift() { return selectionShift; }
    /**
     * Stored as given; the library converts the shift from dp to pixels.
     */
    public void setSelectionShift(float shift) { selectionShift = shift; }
    public float getValueLinePart1OffsetPercentage() { return valueLinePart1OffsetPercentage; }
    public void setValueLinePart1OffsetPercentage(float percent) { valueLinePart1OffsetPercentage = percent; }
    public float getValueLinePart1Length() { return valueLinePart1Length; }
    public void setValueLinePart1Length(float length) { valueLinePart1Length = length; }
    public float getValueLinePart2Length() { return valueLinePart2Length; }
    public void setValueLinePart2Length(float length) { valueLinePart2Length = length; }
    public boolean isUsingSliceColorAsValueLineColor() { return usingSliceColorAsValueLineColor; }
    public void setUsingSliceColorAsValueLineColor(boolean using) { usingSliceColorAsValueLineColor = using; }
    public ValuePosition getYValuePosition() { return yValuePosition; }
    public void setYValuePosition(ValuePosition position) { yValuePosition = position; }
}
