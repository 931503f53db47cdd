// Stand-in for MPAndroidChart 3.x (not served): draws the x axis labels (formatted by the axis' ValueFormatter) under or over the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends Renderer {
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler);
        mXAxis = xAxis;
        mTrans = trans;
    }

    public Paint getPaintAxisLabels() { return mAxisLabelPaint; }
    public Transformer getTransformer() { return mTrans; }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        // Every position but TOP draws under the content; the library also handles BOTH_SIDED and
        // the two INSIDE positions.
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (top) {
            drawLabels(c, mViewPortHandler.contentTop() - mXAxis.getYOffset(), MPPointF.getInstance(0.5f, 1f));
        } else {
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.getYOffset(), MPPointF.getInstance(0.5f, 0f));
        }
    }

    /** One label per step (at least the granularity) between the axis ends, moved half a step when centred. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float min = mXAxis.getAxisMinimum(), max = mXAxis.getAxisMaximum();
        int count = mXAxis.getLabelCount();
        // The step is used as computed; the library rounds the interval to a significant figure
        // first, so label values can differ.
        float step = (max - min) / Math.max(1, mXAxis.isForceLabelsEnabled() ? count - 1 : count);
        if (mXAxis.isGranularityEnabled()) step = Math.max(step, mXAxis.getGranularity());
        if (!(step > 0)) return;
        float first = mXAxis.isForceLabelsEnabled() ? min : (float) Math.ceil(min / step) * step;
        int n = (int) Math.min(100, Math.floor((max - first) / step) + 1);
        for (int i = 0; i < n; i++) {
            float v = first + i * step;
            float value = mXAxis.isCenterAxisLabelsEnabled() ? v + step / 2f : v;
            float[] pt = {value, 0f};
            mTrans.pointValuesToPixel(pt);
            if (mViewPortHandler.isInBoundsX(pt[0])) {
                drawLabel(c, mXAxis.getValueFormatter().getAxisLabel(value, mXAxis), pt[0], pos, anchor, mXAxis.getLabelRotationAngle());
            }
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
