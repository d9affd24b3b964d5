/*
 * Custom View that draws a vertical list of texts centred on the selected row, with the other rows
 * in gray and two lines framing the middle. A drag adds to offset; whenever offset passes half a
 * row, the selection steps by whole rows, offset keeps only the remainder, and select reports the
 * change. Lifting or cancelling the touch resets offset to zero, so the selected row ends up
 * centred.
 */
package net.dalvovel.picker_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker of items: the middle row is the selected one, a drag moves the list by whole
 * rows and reports the new position when it changes.
 */
public class PickerView extends View {
    private static final int VISIBLE_ROWS = 3;
    private List<? extends PickerItem> items = new ArrayList<>();
    private int selected;
    /**
     * offset is the pixel shift of the drawn list and is kept within half a row; downY is the last
     * touch y.
     */
    private float offset, downY;
    private final float rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectedItemChangedListener listener;

    public interface PickerItem {
        String getText();
    }

    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(PickerView pickerView, int previousPosition, int selectedItemPosition);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** New items, with the first one selected. */
    public void setItems(List<? extends PickerItem> items) {
        // A null list becomes an empty one, so the other methods can call size and iterate without
        // a null check.
        this.items = items == null ? new ArrayList<PickerItem>() : items;
        selected = 0;
        offset = 0;
        // The measured width depends on the item texts, so a new list needs a fresh measure.
        requestLayout();
        invalidate();
    }

    public List<? extends PickerItem> getItems() {
        return items;
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    /** The selected item, null when there are no items. */
    public PickerItem getSelectedItem() {
        return selected < items.size() ? items.get(selected) : null;
    }

    /** Selects a position (kept within the items) and reports it when it changed. */
    public void setSelectedItemPosition(int position) {
        // Clamped to the range 0 to size-1; with no items, min gives -1 and max lifts it to 0.
        int p = Math.max(0, Math.min(position, items.size() - 1));
        offset = 0;
        select(p);
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        int previous = selected;
        selected = position;
        invalidate();
        if (previous != position && listener != null) {
            listener.onSelectedItemChanged(this, previous, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = 0;
        for (PickerItem item : items) {
            w = Math.max(w, paint.measureText(item.getText()));
        }
        // The width is the widest text plus one row height as margin; the height is VISIBLE_ROWS
        // rows, that is 3 × 36dp.
        setMeasuredDimension(resolveSize((int) (w + rowHeight), widthMeasureSpec),
                resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            // Stops the parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        offset += event.getY() - downY;
        downY = event.getY();
        // Example with 100px rows and selected 2: a 130px drag down gives round(1.3)=1, so p=1 and
        // offset drops to 30. At the first item, p clamps to 0 and offset stops at 50, half a row.
        int p = selected - Math.round(offset / rowHeight);
        p = Math.max(0, Math.min(p, items.size() - 1));
        offset -= (selected - p) * rowHeight;
        offset = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, offset));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            offset = 0;
        }
        select(p);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = cy + (i - selected) * rowHeight + offset;
            // Rows more than one row beyond the top or bottom edge are skipped.
            if (y < -rowHeight || y > getHeight() + rowHeight) continue;
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent moves the baseline so that the text is
            // centred vertically on y.
            canvas.drawText(items.get(i).getText(), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        // The two lines sit half a row above and below the centre, framing the selected row when
        // offset is zero.
        canvas.drawLine(0, cy - rowHeight / 2, getWidth(), cy - rowHeight / 2, paint);
        canvas.drawLine(0, cy + rowHeight / 2, getWidth(), cy + rowHeight / 2, paint);
    }
}
