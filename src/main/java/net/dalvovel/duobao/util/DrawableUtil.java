/*
 * Attaches one touch listener to a single EditText or TextView and, when the finger lifts, sorts
 * the touch by its x position into the left compound drawable, the right one, or the area between
 * them, reporting each to a callback. The constructor installs the shared mOnTouchListener, which
 * is already set because field initializers run before the constructor body. ListenerHandle then
 * reads the view's drawables and tests the left zone before the right.
 */
package net.dalvovel.duobao.util;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class DrawableUtil {
    private EditText mEditText;
    private TextView mTextView;
    /**
     * Indices into getCompoundDrawables, whose array order is left, top, right, bottom.
     */
    private final int LEFT = 0, RIGHT = 2;
    private OnDrawableListener listener;

    public DrawableUtil(EditText editText, OnDrawableListener listener) {
        this.mEditText = editText;
        mEditText.setOnTouchListener(mOnTouchListener);
        this.listener = listener;
    }

    public DrawableUtil(TextView textView, OnDrawableListener listener) {
        this.mTextView = textView;
        mTextView.setOnTouchListener(mOnTouchListener);
        this.listener = listener;
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Claiming ACTION_DOWN is what makes the view deliver the later ACTION_UP;
                    // returning false here would mean no tap is ever reported.
                    return true;
                case MotionEvent.ACTION_UP:
                    ListenerHandle(v, event);
                    break;
            }
            // ListenerHandle's result is ignored, so ACTION_UP still returns false and the view's
            // own touch handling runs as well.
            return false;
        }
    };

    private boolean ListenerHandle(View v, MotionEvent event) {
        boolean b = false;
        if (listener != null) {
            Drawable leftDrawable = null, rightDrawable = null;
            // Reads the drawables of the stored view that was touched, whatever its subclass.
            if (v == mEditText || v == mTextView) {
                Drawable[] drawables = ((TextView) v).getCompoundDrawables();
                leftDrawable = drawables[LEFT];
                rightDrawable = drawables[RIGHT];
            }
            // When the two zones overlap on a narrow view, the left drawable wins because it is
            // tested first.
            if (leftDrawable != null) {
                // Compares the view-relative getX with the view's own width, so hits line up
                // wherever the view sits on the screen.
                if (event.getX() <= leftDrawable.getBounds().width()) {
                    listener.onLeft(v, leftDrawable);
                    return true;
                }
            }
            if (rightDrawable != null) {
                // Example: with a view 300 px wide and a right drawable 40 px wide, touches at x
                // of 260 or more go to onRight.
                if (event.getX() >= (v.getWidth() - rightDrawable.getBounds().width())) {
                    listener.onRight(v, rightDrawable);
                    return true;
                }
            }
            // Touches outside both zones, and views with no left or right drawable, end up here.
            listener.onMiddle(v);
            return true;
        }
        return b;
    }

    public interface OnDrawableListener {
        void onLeft(View v, Drawable left);

        void onRight(View v, Drawable right);

        void onMiddle(View v);
    }

}
