package net.dalvovel.duobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helper: {@code @Rule public Screens screens = new Screens();} starts the app's screens as the
 * tests walk them and closes them, last first, after each test (a started MainActivity's
 * WebSocket would reach later tests).
 */
public class Screens extends ExternalResource {
    /**
     * Controllers in start order; after() destroys them backwards.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Override
    protected void after() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
    }

    /**
     * The app as a signed-in user left it: the build's application id (net.dalvovel.duobao.beta, so
     * the app picks the seed's beta products), the user kept as LoginActivity keeps it, privacy consented.
     */
    public static Application signedIn(String login) {
        Application app = RuntimeEnvironment.getApplication();
        // One chained assignment sets process name and package name to the same beta id.
        app.getApplicationInfo().processName = app.getApplicationInfo().packageName = app.getPackageName() + ".beta";
        MySharedPreferencesHelper base = new MySharedPreferencesHelper(app, app.getString(R.string.BASE_INFO));
        base.putString(app.getString(R.string.LOGIN), login);
        base.putBoolean(app.getString(R.string.KEY_PRIVACY_GRANTED), true);
        return app;
    }

    public <T extends Activity> T open(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds, at most {@code tries} rounds of 30 ms. */
    public static void await(int tries, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** From the splash to the main screen with the product chosen and its families loaded. */
    public MainActivity main(String productId, String name, int tries) throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // the product's config asked afresh, whatever an earlier start kept
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.getAppInfo), true);
        MainActivity main = open(MainActivity.class, intent);
        Spinner spinner = main.findViewById(R.id.spinner);
        await(tries, () -> spinner.getCount() > 0);
        // No match leaves the selection as it was and the wait below fails.
        for (int i = 0; i < spinner.getCount(); i++) if (name.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        await(tries, () -> Long.valueOf(productId).equals(main.getProductId())
                && AppConfigUtils.getInstance(RuntimeEnvironment.getApplication()).getFamilyList(productId) != null);
        return main;
    }

    /** Taps the view as a person would: it must be shown at a size and, for a text view, carry its word. */
    public static void tap(View view) {
        // Idled first so pending layout and visibility changes apply before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue("not shown", view.isShown());
        assertTrue("no size: " + view.getWidth() + " x " + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        if (view instanceof TextView) assertFalse("no word", ((TextView) view).getText().toString().trim().isEmpty());
        view.performClick();
    }

    public static View row(RecyclerView list, int position) {
        // Laid out at 1080 × 1920 so the row has a view holder; a position beyond the laid-out
        // rows gives null and a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth first in child order, parents before children; empty texts are kept.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
