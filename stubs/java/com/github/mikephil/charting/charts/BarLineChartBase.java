// Stand-in for MPAndroidChart's BarLineChartBase: a chart on x and y axes. Draws the grid, axis
// labels (through the axes' formatters), the data (by the subclass), value labels, the legend and
// the marker; a tap selects the nearest entry (a second tap on it clears) and tells the listener.
// Zoom settings are kept but this stand-in does not zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBorders;
    /**
     * The grid background is drawn unless turned off in this stub; the library's BarLineChartBase
     * leaves it off by default.
     */
    private boolean drawGridBackground = true;
    private boolean scaleXEnabled = true, scaleYEnabled = true, pinchZoom;
    protected final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Room on each side of the entries' x range (half a bar in a bar chart). */
    protected float xSpace() {
        return 0f;
    }

    /** Whether the y range always takes in 0 (bars stand on it). */
    protected boolean yIncludesZero() {
        return false;
    }

    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private void computeRanges() {
        boolean empty = data.getEntryCount() == 0;
        xMin = getXAxis().minimum(empty ? 0f : data.getXMin() - xSpace());
        xMax = getXAxis().maximum(empty ? 1f : data.getXMax() + xSpace());
        if (xMax <= xMin) xMax = xMin + 1f;
        float dMin = empty ? 0f : data.getYMin(), dMax = empty ? 1f : data.getYMax();
        if (yIncludesZero()) {
            dMin = Math.min(dMin, 0f);
            dMax = Math.max(dMax, 0f);
        }
        if (dMin < 0f || !yIncludesZero()) dMin -= (dMax - dMin) * 0.1f;
        yMin = axisLeft.minimum(dMin);
        yMax = axisLeft.hasFixedMaximum() ? axisLeft.maximum(0f) : dMax + (dMax - yMin) * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) yMax = yMin + 1f;
    }

    /** A round label step for {@code range}, about {@code count} steps, never below granularity. */
    private static float step(float range, float granularity, int count) {
        float raw = Math.max(range / count, granularity);
        if (raw <= 0) return 1f;
        float mag = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        for (float m : new float[]{1f, 2f, 5f, 10f}) if (m * mag >= raw * 0.999f) return Math.max(m * mag, granularity);
        return raw;
    }

    private float labelWidth(YAxis axis, float step) {
        if (!axis.isEnabled()) return dp(8);
        paint.setTextSize(axis.getTextSize());
        return Math.max(paint.measureText(axis.getLabel(yMin)), paint.measureText(axis.getLabel(yMin + step * 5))) + axis.getXOffset() * 2;
    }

    /** Width and height of the legend. */
    private float[] legendSize() {
        Legend l = getLegend();
        paint.setTextSize(l.getTextSize());
        paint.setTypeface(l.getTypeface());
        float box = l.getTextSize(), w = 0, h = 0;
        int n = data.getDataSetCount();
        for (int i = 0; i < n; i++) {
            float ew = box * 1.5f + paint.measureText(String.valueOf(data.getDataSetByIndex(i).getLabel()));
            if (l.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                w = Math.max(w, ew);
                h += box + (i > 0 ? l.getYEntrySpace() : 0);
            } else {
                w += ew + (i > 0 ? box : 0);
                h = box;
            }
        }
        return new float[]{w, h};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        XAxis x = getXAxis();
        // The y labels aim at a fixed five steps in this stub; the library's axis defaults to six
        // labels and lets the label count be changed.
        float yStep = step(yMax - yMin, axisLeft.getGranularity(), 5);
        float top = dp(8), bottom = getHeight() - dp(8);
        if (x.isEnabled()) {
            float room = x.getTextSize() + x.getYOffset();
            if (x.getPosition() == XAxis.XAxisPosition.BOTTOM || x.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) bottom -= room;
            if (x.getPosition() == XAxis.XAxisPosition.TOP || x.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) top += room;
        }
        Legend legend = getLegend();
        float[] ls = legend.isEnabled() ? legendSize() : new float[]{0, 0};
        if (legend.isEnabled() && !legend.isDrawInsideEnabled()) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) top += ls[1] + legend.getYOffset();
            else bottom -= ls[1] + legend.getYOffset();
        }
        content.set(labelWidth(axisLeft, yStep), top, getWidth() - labelWidth(axisRight, yStep), bottom);

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, yStep, true);
        drawYAxis(canvas, axisRight, yStep, false);
        drawXAxis(canvas, x);
        // The bottom and left edges are always lined in this stub, whatever the axes' settings;
        // the library draws each axis line only where that axis is enabled with its line turned
        // on.
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        int saved = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(saved);

        if (legend.isEnabled()) drawLegend(canvas, legend, ls);
        Entry e = highlighted == null ? null : entryFor(highlighted);
        if (e != null && drawMarkers && marker != null) {
            marker.refreshContent(e, highlighted);
            marker.draw(canvas, px(e.getX()), py(e.getY()));
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float step, boolean left) {
        if (!axis.isEnabled()) return;
        paint.setTextSize(axis.getTextSize());
        paint.setTypeface(axis.getTypeface());
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v = (float) Math.ceil(yMin / step) * step; v <= yMax + step * 1e-3f; v += step) {
            float y = py(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(axis.getLabel(v), left ? content.left - axis.getXOffset() : content.right + axis.getXOffset(),
                    y + axis.getTextSize() / 3f, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXAxis(Canvas canvas, XAxis axis) {
        if (!axis.isEnabled()) return;
        float step = step(xMax - xMin, axis.getGranularity(), 6);
        paint.setTextSize(axis.getTextSize());
        paint.setTypeface(axis.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        XAxis.XAxisPosition pos = axis.getPosition();
        for (float v = (float) Math.ceil(xMin / step) * step; v <= xMax + step * 1e-3f; v += step) {
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
            }
            float at = axis.isCenterAxisLabelsEnabled() ? v + step / 2f : v;
            if (at > xMax) continue;
            paint.setColor(Color.DKGRAY);
            String label = axis.getLabel(at);
            float lx = px(at);
            if (pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE) {
                float y = pos == XAxis.XAxisPosition.BOTTOM_INSIDE ? content.bottom - axis.getYOffset() : content.bottom + axis.getYOffset() + axis.getTextSize();
                canvas.drawText(label, lx, y, paint);
            }
            if (pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                float y = pos == XAxis.XAxisPosition.TOP_INSIDE ? content.top + axis.getYOffset() + axis.getTextSize() : content.top - axis.getYOffset();
                canvas.drawText(label, lx, y, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLegend(Canvas canvas, Legend l, float[] size) {
        RectF area = l.isDrawInsideEnabled() ? content : new RectF(0, 0, getWidth(), getHeight());
        // Each legend square is sized from the legend's text size in this stub; the library sizes
        // it by the legend's own form size.
        float box = l.getTextSize();
        float x = l.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? area.left + l.getXOffset()
                : l.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? area.right - l.getXOffset() - size[0]
                : area.centerX() - size[0] / 2f;
        float y = l.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? area.top + l.getYOffset()
                : l.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? area.bottom - l.getYOffset() - size[1]
                : area.centerY() - size[1] / 2f;
        paint.setTextSize(box);
        paint.setTypeface(l.getTypeface());
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            String label = String.valueOf(set.getLabel());
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, y + box * 0.15f, x + box * 0.7f, y + box * 0.85f, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label, x + box, y + box * 0.85f, paint);
            if (l.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                y += box + l.getYEntrySpace();
            } else {
                x += box * 2.5f + paint.measureText(label);
            }
        }
    }

    /** Draws the value label of {@code e} centred at (x, y), if the chart holds few enough entries. */
    protected void drawValue(Canvas canvas, Entry e, float x, float y) {
        if (data.getEntryCount() >= maxVisibleValueCount) return;
        ValueFormatter f = data.getValueFormatter() != null ? data.getValueFormatter() : new ValueFormatter();
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(dp(9));
        paint.setTypeface(data.getValueTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(f.getFormattedValue(e.getY()), x, y, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private Entry entryFor(Highlight h) {
        IDataSet<?> set = data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return false;
        // Only a finger lift is handled in this stub, so dragging neither pans the chart nor moves
        // the selection; the library pans a zoomed chart and, by default, highlights while
        // dragging.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            select(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the entry nearest to the tapped pixel, or clears the selection. */
    private void select(float tx, float ty) {
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = Math.abs(px(e.getX()) - tx), dy = Math.abs(py(e.getY()) - ty);
                if (dx < bestDx || dx == bestDx && dy < bestDy) {
                    best = e;
                    bestSet = i;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        Highlight h = best == null || bestDx > Math.max(dp(24), Math.abs(px(xSpace()) - px(0f))) ? null : new Highlight(best.getX(), best.getY(), bestSet);
        if (h == null || highlighted != null && highlighted.getX() == h.getX() && highlighted.getY() == h.getY()
                && highlighted.getDataSetIndex() == h.getDataSetIndex()) {
            highlighted = null;
            if (selectionListener != null) selectionListener.onNothingSelected();
        } else {
            highlighted = h;
            if (selectionListener != null) selectionListener.onValueSelected(best, h);
        }
        invalidate();
    }
}
