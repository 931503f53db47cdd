/*
 * Draws the tap marker for the unit line charts: it shows the two series' values at the
 * highlighted point, each with its label and colour. The series lists, labels and colours are
 * captured at construction. refreshContent looks up both values by the entry's x index and writes
 * the texts. getOffset centres the marker above the point, and getOffsetForDrawingAtPoint shifts
 * that offset so the marker stays inside the chart.
 */
package com.pelvetec.lz.main.activity.eps.unit;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class UnitChartMarkerView extends MarkerView {
    private TextView tv1;
    private TextView tv2;
    private View arrow;

    /**
     * Reused for every draw call, so the returned offset object is overwritten on the next call.
     */
    private MPPointF mOffset2 = new MPPointF();
    /**
     * Two series: index 0 fills tv1 and index 1 fills tv2, and any x index that gets highlighted
     * must exist in both.
     */
    private List<List<Float>> entriesList;
    private String[] lableNames;
    private int[] chartColors;

    private boolean isIntValue;

    public UnitChartMarkerView(Context context, Chart lineChart,
                               List<List<Float>> entriesList, int[] chartColors,
                               String[] lableNames, boolean isIntValue) {
        super(context, R.layout.chart_marker_eps_unit);
        // The chart is kept so getOffsetForDrawingAtPoint can clamp against its width and height.
        setChartView(lineChart); // For bounds control
        this.entriesList = entriesList;
        this.chartColors = chartColors;
        this.lableNames = lableNames;
        this.isIntValue = isIntValue;
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        arrow = findViewById(R.id.arrow);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        Log.d(this.getClass().getSimpleName(),
                "Entry: getX() = " + e.getX() + "---- getY() = " + e.getY());
        // Treats the entry's x as a list position; for example, x = 2.0 reads element 2 of each
        // series.
        int posI = (int) e.getX();
        String text1 = "" + String.valueOf(entriesList.get(0).get(posI));
        String text2 = "" + String.valueOf(entriesList.get(1).get(posI));
        try {
            if (isIntValue) {
                // With isIntValue set, "12.0" becomes "12" and "3.7" becomes "3"; if parsing
                // fails, the float text is kept.
                text1 = "" + Float.valueOf(text1).intValue();
                text2 = "" + Float.valueOf(text2).intValue();
            }
        } catch (Exception ex) {
        }
        tv1.setText(lableNames[0] + "  " + text1);
        tv1.setTextColor(chartColors[0]);
        tv2.setText(lableNames[1] + "  " + text2);
        tv2.setTextColor(chartColors[1]);
        // The super call measures and lays out the marker view, so it comes after the texts are
        // set and the size fits them.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Integer halving: a 120×60 marker gives (-60, -60), centred horizontally with its bottom
        // edge on the point; super.getOffset() is only logged.
        MPPointF mPoint = new MPPointF(-(getWidth() / 2), -getHeight());
        MPPointF mp = super.getOffset();

        Log.d(this.getClass().getSimpleName(),
                "getOffset -- getWidth() = " + getWidth() + "---- getHeight() = " + getHeight());
        Log.d(this.getClass().getSimpleName(),
                "getOffset -- mpPointF: getX() = " + mPoint.getX() + "---- getY() = " + mPoint.getY());
        Log.d(this.getClass().getSimpleName(),
                "getOffset -- getOffset(): getX() = " + mp.getX() + "---- getY() = " + mp.getY());
        return mPoint;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Log.d(this.getClass().getSimpleName(),
                "getOffsetForDrawingAtPoint: posX = " + posX + "---- posY = " + posY);

        MPPointF offset = this.getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;

        Chart chart = getChartView();
        Log.d(this.getClass().getSimpleName(),
                "getOffsetForDrawingAtPoint --- getChartView: chart.w = "
                        + chart.getWidth() + "---- chart.h = " + chart.getHeight());
        float width = getWidth();
        float height = getHeight();

        // Left/right clamp: posX 20 with offset -60 gives -40 < 0, so the offset becomes -20 and
        // the left edge sits at 0; posX 480, width 120, chart width 500 gives offset 500-480-120 =
        // -100.
        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX;
        } else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
            mOffset2.x = chart.getWidth() - posX - width;
        }

        // Top clamp: posY 30 with offset -60 gives -30 < 0, so the offset becomes -30 and the top
        // edge sits at 0.
        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY;
        } else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
            mOffset2.y = chart.getHeight() + posY - height;
        }
        Log.d(this.getClass().getSimpleName(),
                "getOffsetForDrawingAtPoint -- mOffset2: getX() = "
                        + mOffset2.getX() + "---- getY() = " + mOffset2.getY());

        return mOffset2;
    }
}
