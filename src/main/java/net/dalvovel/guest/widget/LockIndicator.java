/*
 * A view whose picture follows the text last given to setPath: setPath stores it and calls
 * invalidate, and onDraw then checks each of the nine digits against that text. The order of
 * digits and any repeats in the path do not change what is drawn.
 */
package net.dalvovel.guest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 grid of dots; the dots whose numbers (1 to 9, row by row) are in the path are filled.
 */
public class LockIndicator extends View {
    private String path = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        // A null path is stored as empty text, so onDraw's indexOf never meets null and every dot
        // is drawn hollow.
        this.path = path == null ? "" : path;
        invalidate();
    }

    public String getPath() {
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid fits the shorter side, so a 300x240 view gives cells of 80 and a dot radius of
        // 20.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float r = cell / 4;
        paint.setStrokeWidth(2);
        for (int i = 0; i < 9; i++) {
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
            // Dot i sits in column i % 3 and row i / 3, so digit '5' (i = 4) is the centre dot.
            canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), r, paint);
        }
    }
}
