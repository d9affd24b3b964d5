// Stand-in for MPAndroidChart's YAxis: a vertical axis, with room kept above the top value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float spaceTop = 10f;

    /** Room above the largest value, in percent of the range (used when no maximum is fixed). */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
