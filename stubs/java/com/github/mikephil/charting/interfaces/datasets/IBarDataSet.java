// Stand-in for MPAndroidChart's IBarDataSet: a series of bars, which may be filled with gradients.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Fill;

public interface IBarDataSet extends IDataSet<BarEntry> {
    /** Fill of the bar at {@code index} (the fills repeat), or null to use the colour. */
    Fill getFill(int index);
}
