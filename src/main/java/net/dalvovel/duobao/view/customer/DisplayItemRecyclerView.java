package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that logs touch events and otherwise handles them like a standard RecyclerView.
 */
public class DisplayItemRecyclerView extends RecyclerView {
    public DisplayItemRecyclerView(Context context) {
        this(context,null);
    }

    public DisplayItemRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DisplayItemRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Children get the gesture first; the list takes it over once the user starts dragging.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        System.out.println("DisplayItemRecyclerView: onInterceptTouchEvent()");
        return super.onInterceptTouchEvent(e);
    }

    /**
     * super scrolls the list, and its result is returned so the list keeps the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = super.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                System.out.println("父：ACTION_DOWN....................");
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("父：ACTION_MOVE....................");
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("父：ACTION_UP....................");
                break;
        }
        return handled;
    }

}
