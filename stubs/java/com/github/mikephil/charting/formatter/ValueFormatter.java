// Stand-in for MPAndroidChart's ValueFormatter: turns values into the text of value and axis labels (plain decimals unless overridden).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        // At most one decimal, unlike MPAndroidChart, which gives String.valueOf(value).
        return new DecimalFormat("0.#").format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
