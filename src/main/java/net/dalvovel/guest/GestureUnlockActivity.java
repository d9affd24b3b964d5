/*
 * Runs the gesture screen: LockPad turns a drawn path into a string of point digits and hands it
 * to onPattern, which acts by the "type" extra. In set mode the first valid drawing is held in
 * first and a matching second one is saved through GestureUnlock and announced with GuestMsg(2,
 * pattern). In verify mode a match returns RESULT_OK, and each miss counts in wrong until the code
 * is cleared and GuestMsg(4, null) is posted. onDestroy clears GestureUnlock's setting flag, which
 * its open method sets before starting this screen.
 */
package net.dalvovel.guest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.dalvovel.guest.bean.GuestMsg;
import net.dalvovel.guest.widget.LockIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * Gesture screen: "type" TYPE_SET draws a new gesture twice, TYPE_VERIFY asks for the stored one
 * (MAX_TRIES wrong ones sign the user out; a forgotten one is cleared after the set/control
 * password).
 */
public class GestureUnlockActivity extends AppCompatActivity {
    public static final int TYPE_SET = 1;
    public static final int TYPE_VERIFY = 2;
    static final int MAX_TRIES = 5;
    private static final int REQUEST_FORGET = 10;

    /**
     * A missing "type" extra falls back to verify mode.
     */
    private int type;
    /**
     * The first accepted drawing in set mode; null while waiting for it.
     */
    private String first;
    /**
     * Failed verify attempts on this screen instance, starting from zero.
     */
    private int wrong;
    private TextView tv_title;
    private LockIndicator lockIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_unlock);
        type = getIntent().getIntExtra("type", TYPE_VERIFY);
        tv_title = findViewById(R.id.tv_title);
        lockIndicator = findViewById(R.id.lockIndicator);
        ((LockPad) findViewById(R.id.lockPad)).activity = this;
        View forget = findViewById(R.id.tv_forget_gesture);
        if (type == TYPE_SET) {
            forget.setVisibility(View.GONE);
            tv_title.setText("请绘制手势密码");
        } else {
            forget.setOnClickListener(v -> forget());
            tv_title.setText("请输入手势密码");
        }
    }

    void onPattern(String pattern) {
        // The indicator shows every drawing, including ones then rejected.
        lockIndicator.setPath(pattern);
        GestureUnlock unlock = GestureUnlock.getInstance();
        if (type == TYPE_SET) {
            // A drawing with fewer than four points is refused with a toast; first is kept, so a
            // valid first drawing still waits for its repeat.
            if (pattern.length() < GestureUnlock.MIN_POINTS) {
                Toast.makeText(this, "至少连接" + GestureUnlock.MIN_POINTS + "个点", Toast.LENGTH_SHORT).show();
            } else if (first == null) {
                first = pattern;
                tv_title.setText("请再次绘制手势密码");
            } else if (first.equals(pattern)) {
                // saveGestureCode also switches the lock on; it cannot refuse here, since length
                // was checked above.
                unlock.saveGestureCode(this, pattern);
                EventBus.getDefault().post(new GuestMsg(2, pattern));
                setResult(RESULT_OK);
                finish();
            } else {
                // A mismatch discards the first drawing, so both must be drawn again.
                first = null;
                tv_title.setText("请绘制手势密码");
                Toast.makeText(this, "两次绘制不一致", Toast.LENGTH_SHORT).show();
            }
        } else if (unlock.checkGestureCode(this, pattern)) {
            setResult(RESULT_OK);
            finish();
        } else if (++wrong >= MAX_TRIES) {
            unlock.clearGestureCode(this);
            EventBus.getDefault().post(new GuestMsg(4, null));
            finish();
        } else {
            tv_title.setText("手势密码错误，还可以输入" + (MAX_TRIES - wrong) + "次");
        }
    }

    private void forget() {
        // With no set/control password kept, the gesture is cleared at once; otherwise that
        // password must be passed first.
        String setCtlPass = GestureUnlock.getInstance().getSetCtlPass();
        if (setCtlPass == null) {
            GestureUnlock.getInstance().clearGestureCode(this);
            EventBus.getDefault().post(new GuestMsg(4, null));
            finish();
            return;
        }
        Intent intent = new Intent(this, PassVerifyActivity.class);
        intent.putExtra("type", TypeSetOrCtl.Type_Entry_SetOrCtl_ForgetGuest);
        // The verify screen is told to answer with REQUEST_FORGET, which onActivityResult then
        // requires as the result code.
        intent.putExtra("resultCode", REQUEST_FORGET);
        intent.putExtra("setCtlPass", setCtlPass);
        startActivityForResult(intent, REQUEST_FORGET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be REQUEST_FORGET (10); RESULT_OK or a cancel leaves
        // the gesture in place.
        if (requestCode == REQUEST_FORGET && resultCode == REQUEST_FORGET) {
            GestureUnlock.getInstance().clearGestureCode(this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // In verify mode back sends the task to the background instead of closing the lock; in set
        // mode it simply leaves.
        if (type == TYPE_VERIFY) {
            // the lock stays: back only leaves the app
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this reset GestureUnlock would refuse to open any later gesture screen.
        GestureUnlock.getInstance().setSetting(false);
    }

    /** 3x3 pad: a touch drawn over its points gives their numbers, 1 to 9, in order. */
    public static class LockPad extends View {
        GestureUnlockActivity activity;
        private final StringBuilder path = new StringBuilder();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Latest touch point, used by onDraw to draw the line from the last point to the finger.
         */
        private float x, y;

        public LockPad(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStrokeWidth(6);
        }

        /**
         * Points sit in the top-left square whose side is the smaller dimension.
         */
        private float cell() {
            return Math.min(getWidth(), getHeight()) / 3f;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            x = event.getX();
            y = event.getY();
            float cell = cell();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A new touch starts a new path.
                path.setLength(0);
            }
            int col = (int) (x / cell), row = (int) (y / cell);
            if (col >= 0 && col < 3 && row >= 0 && row < 3
                    && Math.hypot(x - cell * (col + 0.5f), y - cell * (row + 0.5f)) < cell / 3) {
                char p = (char) ('1' + row * 3 + col);
                // Each point is taken once; passing over it again does not append.
                if (path.indexOf(String.valueOf(p)) < 0) {
                    path.append(p);
                }
            }
            // On lift the path is copied, then cleared before onPattern runs, so the redraw shows
            // no selection; a touch that hit no point reports nothing.
            if (event.getAction() == MotionEvent.ACTION_UP && activity != null && path.length() > 0) {
                String pattern = path.toString();
                path.setLength(0);
                activity.onPattern(pattern);
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = cell();
            for (int i = 0; i < 9; i++) {
                boolean on = path.indexOf(String.valueOf((char) ('1' + i))) >= 0;
                paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(on ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
                // Circles of radius cell / 6 are filled when their point is in the path and
                // outlined otherwise.
                canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), cell / 6, paint);
            }
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            for (int i = 0; i < path.length(); i++) {
                int a = path.charAt(i) - '1';
                float ax = cell * (a % 3 + 0.5f), ay = cell * (a / 3 + 0.5f);
                // The last segment runs to the current touch point, so the line follows the finger
                // until the next point is hit.
                float bx = x, by = y;
                if (i + 1 < path.length()) {
                    int b = path.charAt(i + 1) - '1';
                    bx = cell * (b % 3 + 0.5f);
                    by = cell * (b / 3 + 0.5f);
                }
                canvas.drawLine(ax, ay, bx, by, paint);
            }
        }
    }
}
