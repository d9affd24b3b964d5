// Stand-in for MPAndroidChart's ComponentBase: what every chart part has (shown or not, text look, offsets).
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Typeface;

public abstract class ComponentBase {
    private boolean enabled = true;
    private Typeface typeface;
    private float textSize = dp(10f);
    private float xOffset = dp(5f);
    private float yOffset = dp(5f);

    protected static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        // Converts any size as given, whereas MPAndroidChart first clamps the size to between 6
        // and 24 dp.
        textSize = dp(size);
    }

    public float getTextSize() {
        return textSize;
    }

    /** Offset in dp. */
    public void setXOffset(float offset) {
        xOffset = dp(offset);
    }

    public float getXOffset() {
        return xOffset;
    }

    /** Offset in dp. */
    public void setYOffset(float offset) {
        yOffset = dp(offset);
    }

    public float getYOffset() {
        return yOffset;
    }
}
