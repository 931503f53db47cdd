/*
 * drawChart draws the pie itself and does not call super. Starting at getRotationAngle, it walks
 * the entries in order and draws each one as a clockwise wedge whose sweep is proportional to its
 * value. For each wedge it also draws a line from the rim in the slice colour, with the label and
 * percentage at the line's end. Afterwards it paints the hole over the centre and the centre text
 * on top. labelTexts is matched to entries by index. Nothing is drawn when there is no data, no
 * entry, a non-positive sum, or no room for a pie.
 */
package com.pelvetec.lz.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart that draws each slice with its share in percent outside it, on a short line, under a
 * label: the text given to setLabelText for that slice, else the entry's own label. The hole and
 * the centre text follow the PieChart settings.
 */
public class PercentPieChart extends PieChart {

    /**
     * Kept by reference, not copied, so changes to the caller's list show at the next redraw.
     */
    private List<String> labelTexts = new ArrayList<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PercentPieChart(Context context) {
        super(context);
    }

    public PercentPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Labels of the slices, in entry order.
     */
    public void setLabelText(List<String> labelTexts) {
        // null is stored as an empty list, so drawChart can index it without a null check.
        this.labelTexts = labelTexts == null ? new ArrayList<String>() : labelTexts;
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieData data = getData();
        PieDataSet set = data == null ? null : data.getDataSet();
        float total = data == null ? 0 : data.getYValueSum();
        // A zero or negative total would make the sweep and percentage divisions meaningless, so
        // nothing is drawn.
        if (set == null || set.getEntryCount() == 0 || total <= 0) {
            return;
        }
        RectF content = getViewPortHandler().getContentRect();
        float textSize = Utils.convertDpToPixel(11f);
        // Room around the pie for the line and two text rows.
        float radius = Math.min(content.width(), content.height()) / 2f - textSize * 3f;
        // For example, a 300 x 300 content area at 11 dp ≈ 30.25 px gives a radius of 150 - 90.75
        // = 59.25 px; a small view can leave no room, and then nothing is drawn.
        if (radius <= 0) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Reset on every draw, because the centre text at the end changes the paint's size and
        // alignment.
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));

        // On the canvas, 0 degrees points right (3 o'clock) and angles grow clockwise, as drawArc
        // uses them.
        float angle = getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            // Values 30 and 10 (total 40), for example, give sweeps of 270 and 90 degrees.
            float sweep = 360f * entry.getValue() / total;
            int color = set.getColor(i);
            slicePaint.setColor(color);
            // useCenter true fills a wedge back to the centre rather than a bare arc.
            canvas.drawArc(oval, angle, sweep, true, slicePaint);

            // The line points outward through the slice's middle angle; canvas y grows downward,
            // so sin matches drawArc's clockwise angles.
            double middle = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            float startX = cx + radius * cos;
            float startY = cy + radius * sin;
            // The line runs 1.5 text sizes beyond the rim.
            float endX = cx + (radius + textSize * 1.5f) * cos;
            float endY = cy + (radius + textSize * 1.5f) * sin;
            linePaint.setColor(color);
            canvas.drawLine(startX, startY, endX, endY, linePaint);
            // On the right half the text starts at the line's end, and on the left half it ends
            // there, so it always runs away from the pie.
            textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            // A slice beyond the end of labelTexts falls back to its entry's label.
            String label = i < labelTexts.size() ? labelTexts.get(i) : entry.getLabel();
            // One decimal place: 30 of 40 gives 75.0%.
            String percent = String.format("%.1f%%", entry.getValue() * 100f / total);
            if (!TextUtils.isEmpty(label)) {
                // The label sits just above the line's end and the percentage one text size below
                // it; without a label, the percentage is roughly centred on the line's end.
                canvas.drawText(label, endX, endY - textSize * 0.2f, textPaint);
                canvas.drawText(percent, endX, endY + textSize, textPaint);
            } else {
                canvas.drawText(percent, endX, endY + textSize * 0.4f, textPaint);
            }
            angle += sweep;
        }

        if (isDrawHoleEnabled()) {
            slicePaint.setColor(getHoleColor());
            // getHoleRadius is a percent of the pie radius: 50 on a 59.25 px pie gives a 29.6 px
            // hole. It is drawn after the slices, so it covers their centres.
            canvas.drawCircle(cx, cy, radius * getHoleRadius() / 100f, slicePaint);
        }
        if (isDrawCenterTextEnabled() && !TextUtils.isEmpty(getCenterText())) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(getCenterTextSize());
            String[] lines = getCenterText().toString().split("\n");
            float lineHeight = textPaint.getTextSize() * 1.2f;
            // Starting half the block's spread above cy centres the lines, and a third of the text
            // size lowers each baseline toward the visual middle. For example, two lines at size
            // 40 give lineHeight 48 and a first baseline at cy - 24 + 13.3.
            float y = cy - lineHeight * (lines.length - 1) / 2f + textPaint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineHeight;
            }
        }
    }
}
