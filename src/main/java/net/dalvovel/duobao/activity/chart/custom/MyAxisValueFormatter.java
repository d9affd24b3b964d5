package net.dalvovel.duobao.activity.chart.custom;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Axis labels of the history bar charts: the value followed by its unit (the y axis) or by the
 * kind of key the x index counts (the x axis).
 */
public class MyAxisValueFormatter extends ValueFormatter {

    /**
     * Groups thousands and keeps at most two decimals with no trailing zeros: 1234.5 gives
     * "1,234.5" and 3.0 gives "3".
     */
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.##");
    private final String suffix;

    public MyAxisValueFormatter(String suffix) {
        // A null suffix becomes empty, so labels never end in "null".
        this.suffix = suffix == null ? "" : suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + suffix;
    }
}
