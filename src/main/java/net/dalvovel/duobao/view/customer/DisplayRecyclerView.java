/*
 * RecyclerView that takes a gesture away from its children once the finger has moved mostly
 * vertically, using a flag that stays set until the next down. onInterceptTouchEvent records the
 * down point and sets the flag on moves. onTouchEvent claims the down and afterwards reports the
 * flag. setResult and isResult let outside code read or override it.
 */
package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DisplayRecyclerView extends RecyclerView {
    float downY;
    float downX;
    /**
     * True once the current gesture has been seen as a vertical drag; cleared only by the next
     * ACTION_DOWN or by setResult.
     */
    boolean result = false;
    public DisplayRecyclerView(Context context) {
        this(context, null);
    }

    public DisplayRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisplayRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // super still sees every event so RecyclerView's own tracking stays current, but its
        // return value is ignored and result decides.
        super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                result = false;
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = e.getX();
                float moveY = e.getY();
                float offsetX = Math.abs(moveX - downX);
                float offsetY = Math.abs(moveY - downY);
                // Vertical wins when the y distance from the down point exceeds both the x
                // distance and 5 px: down at (10,10), move to (12,20) gives 2 and 10, so result
                // turns true; a move to (30,14) gives 20 and 4 and leaves it false.
                if (offsetY > offsetX && offsetY > 5) {
                    result = true;
                }
                System.out.println("DisplayRecyclerView: MotionEvent.ACTION_MOVE()   "+offsetX +", "+offsetY+", "+result);
                break;
        }
        System.out.println("DisplayRecyclerView: onInterceptTouchEvent()   "+result);
        return result;
    }

    /**
     * Walks the view tree depth first from parent and prints each view's class name next to cls's
     * name; nothing is collected.
     */
    private void getChildView(View parent, Class<DisplayView> cls) {
        View child;
        System.out.println(cls.getSimpleName()+" =======> "+parent.getClass().getSimpleName());
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                child = ((ViewGroup) parent).getChildAt(i);
                getChildView(child, cls);
            }
        }
    }

    /**
     * Accepts the down so the rest of the gesture still reaches the list; after that it returns
     * result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("父 父 父：ACTION_DOWN...................."+result);
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("父 父 父：ACTION_UP...................."+result);
                break;
            case MotionEvent.ACTION_CANCEL:
                System.out.println("父 父 父：ACTION_CANCEL...................."+result);
                break;
        }
        // For move, up and cancel the answer is whatever the intercept logic last left in result.
        return result;
    }

}
