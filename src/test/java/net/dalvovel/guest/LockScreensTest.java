/*
 * Drives the guest lock activities through Robolectric. GestureUnlockActivity receives synthetic
 * touch strokes from draw, and PassVerifyActivity receives key presses from keys. Results are read
 * from toasts, title views, activity result codes and the GestureUnlock singleton. The
 * wrong-gesture test listens on the default EventBus for the GuestMsg posted when the code is
 * cleared. The forgotten-password test chains two activities by hand: it builds PassUserActivity
 * from the recorded intent and passes its result back to the first screen.
 */
package net.dalvovel.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.dalvovel.guest.bean.GuestMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The lock screens: a gesture is drawn twice with at least four points, five wrong ones clear it
 * and ask for a new sign-in; the control password is six characters, and a forgotten one is set
 * anew after the account password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockScreensTest {
    /**
     * The control and account passwords handed to PassVerifyActivity through the intent; the tests
     * type these or near misses of them.
     */
    private static final String CTL = "abc123", PASS = "123456";
    private Application app;
    /**
     * The last GuestMsg seen by on. It stays null unless this test is registered with EventBus
     * when the message is posted.
     */
    private GuestMsg posted;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GestureUnlock.getInstance().setSetting(false);
    }

    @Subscribe
    public void on(GuestMsg msg) {
        posted = msg;
    }

    @Test
    public void aGestureIsDrawnTwiceWithAtLeastFourPoints() {
        GestureUnlockActivity set = gesture(GestureUnlockActivity.TYPE_SET);
        // Three points are too few, so the expected toast asks for at least four.
        draw(set, "123");
        assertEquals("至少连接4个点", ShadowToast.getTextOfLatestToast());
        draw(set, "1235");
        // A second stroke that differs from the first (1235, then 1236) is refused, and no code is
        // saved yet.
        draw(set, "1236");
        assertEquals("两次绘制不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(GestureUnlock.getInstance().isGestureCodeSet(app));
        // After the failed pair the screen expects a new first stroke. A matching pair then saves
        // the code, enables gestures and finishes the screen.
        draw(set, "1235");
        draw(set, "1235");
        assertTrue(set.isFinishing());
        assertTrue(GestureUnlock.getInstance().checkGestureCode(app, "1235"));
        assertTrue(GestureUnlock.getInstance().isEnableGesture(app));
    }

    @Test
    public void fiveWrongGesturesClearItAndAskForANewSignIn() {
        GestureUnlock.getInstance().saveGestureCode(app, "1235");
        GestureUnlockActivity ask = gesture(GestureUnlockActivity.TYPE_VERIFY);
        // Registration is undone in finally, so a failed assertion cannot leave this test
        // subscribed to the default bus.
        EventBus.getDefault().register(this);
        try {
            // After four wrong strokes the screen stays open and its title shows one try left.
            for (int i = 0; i < 4; i++) draw(ask, "9876");
            assertFalse(ask.isFinishing());
            assertEquals("手势密码错误，还可以输入1次", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
            // The fifth wrong stroke is expected to finish the screen, post a GuestMsg of type 4
            // and clear the stored code.
            draw(ask, "9876");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(ask.isFinishing());
        assertEquals(4, posted.getType());
        assertFalse(GestureUnlock.getInstance().isGestureCodeSet(app));
    }

    @Test
    public void theControlPasswordLetsTheCallerGoOnAndRefusesAWrongOne() {
        PassVerifyActivity wrong = verify(TypeSetOrCtl.Type_Entry_SetOrCtl_Verify, 101);
        // One character differs from CTL, so the screen is expected to show an error toast and
        // result code -1.
        keys(wrong, "abc124");
        assertEquals("密码输入不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, shadowOf(wrong).getResultCode());
        PassVerifyActivity right = verify(TypeSetOrCtl.Type_Entry_SetOrCtl_Verify, 101);
        // After five of six characters nothing has happened yet and the result code is still 0.
        keys(right, "abc12");
        assertEquals(0, shadowOf(right).getResultCode());
        keys(right, "3");
        // Finishing with the caller's code 101 is checked only after the main looper has run 300
        // ms.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(right.isFinishing());
        assertEquals(101, shadowOf(right).getResultCode());
    }

    @Test
    public void aForgottenControlPasswordIsSetAnewAfterTheAccountPassword() {
        PassVerifyActivity modify = verify(TypeSetOrCtl.Type_Entry_SetOrCtl_Modify, 1);
        // The click only records an intent for the account screen, so the test builds
        // PassUserActivity from it.
        modify.findViewById(R.id.tv_forget_password).performClick();
        Intent intent = shadowOf(modify).getNextStartedActivity();
        PassUserActivity account = Robolectric.buildActivity(PassUserActivity.class, intent).setup().get();
        EditText password = account.findViewById(R.id.editTextTextPassword);
        // A password one digit off PASS must leave the screen open. Only setText and looper time
        // are used, with no key or click.
        password.setText("123457");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(account.isFinishing());
        password.setText(PASS);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(account.isFinishing());
        // Hands the account screen's result to the modify screen, which switches to asking for the
        // new control password.
        shadowOf(modify).receiveResult(intent, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        assertEquals("请输入设置/控制密码", ((TextView) modify.findViewById(R.id.tv_title)).getText().toString());
        keys(modify, "xyz789");
        keys(modify, "xyz789");
        assertEquals("xyz789", GestureUnlock.getInstance().getSetCtlPass());
    }

    private GestureUnlockActivity gesture(int type) {
        Intent intent = new Intent(app, GestureUnlockActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(GestureUnlockActivity.class, intent).setup().get();
    }

    private PassVerifyActivity verify(int type, int resultCode) {
        Intent intent = new Intent(app, PassVerifyActivity.class).putExtra("type", type)
                .putExtra("resultCode", resultCode).putExtra("setCtlPass", CTL).putExtra("userPass", PASS);
        return Robolectric.buildActivity(PassVerifyActivity.class, intent).setup().get();
    }

    private static void keys(Activity activity, String text) {
        for (char c : text.toCharArray()) {
            // Maps a digit or lowercase letter to its key code by offset, for example '3' to
            // KEYCODE_0 + 3 and 'c' to KEYCODE_A + 2. Any other character would give a wrong code.
            int code = Character.isDigit(c) ? KeyEvent.KEYCODE_0 + c - '0' : KeyEvent.KEYCODE_A + c - 'a';
            activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
    }

    /** Draws the points (1 to 9, rows of three) over the lock pad in one stroke. */
    static void draw(Activity activity, String points) {
        View pad = activity.findViewById(R.id.lockPad);
        // Splits the pad's shorter side into a 3 × 3 grid. A zero-size pad would put every touch
        // at (0, 0).
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        // Runs one step past the last point: for "1235" the steps send DOWN, MOVE, MOVE, MOVE, UP.
        for (int i = 0; i <= points.length(); i++) {
            // The clamp makes the UP step repeat the last point's position, and '1' maps to cell
            // 0.
            int p = points.charAt(Math.min(i, points.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Touches the centre of a cell: point 5 (p = 4) lands at (1.5 × cell, 1.5 × cell).
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell * (p % 3 + .5f), cell * (p / 3 + .5f), 0));
        }
    }
}
