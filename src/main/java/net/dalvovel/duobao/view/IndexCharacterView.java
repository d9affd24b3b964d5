/*
 * Draws the 26 letters evenly down the view's height and turns a touch's vertical position into a
 * letter index. onTouchEvent stores that index in touchIndex, which onDraw reads to colour the
 * current letter. The listener hears of a letter only when the index changes, and lifting or
 * cancelling the touch clears it.
 */
package net.dalvovel.duobao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index, a to z (drawn in capitals); touching or sliding over it reports each new
 * letter, lower case like the pinyin it is matched against.
 */
public class IndexCharacterView extends View {
    /**
     * Filled by the static block below with the single-letter strings "a" through "z".
     */
    private static final String[] WORDS = new String[26];

    static {
        for (int i = 0; i < WORDS.length; i++) {
            WORDS[i] = String.valueOf((char) ('a' + i));
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchIndex = -1;
    private OnIndexChangeListener listener;

    public interface OnIndexChangeListener {
        void OnIndexChange(String word);
    }

    public IndexCharacterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slice of the height, and the text size is 80% of the smaller
        // of that slice and the width, so letters fit narrow or short views.
        float cell = getHeight() / (float) WORDS.length;
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(i == touchIndex ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline so
            // that the glyph is centred on the slice's middle (cell 20, i 0 gives a centre of 10).
            float y = cell * (i + 0.5f) - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(WORDS[i].toUpperCase(), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The slice is taken from y over height (height 520, y 130 gives 6.5, so 6, "g");
                // a finger dragged above or below the view gives an out-of-range index, which the
                // check skips.
                int index = (int) (event.getY() / getHeight() * WORDS.length);
                if (index >= 0 && index < WORDS.length && index != touchIndex) {
                    touchIndex = index;
                    if (listener != null) listener.OnIndexChange(WORDS[index]);
                }
                break;
            default:
                // Any action other than down or move clears the highlight, so touching the same
                // letter again after lifting reports it once more.
                touchIndex = -1;
                break;
        }
        invalidate();
        return true;
    }
}
