// Stand-in for MPAndroidChart's AxisBase: an axis's range (fixed or from the data), label step,
// label text, and grid lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private float granularity;
    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private boolean centerAxisLabels;
    private Float axisMinimum;
    private Float axisMaximum;

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        // Only stores the step, unlike MPAndroidChart, which also switches granularity on here.
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Text of the label at {@code value}. */
    public String getLabel(float value) {
        return (valueFormatter != null ? valueFormatter : new ValueFormatter()).getAxisLabel(value, this);
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Labels in the middle between two steps, not on them. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The fixed minimum, or {@code dataMin} when none was set. */
    public float minimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    /** The fixed maximum, or {@code dataMax} when none was set. */
    public float maximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    public boolean hasFixedMaximum() {
        return axisMaximum != null;
    }
}
