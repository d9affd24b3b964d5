// Stand-in for MPAndroidChart's BarDataSet: a series of bars in one colour or in gradient fills.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private List<Fill> fills;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setFills(List<Fill> fills) {
        this.fills = fills;
    }

    @Override
    public Fill getFill(int index) {
        return fills == null || fills.isEmpty() ? null : fills.get(index % fills.size());
    }
}
