/*
 * Covers the splash screen's first-run privacy consent. It checks the PrivacyDialog it shows, and
 * that agreeing reveals sign-in and register and is remembered on later starts. It also checks
 * that declining finishes the splash, that sign-in opens LoginActivity, and that a saved login
 * does not get past the dialog. Each test builds a fresh SplashActivity through start().
 * ShadowDialog keeps the latest dialog across starts, so it is reset before the second start is
 * checked.
 */
package net.dalvovel.duobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import net.dalvovel.duobao.activity.LoginActivity;
import net.dalvovel.duobao.privacy.PrivacyDialog;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Runs the full create, start, resume and visible lifecycle, so the consent dialog is already
     * up when this returns.
     */
    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstRunAsksForConsentThenOffersSignInAndRegister() {
        SplashActivity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        // Agreeing takes effect right away; the dialog and the buttons are checked without idling
        // the looper.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvRegister).getVisibility());

        // consent is kept: the next start asks no more
        ShadowDialog.reset();
        // A second activity in the same process reads the consent saved by the first agree.
        start();
        // Compared with null rather than with a hidden dialog: the reset above means any dialog
        // created by this start would be returned here.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningClosesTheSplash() {
        SplashActivity splash = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        // The check comes after 600 ms of looper time, so a posted or delayed finish is counted.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInOpensLoginActivity() {
        SplashActivity splash = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        splash.findViewById(R.id.tvLogin).performClick();
        // Sign-in starts LoginActivity for a result, so it is read from the for-result queue, with
        // its title extra set.
        Intent intent = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("登录", intent.getStringExtra("title"));
    }

    @Test
    public void aSavedLoginWaitsForConsentBeforeMovingOn() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Stores a login under the LOGIN key of the BASE_INFO preferences before the splash
        // starts, as an earlier sign-in would have.
        new MySharedPreferencesHelper(app, app.getString(R.string.BASE_INFO))
                .putString(app.getString(R.string.LOGIN), "{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\"}");
        SplashActivity splash = start();
        // Four seconds of looper time would cover a delayed move on from the splash, yet with
        // consent still pending nothing is started.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Even declining starts nothing while a login is saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
