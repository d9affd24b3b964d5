// Stand-in for MPAndroidChart's Fill: a vertical gradient from a start colour (bottom) to an end colour (top).
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public class Fill {
    private final int startColor;
    private final int endColor;

    public Fill(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public void fillRect(Canvas canvas, Paint paint, float left, float top, float right, float bottom) {
        paint.setShader(new LinearGradient(0, bottom, 0, top, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setShader(null);
    }
}
