// Stand-in for MPAndroidChart's Description: the chart's description label, which callers only switch off.
package com.github.mikephil.charting.components;

/**
 * Holds no text or position, unlike MPAndroidChart's Description.
 */
public class Description extends ComponentBase {
}
