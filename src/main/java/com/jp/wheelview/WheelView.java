/*
 * Draws a list of strings as a vertical wheel whose middle row is the selected item, and lets a
 * vertical drag change that selection. Touch events feed drag, which turns finger movement into
 * whole-row steps of selected plus a leftover offset. onDraw places every row from those two
 * values, so offset is kept within half a row. Callers fill the wheel with setData, may move it
 * with setDefault and read the result with getSelected. The view's height follows itemNumber rows
 * of unitHeight.
 */
package com.jp.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Vertical wheel of text items: a drag moves the list by whole rows, the row in the middle is the
 * selected one. Rows, colours and sizes come from the WheelView attributes.
 */
public class WheelView extends View {
    private ArrayList<String> data = new ArrayList<>();
    /**
     * -1 means no row is chosen; onDraw then lays the list out as if row 0 were in the middle but
     * highlights none.
     */
    private int selected = -1;
    /** Drag of the list from the selected row, in px, less than one row. */
    private float offset;
    /**
     * Y of the previous touch event, so each move applies only the change since then.
     */
    private float downY;
    private boolean isEnable;
    private boolean noEmpty;
    /**
     * Rows that fit in the measured height; it does not limit how many items are drawn.
     */
    private int itemNumber;
    private float unitHeight;
    private float lineHeight;
    /**
     * Height of each fading band at the top and bottom; zero or less draws no bands.
     */
    private float maskHeight;
    private int lineColor;
    private int normalTextColor;
    private int selectedTextColor;
    private float normalTextSize;
    private float selectedTextSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        isEnable = a.getBoolean(R.styleable.WheelView_isEnable, true);
        noEmpty = a.getBoolean(R.styleable.WheelView_noEmpty, true);
        itemNumber = a.getInt(R.styleable.WheelView_itemNumber, 5);
        // The defaults give a 40dp row and five rows, so 200dp of content height.
        unitHeight = a.getDimension(R.styleable.WheelView_unitHeight, dp(40));
        lineHeight = a.getDimension(R.styleable.WheelView_lineHeight, dp(1));
        maskHeight = a.getDimension(R.styleable.WheelView_maskHeight, dp(40));
        lineColor = a.getColor(R.styleable.WheelView_lineColor, Color.LTGRAY);
        normalTextColor = a.getColor(R.styleable.WheelView_normalTextColor, Color.GRAY);
        selectedTextColor = a.getColor(R.styleable.WheelView_selectedTextColor, Color.BLACK);
        normalTextSize = a.getDimension(R.styleable.WheelView_normalTextSize, dp(14));
        selectedTextSize = a.getDimension(R.styleable.WheelView_selectedTextSize, dp(20));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** New items; with noEmpty the first one is selected, else none until one is chosen. */
    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        selected = noEmpty && !this.data.isEmpty() ? 0 : -1;
        offset = 0;
        invalidate();
    }

    /** Selects the item at index; an index outside the items is ignored. */
    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    /** Index of the selected item, -1 for none. */
    public int getSelected() {
        return selected;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted height is the rows plus vertical padding, e.g. 5 × 40px + 10px padding = 210px;
        // resolveSize lets an exact or smaller at-most parent size win, and the width follows the
        // parent spec.
        int h = (int) (unitHeight * itemNumber) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means this view gets no further events of that
        // gesture.
        if (!isEnable || data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Touching a wheel with nothing selected selects the first item.
                if (selected < 0) {
                    selected = 0;
                }
                // Keeps a scrolling parent from taking over the gesture while the wheel is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(event.getY() - downY);
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag(event.getY() - downY);
                // Dropping the leftover offset snaps the list onto the selected row when the
                // finger lifts.
                offset = 0;
                break;
        }
        invalidate();
        return true;
    }

    /** Moves the list by dy px: a drag down brings earlier items to the middle. */
    private void drag(float dy) {
        // With unitHeight 40, offset 0 and dy 50, offset becomes 50, which is over 20, so selected
        // goes from 3 to 2 and offset to 10. At the first or last item the loops stop, and the
        // clamp limits the drag to half a row.
        offset += dy;
        while (offset > unitHeight / 2 && selected > 0) {
            selected--;
            offset -= unitHeight;
        }
        while (offset < -unitHeight / 2 && selected < data.size() - 1) {
            selected++;
            offset += unitHeight;
        }
        offset = Math.max(-unitHeight / 2, Math.min(unitHeight / 2, offset));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            // Row i sits one unitHeight per index away from the middle, shifted by the current
            // drag.
            float y = cy + (i - Math.max(selected, 0)) * unitHeight + offset;
            // Rows lying more than a full row outside the view are skipped.
            if (y < -unitHeight || y > getHeight() + unitHeight) {
                continue;
            }
            boolean sel = i == selected;
            paint.setColor(sel ? selectedTextColor : normalTextColor);
            paint.setTextSize(sel ? selectedTextSize : normalTextSize);
            // Ascent is negative, so subtracting half of descent plus ascent centres the text
            // vertically on y.
            canvas.drawText(data.get(i), cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(lineColor);
        // Two dividers of lineHeight frame the middle row, one just above it and one just below.
        canvas.drawRect(0, cy - unitHeight / 2 - lineHeight, getWidth(), cy - unitHeight / 2, paint);
        canvas.drawRect(0, cy + unitHeight / 2, getWidth(), cy + unitHeight / 2 + lineHeight, paint);
        if (maskHeight > 0) {
            // The bands fade from each edge toward the middle and are drawn over the text. The
            // shader is cleared afterwards so that text and lines in the next frame use plain
            // colours.
            paint.setShader(new LinearGradient(0, 0, 0, maskHeight, 0xF0FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), maskHeight, paint);
            paint.setShader(new LinearGradient(0, getHeight() - maskHeight, 0, getHeight(), 0x00FFFFFF, 0xF0FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, getHeight() - maskHeight, getWidth(), getHeight(), paint);
            paint.setShader(null);
        }
    }
}
