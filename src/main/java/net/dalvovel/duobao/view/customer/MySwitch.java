/*
 * A two-state switch drawn from two bitmaps: a background and a sliding knob whose left offset,
 * slidleft, runs from 0 to slidleftMax. The constructor loads the bitmaps and can rescale them
 * from dip layout sizes. onMeasure sizes the view to the background and derives slidleftMax. A
 * drag moves the knob with the finger and settles by which half it ends in, a tap toggles isOpen
 * through onClick, and both paths snap the knob to one end through flushSwitch.
 */
package net.dalvovel.duobao.view.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.BitmapUtil;
import net.dalvovel.duobao.util.Tools;

@SuppressLint("ClickableViewAccessibility")
public class MySwitch extends View implements View.OnClickListener{

    boolean isOpen = false;
    Bitmap backgroundBitmap;
    Bitmap slidingBitmap;
    Paint paint;
    int slidleft;
    int slidleftMax;
    private float starX,lastX;
    private boolean isEnableClick = true;
    Context context;
	private float width;
	private float height;

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =  context;
        paint = new Paint();
        paint.setAntiAlias(true);
        backgroundBitmap = BitmapUtil.getBitmapFromResource(context, R.drawable.switch_background);
        slidingBitmap = BitmapUtil.getBitmapFromResource(context, R.drawable.slide_button);
        
        // Reads layout_width and layout_height as raw attribute strings and parses only values
        // that contain "dip", so "50dip" becomes 50f; any other form leaves width or height at 0.
        for(int i=0;i<attrs.getAttributeCount();i++){
        	System.out.println(attrs.getAttributeName(i)+"==="+attrs.getAttributeValue(i));
        	String value = attrs.getAttributeValue(i);
            int dp = value.indexOf("dip");
        	if("layout_width".equalsIgnoreCase(attrs.getAttributeName(i))){
        		if(dp==-1){
        			int height1 = backgroundBitmap.getWidth();
        		}else{
        			value = value.substring(0, dp);
        			width = Float.valueOf(value);
        		}
        	}
        	if("layout_height".equalsIgnoreCase(attrs.getAttributeName(i))){
        		if(dp==-1){
        			int height1 = backgroundBitmap.getHeight();
        		}else{
        			value = value.substring(0, dp);
        			height = Float.valueOf(value);
        		}
        	}
        }
        // Scaling needs both sizes. The knob keeps the full height and takes 57/90 of the width,
        // so a 90dip-wide switch gets a 57dip knob.
        if(width !=0 && height!=0){
        	backgroundBitmap = BitmapUtil.ZoomBitmap(backgroundBitmap, Tools.dip2px(context, width), Tools.dip2px(context, height));
        	slidingBitmap = BitmapUtil.ZoomBitmap(slidingBitmap, Tools.dip2px(context, width*57/90), Tools.dip2px(context, height));
        }
        
        // The view is its own click listener, so a tap reaches onClick after the View's own touch
        // handling.
        setOnClickListener(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This is computed here rather than in the constructor because it depends on the final
        // bitmap sizes; a 90px background and a 57px knob let the knob travel 33px.
        slidleftMax = backgroundBitmap.getWidth() - slidingBitmap.getWidth();
        setMeasuredDimension(backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        canvas.drawBitmap(slidingBitmap, slidleft, 0, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super keeps View's click detection, which later calls onClick after a tap;
        // returning true keeps the rest of the gesture coming to this view.
        super.onTouchEvent(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
			lastX = starX = event.getX();
			isEnableClick = true;		
			break;
        case MotionEvent.ACTION_MOVE:
            float newx = event.getX();
            // starX is updated after every move, so each step adds only the change since the last
            // event; the offset is then clamped to 0..slidleftMax.
            slidleft += (newx - starX);
            if(slidleft<0){
            	slidleft = 0;
            }else if(slidleft >slidleftMax){
            	slidleft = slidleftMax;
            } 
            invalidate();			
			starX = newx;
			// lastX stays at the touch-down point, so this tests the total drag distance (more
			// than 5 pixels), not the size of one step.
			if(Math.abs(newx-lastX)>5){//防止手触时小范围滑动时关闭击事件
				 isEnableClick = false;
			}
            break;
        case MotionEvent.ACTION_UP:
            // Snaps by position using integer division: with slidleftMax 33, any offset above 16
            // opens the switch.
            if (slidleft > slidleftMax / 2) {
                isOpen = true;
            } else {
                isOpen = false;
            }
            flushSwitch();
        	break;
			
		}
        return true;
    }

    @Override
    public void onClick(View v) {
    	// After a drag, isEnableClick is false, so a click that follows the gesture cannot undo
    	// the snap. A tap leaves the knob where it was, and this toggle flips it.
    	if(isEnableClick){
    	   isOpen = !isOpen;
           flushSwitch();
    	}
       
    }
    
    /**
     * Moves the knob to the end that matches isOpen and redraws; each state change in this class
     * passes through here, so the drawn position follows isOpen.
     */
    private void flushSwitch(){
    	if (isOpen) {
            slidleft = slidleftMax;
        } else {
            slidleft = 0;
        }
        invalidate();
    }
}
