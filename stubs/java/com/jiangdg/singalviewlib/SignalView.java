// Stand-in for SignalView (com.jiangdg.singalviewlib): a signal-strength meter, a type label
// followed by seven rising bars, as many filled as the signal value.
package com.jiangdg.singalviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SignalView extends View {
    private static final int BARS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int signalValue;
    private String typeText = "";

    public SignalView(Context context) {
        this(context, null);
    }

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSignalValue(int value) {
        signalValue = Math.max(0, Math.min(BARS, value));
        invalidate();
    }

    public void setSignalTypeText(String text) {
        typeText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float unit = paint.getTextSize();
        setMeasuredDimension(resolveSize((int) (paint.measureText(typeText) + unit * (BARS * 0.6f + 0.5f)), widthMeasureSpec),
                resolveSize((int) (unit * 1.5f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(Color.DKGRAY);
        canvas.drawText(typeText, 0, h - paint.descent(), paint);
        float left = paint.measureText(typeText) + paint.getTextSize() * 0.3f;
        float step = (getWidth() - left) / BARS;
        for (int i = 0; i < BARS; i++) {
            paint.setColor(i < signalValue ? Color.rgb(0x32, 0xCD, 0x32) : Color.LTGRAY);
            float x = left + i * step;
            canvas.drawRect(x, h * (BARS - 1 - i) / BARS, x + step * 0.7f, h, paint);
        }
    }
}
