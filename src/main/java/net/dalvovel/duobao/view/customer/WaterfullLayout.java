/*
 * Lays children out left to right in rows of seven equal-width cells, wrapping after every
 * seventh. onMeasure gives each child the cell width exactly and a free height, then sums the
 * tallest child of each row, and onLayout places children with the same cell width. Each child
 * added gets a click handler that reports it to the listener.
 */
package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children in rows of seven equal cells (a week per row, as the week titles above it);
 * a click on an enabled child reports the child and its position.
 */
public class WaterfullLayout extends ViewGroup {
    private static final int COLUMNS = 7;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public WaterfullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The position is looked up at click time with indexOfChild, so it stays correct after
        // children are removed or inserted.
        child.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, indexOfChild(v));
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division leaves any remainder unused at the right (width 720, padding 10 and 10:
        // 700 / 7 = 100).
        int cell = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row's height is its tallest child, added when the row closes at every seventh
            // child or at the last child, so a partial last row still counts (10 children: rows
            // 0–6 and 7–9).
            if (i % COLUMNS == COLUMNS - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // resolveSize keeps the summed height within an AT_MOST limit or replaces it with an
        // EXACTLY one.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * cell;
            // Each child keeps its own measured height and is top-aligned in its row, not
            // stretched to the row's height.
            child.layout(left, top, left + cell, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Only a full row moves the next top down; nothing follows a partial last row, so it
            // needs no step.
            if (i % COLUMNS == COLUMNS - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
