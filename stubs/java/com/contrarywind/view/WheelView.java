// Stand-in for Android-PickerView's WheelView (com.contrarywind): a vertical wheel of an adapter's
// items; dragging or tapping moves the centre item, which is reported to the listener once settled.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType {FILL, WRAP, CIRCLE}

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6f;
    private DividerType dividerType = DividerType.FILL;
    private int itemsVisible = 7;
    private boolean alphaGradient;
    private int currentItem;
    private float offset;
    private float downY, lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        itemsVisible = Math.max(3, count | 1);
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        int n = count();
        currentItem = n == 0 ? 0 : Math.max(0, Math.min(item, n - 1));
        offset = 0;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    private String text(int index) {
        Object item = adapter.getItem(index);
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    /** Index shown at {@code steps} rows from the current one, or -1 past a non-cyclic end. */
    private int indexAt(int steps) {
        int n = count();
        if (n == 0) return -1;
        int i = currentItem + steps;
        if (cyclic) return ((i % n) + n) % n;
        return i >= 0 && i < n ? i : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = paint.measureText("0000");
        for (int i = 0; i < count(); i++) w = Math.max(w, paint.measureText(text(i)));
        setMeasuredDimension(resolveSize((int) (w + paint.getTextSize() * 2), widthMeasureSpec),
                resolveSize((int) (itemHeight() * itemsVisible), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        if (dividerType == DividerType.CIRCLE) {
            canvas.drawCircle(cx, cy, h / 2f, paint);
        } else {
            float half = dividerType == DividerType.WRAP && count() > 0
                    ? paint.measureText(text(currentItem)) / 2f + paint.getTextSize() : cx;
            canvas.drawLine(cx - half, cy - h / 2f, cx + half, cy - h / 2f, paint);
            canvas.drawLine(cx - half, cy + h / 2f, cx + half, cy + h / 2f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        int half = itemsVisible / 2 + 1;
        // Rows are drawn flat at even spacing in this stub, while the library's WheelView squeezes
        // rows away from the centre so the wheel looks curved.
        for (int s = -half; s <= half; s++) {
            int index = indexAt(s);
            if (index < 0) continue;
            float y = cy + s * h - offset;
            float dist = Math.abs(y - cy) / (h * half);
            int color = Math.abs(y - cy) < h / 2f ? Color.BLACK : Color.GRAY;
            int alpha = alphaGradient ? (int) (255 * Math.max(0f, 1f - dist)) : 255;
            paint.setColor((color & 0x00FFFFFF) | (alpha << 24));
            canvas.drawText(text(index), cx, y - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) return false;
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                while (offset > h / 2f && (cyclic || currentItem < count() - 1)) {
                    currentItem = indexAt(1);
                    offset -= h;
                }
                while (offset < -h / 2f && (cyclic || currentItem > 0)) {
                    currentItem = indexAt(-1);
                    offset += h;
                }
                invalidate();
                return true;
            // Lifting the finger snaps straight to the nearest row and reports it at once in this
            // stub; the library's WheelView keeps flinging with inertia and animates the settle
            // before it reports.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) < h / 4f) {
                    int index = indexAt(Math.round((event.getY() - getHeight() / 2f) / h));
                    if (index >= 0) currentItem = index;
                }
                offset = 0;
                invalidate();
                if (listener != null) listener.onItemSelected(currentItem);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
