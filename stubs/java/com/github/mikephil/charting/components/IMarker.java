// Stand-in for MPAndroidChart's IMarker: what a chart draws at the selected entry.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Has no offset methods, unlike MPAndroidChart's IMarker.
 */
public interface IMarker {
    /** Called with the selected entry before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point at (posX, posY) in chart pixels. */
    void draw(Canvas canvas, float posX, float posY);
}
