package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that never intercepts touches, so every gesture reaches its children first.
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
     * Returning false keeps the whole gesture with the children; this list only sees events they
     * leave unconsumed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        System.out.println("DisplayItemRecyclerView: onInterceptTouchEvent()");
        return false;
    }

    /**
     * super still scrolls the list, but returning false means it never consumes the event. After
     * ACTION_DOWN the rest of the gesture goes back to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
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
        return false;
    }

}
