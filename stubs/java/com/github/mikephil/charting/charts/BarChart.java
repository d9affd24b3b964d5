// Stand-in for MPAndroidChart's BarChart: draws each data set's bars in its colour (or gradient
// fill), standing on 0, with value labels; groupBars sets the sets' bars side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return data;
    }

    /** A grey shadow the full height of the plot behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (data == null) throw new IllegalStateException("set data before grouping bars");
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    /**
     * Half a bar of room is always added on each side in this stub; the library's BarChart adds it
     * only after setFitBars(true).
     */
    @Override
    protected float xSpace() {
        return data.getBarWidth() / 2f;
    }

    @Override
    protected boolean yIncludesZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        // No highlight is drawn over a selected bar in this stub, while the library's bar renderer
        // shades the highlighted bar.
        for (IBarDataSet set : data.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float l = px(e.getX() - half), r = px(e.getX() + half);
                float t = py(Math.max(e.getY(), 0f)), b = py(Math.min(e.getY(), 0f));
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(l, content.top, r, content.bottom, paint);
                }
                Fill fill = set.getFill(j);
                if (fill != null) {
                    fill.fillRect(canvas, paint, l, t, r, b);
                } else {
                    paint.setColor(set.getColor(j));
                    canvas.drawRect(l, t, r, b, paint);
                }
                drawValue(canvas, e, (l + r) / 2f, e.getY() >= 0 ? t - paint.getTextSize() / 3f : b + paint.getTextSize());
            }
        }
    }
}
