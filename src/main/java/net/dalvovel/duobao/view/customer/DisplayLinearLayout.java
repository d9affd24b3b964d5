/*
 * Logs each down, move and up event that reaches this LinearLayout's own onTouchEvent, then
 * declines it, so the layout never keeps a gesture for itself.
 */
package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DisplayLinearLayout extends LinearLayout {

    public DisplayLinearLayout(Context context) {
        this(context,null);
    }

    public DisplayLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DisplayLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // super still runs so the default View handling sees the event, but its return value is
        // dropped.
        super.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                System.out.println("父 父：ACTION_DOWN....................");
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("父 父：ACTION_MOVE....................");
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("父 父：ACTION_UP....................");
                break;
        }
        // Always false, so an ACTION_DOWN passes back up to the parent and this layout does not
        // become the target of the rest of that gesture.
        return false;
    }

}
