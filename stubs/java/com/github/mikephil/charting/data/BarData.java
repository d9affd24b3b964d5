// Stand-in for MPAndroidChart's BarData: bar data sets with one bar width, which can be set side by
// side in groups (entry i of every set in group i).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Width on the x axis of one group: every set's bar and bar space, plus the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (barWidth + barSpace) + groupSpace;
    }

    /** Moves entry i of every set into group i, the groups laid out from {@code fromX}. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Accepts one data set or none, unlike MPAndroidChart, which throws with fewer than two.
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        float slot = barWidth + barSpace;
        int groups = 0;
        for (IBarDataSet set : getDataSets()) groups = Math.max(groups, set.getEntryCount());
        for (int i = 0; i < groups; i++) {
            float start = fromX + i * groupWidth + groupSpace / 2f;
            for (int k = 0; k < getDataSetCount(); k++) {
                IBarDataSet set = getDataSetByIndex(k);
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(start + k * slot + slot / 2f);
            }
        }
        notifyDataChanged();
    }
}
