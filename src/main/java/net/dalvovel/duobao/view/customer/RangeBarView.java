/*
 * Custom View that maps values 0..max onto a track inset by one thumb radius at each end (xOf) and
 * maps touch positions back the same way. The thumb picked on ACTION_DOWN is the only one moved
 * for the rest of that gesture, and it stops at the other thumb. The listener fires only when
 * start or end actually changed. setMax resets to the full bar; setRange clamps what it receives.
 */
package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar with two thumbs that choose a range [start, end] of 0 to max (the part of a
 * chart's x axis to show); the nearer thumb follows a touch, and each change is reported.
 */
public class RangeBarView extends View {
    /**
     * Never below 1 once set through setMax, which keeps the divisions in xOf and onTouchEvent
     * away from zero.
     */
    private int max = 100;
    private int start = 0, end = 100;
    /**
     * Chosen on ACTION_DOWN and kept until the next one.
     */
    private boolean draggingStart;
    /**
     * 8dp in pixels; it is both the thumb size and the inset of the track ends.
     */
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangeListener listener;

    public interface OnRangeChangeListener {
        void onRangeChange(int start, int end);
    }

    public RangeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /** The range becomes the whole bar, 0 to max. */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        start = 0;
        end = this.max;
        invalidate();
    }

    /** Start and end are kept within 0 to max and in order. */
    public void setRange(int start, int end) {
        this.start = Math.max(0, Math.min(start, max));
        // end is capped at max and then raised to start, so setRange(30, 10) gives 30..30.
        this.end = Math.max(this.start, Math.min(end, max));
        invalidate();
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for three radii, room for a thumb's diameter of two.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    private float xOf(int value) {
        // Example: width 216, radius 8, max 100, value 50 gives 8 + 200*50/100 = 108.
        return radius + (getWidth() - 2 * radius) * value / max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        // Inverse of xOf, rounded and clamped, so touches past the ends give 0 or max; x 108 in
        // the example above gives 50.
        int value = Math.round((x - radius) / (getWidth() - 2 * radius) * max);
        value = Math.max(0, Math.min(value, max));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // When the thumbs coincide, a touch left of them moves start and any other touch moves
            // end, so they can separate either way. Otherwise the nearer thumb wins, and a tie
            // goes to start.
            draggingStart = start == end ? x < xOf(start) : Math.abs(x - xOf(start)) <= Math.abs(x - xOf(end));
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int s = start, e = end;
        if (draggingStart) {
            // Each thumb stops at the other, which keeps start <= end.
            start = Math.min(value, end);
        } else {
            end = Math.max(value, start);
        }
        if ((s != start || e != end) && listener != null) {
            listener.onRangeChange(start, end);
        }
        invalidate();
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, cy, getWidth() - radius, cy, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        // The selected segment and both thumbs share the accent colour and are drawn over the grey
        // track.
        canvas.drawLine(xOf(start), cy, xOf(end), cy, paint);
        canvas.drawCircle(xOf(start), cy, radius, paint);
        canvas.drawCircle(xOf(end), cy, radius, paint);
    }
}
