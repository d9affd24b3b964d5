/*
 * Robolectric tests that drive the app's account flows from SplashActivity against the server run
 * by the StandIn rule: server settings, sign-in, registration, password reset, sign-out and the
 * gesture lock. Robolectric records started activities without launching them, so open() turns the
 * last started intent into a new controller and back() hands a finished child's result to its
 * parent. The login record under R.string.LOGIN in the base preferences is the shared state: tests
 * seed it to begin signed in and read it to tell signed in from signed out, where an empty string
 * means signed out. HTTP and socket answers arrive on other threads, so await() and awaitToast()
 * poll while idling the main looper.
 */
package net.dalvovel.duobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.dalvovel.duobao.activity.CountryActivity;
import net.dalvovel.duobao.activity.LoginActivity;
import net.dalvovel.duobao.activity.RegisterOrResetpassActivity;
import net.dalvovel.duobao.activity.SettingActivity;
import net.dalvovel.duobao.activity.manager.ManagerServiceActivity;
import net.dalvovel.duobao.bean.Country;
import net.dalvovel.guest.GestureUnlock;
import net.dalvovel.guest.GestureUnlockActivity;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Start and account, from the splash against the stand-in server: server settings, sign
 * in, register and reset, sign out and the gesture lock.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Gives each test its server: call() sends it HTTP requests directly to seed or read data, and
     * server() exposes its port and report().
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Credentials of the user the server is expected to know: signing in with them succeeds, and
     * registering PHONE is refused with 用户已存在.
     */
    private static final String PHONE = "13800000001", PASS = "123456";
    private Application app;
    private MySharedPreferencesHelper base;
    /**
     * Preference key of the saved user JSON; tests treat an empty value as signed out.
     */
    private String login;
    /**
     * Held in a field so closeMain() can destroy it. It is set by signedIn() and by the RabbitMQ
     * test.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void consented() {
        app = RuntimeEnvironment.getApplication();
        base = new MySharedPreferencesHelper(app, app.getString(R.string.BASE_INFO));
        // Records privacy consent before any activity is built, so each test starts from a
        // consented install.
        base.putBoolean(app.getString(R.string.KEY_PRIVACY_GRANTED), true);
        login = app.getString(R.string.LOGIN);
        // a phone that has given the app its permissions
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.REQUEST_INSTALL_PACKAGES");
        // Turns the gesture setting off on the shared GestureUnlock instance before each test.
        GestureUnlock.getInstance().setSetting(false);
    }

    @After
    public void closeMain() {
        // its WebSocket stays open until it is destroyed
        if (main != null) main.destroy();
    }

    @Test
    public void threeQuickTapsOnTheCopyrightOpenTheServerSettings() {
        SplashActivity splash = splash();
        View copyright = text(splash.getWindow().getDecorView(), app.getString(R.string.CopyRight));
        copyright.performClick();
        // The taps are 150 ms and then 200 ms apart. Two taps start nothing, and the third opens
        // ManagerServiceActivity.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        copyright.performClick();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        copyright.performClick();
        open(splash, ManagerServiceActivity.class);
    }

    @Test
    public void signInSavesTheUserAndTheSplashGoesOnToMain() throws Exception {
        SplashActivity splash = splash();
        LoginActivity signIn = signIn(splash);
        fill(signIn, PHONE, PASS);
        // The sign-in answer comes on another thread, so the test polls until LoginActivity
        // finishes.
        await(signIn::isFinishing);
        assertTrue(base.getString(login).contains(PHONE));
        // Only once the splash receives LoginActivity's result does it start MainActivity and
        // finish.
        back(splash, signIn);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInRefusesAnEmptyPasswordAWrongOneAndAnUnknownPhone() throws Exception {
        LoginActivity signIn = signIn(splash());
        // An empty password is refused without a request, so the toast can be read at once without
        // waiting.
        fill(signIn, PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password and an unknown phone are refused by the server's answer, so the toasts
        // are awaited.
        fill(signIn, PHONE, "654321");
        awaitToast("密码错误");
        fill(signIn, "13899999999", PASS);
        awaitToast("用户不存在");
        assertFalse(signIn.isFinishing());
        // Neither refused attempt saved a user.
        assertEquals("", base.getString(login));
    }

    @Test
    public void aSavedUserGoesStraightOnToMain() {
        // Same JSON shape that signedIn(phone) writes: id, telephone and password.
        base.putString(login, "{\"id\":1,\"telephone\":\"" + PHONE + "\",\"password\":\"" + PASS + "\"}");
        SplashActivity splash = splash();
        // With a saved user the sign-in link is gone, and the user is loaded into the
        // application's userInfo.
        assertEquals(View.GONE, splash.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(PHONE, ((JtdlApplication) app).userInfo.getTelephone());
        // Advances the main looper's clock three seconds so the splash's delayed start of
        // MainActivity runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aNewUserWithACountryCodeRegistersAndThenSignsIn() throws Exception {
        SplashActivity splash = splash();
        splash.findViewById(R.id.tvRegister).performClick();
        RegisterOrResetpassActivity register = open(splash, RegisterOrResetpassActivity.class).get();
        register.findViewById(R.id.tv_country).performClick();
        CountryActivity countries = open(register, CountryActivity.class).get();
        ListView list = countries.findViewById(R.id.lv_country);
        // The sixth row is read before the click so its code can be compared after
        // CountryActivity's result returns to the register screen.
        int m = 5;
        Country picked = (Country) list.getItemAtPosition(m);
        // Position and id are both m.
        list.performItemClick(list.getChildAt(m), m, m);
        back(register, countries);
        // The register screen shows the picked country's code prefixed with "+".
        assertEquals("+" + picked.getCode(), ((TextView) register.findViewById(R.id.tv_country)).getText().toString());

        // An empty phone is refused locally. PHONE then exists on the server, and only the fresh
        // number 13900000009 registers.
        fill(register, "", "abc123");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(register, PHONE, "abc123");
        awaitToast("用户已存在");
        fill(register, "13900000009", "abc123");
        await(register::isFinishing);
        back(splash, register);
        // After the register result, the splash starts LoginActivity for the new account.
        LoginActivity signIn = open(splash, LoginActivity.class).get();
        fill(signIn, "13900000009", "abc123");
        await(signIn::isFinishing);
        // The sign-in result names the next screen in its "title" extra.
        assertEquals("MainActivity", shadowOf(signIn).getResultIntent().getStringExtra("title"));
    }

    @Test
    public void aUserRegisteredInTheAppGetsItsFamilysWarningsOverRabbitMq() throws Exception {
        SplashActivity splash = splash();
        splash.findViewById(R.id.tvRegister).performClick();
        RegisterOrResetpassActivity register = open(splash, RegisterOrResetpassActivity.class).get();
        fill(register, "13900000011", "abc123");
        await(register::isFinishing);
        back(splash, register);
        LoginActivity signIn = open(splash, LoginActivity.class).get();
        fill(signIn, "13900000011", "abc123");
        await(signIn::isFinishing);
        back(splash, signIn);
        // Kept in the field so closeMain() destroys it together with its socket.
        main = open(splash, MainActivity.class);
        // its queues are named for it alone: neither by the bare product id nor as the seed user's
        String own = ((JtdlApplication) app).userInfo.getMobileDevice() + "10002";
        // The seed user's mobileDevice is read from the server, so the new user's queue name can
        // be compared with the one the seed user would have.
        String seeds = standIn.call("GET", "/v2/user/phone/" + PHONE, null).getAsJsonObject("result").get("mobileDevice").getAsString() + "10002";
        assertNotEquals("10002", own);
        assertNotEquals(seeds, own);
        // the seed's family takes the new user in, and a new breaker of the family reports a warning to its watchers' queues
        standIn.call("PUT", "/familyInviter/userInvited?family_id=1&user_id=" + ((JtdlApplication) app).userInfo.getId(), null);
        // Adds a breaker of product 10002 to family 1, whose watchers now include the new user.
        standIn.call("POST", "/v2/aep/device?family_id=1", "{\"productId\":10002,\"imei\":\"860000000000041\",\"deviceName\":\"书房断路器\"}");
        long now = System.currentTimeMillis();
        // Event in the server's report shape. Its deviceId is the productId followed by the IMEI,
        // 10002 and 860000000000041.
        JsonObject warning = JsonParser.parseString("{\"tenantId\":\"1\",\"productId\":\"10002\",\"deviceId\":\"10002860000000000041\",\"deviceName\":\"书房断路器\","
                + "\"eventType\":2,\"serviceId\":1001,\"serviceName\":\"过压\",\"timestamp\":" + now + ",\"eventContent\":\"过压: 265V\"}").getAsJsonObject();
        // eventContentMap is a JSON string nested inside the event, carrying the same timestamp.
        warning.addProperty("eventContentMap", "{\"time\":" + now + "}");
        standIn.server().report("eventReport", warning);
        // the app takes it from its queue and shows it in the notification bar
        NotificationManager bar = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls up to 500 × 20 ms for a notification titled 告警 whose text starts with the device
        // name.
        await(() -> shadowOf(bar).getAllNotifications().stream().anyMatch(n -> "告警".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                && String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith("书房断路器")));
    }

    @Test
    public void aResetPasswordIsTheOneTheNextSignInTakes() throws Exception {
        SplashActivity splash = splash();
        LoginActivity signIn = signIn(splash);
        // The forgot-password link finishes LoginActivity, and on its result the splash starts
        // RegisterOrResetpassActivity in reset mode.
        signIn.findViewById(R.id.tv_forgetPass).performClick();
        back(splash, signIn);
        RegisterOrResetpassActivity reset = open(splash, RegisterOrResetpassActivity.class).get();
        // A reset for a phone the server does not know is refused.
        fill(reset, "13899999999", "new456");
        awaitToast("用户不存在");
        fill(reset, PHONE, "new456");
        await(reset::isFinishing);
        back(splash, reset);
        signIn = open(splash, LoginActivity.class).get();
        // After the reset the old password PASS is refused, and only new456 signs in.
        fill(signIn, PHONE, PASS);
        awaitToast("密码错误");
        fill(signIn, PHONE, "new456");
        await(signIn::isFinishing);
    }

    @Test
    public void signingOutInTheSettingsGoesBackToTheSplashSignedOut() {
        signedIn();
        // The test starts SettingActivity itself with request code 1, so open() can pick up that
        // intent.
        main.get().startActivityForResult(new Intent(main.get(), SettingActivity.class), 1);
        SettingActivity settings = open(main.get(), SettingActivity.class).get();
        settings.findViewById(R.id.tv_logout).performClick();
        // Main gets the logout result, then starts SplashActivity and finishes.
        back(main.get(), settings);
        assertEquals("", base.getString(login));
        assertEquals(SplashActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void aSignInOnAnotherPhoneSignsThisOneOut() throws Exception {
        signedIn();
        // another phone opens the same account's socket: the server tells the older one repeatLogin
        URI uri = URI.create("ws://127.0.0.1:" + standIn.server().httpPort() + "/websocket/" + PHONE + "/" + app.getString(R.string.APP_TYPE));
        // Up to 20 connections, each with its own UUID header, stopping as soon as the login
        // record is empty.
        for (int i = 0; i < 20 && !base.getString(login).isEmpty(); i++) {
            WebSocketClient other = new WebSocketClient(uri, Collections.singletonMap("UUID", "other-phone-" + i)) {
                public void onOpen(ServerHandshake h) { }
                public void onMessage(String message) { }
                public void onClose(int code, String reason, boolean remote) { }
                public void onError(Exception e) { }
            };
            assertTrue(other.connectBlocking());
            // signed out 300 ms after the message
            for (int t = 0; t < 5 && !base.getString(login).isEmpty(); t++) {
                // Sleeping lets the socket thread post its message, and each of up to 5 rounds
                // then advances the looper 100 ms, 500 ms in all.
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            // Each connection is closed before the next try.
            other.close();
        }
        assertEquals("", base.getString(login));
        assertTrue(ShadowToast.showedToast("账号已在其他设备登录"));
        assertTrue(main.get().isFinishing());
        // The splash start is read from the application's shadow, not from main's.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedUserTheServerDoesNotKnowIsSignedOut() throws Exception {
        // the server tells the socket of an unknown telephone invalidLogin
        signedIn("13899999999");
        // Up to 300 rounds of a 50 ms sleep and a 100 ms looper advance, about 15 s of real time.
        for (int i = 0; i < 300 && !base.getString(login).isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("", base.getString(login));
        assertTrue(ShadowToast.showedToast("账号无效，请重新登录"));
        assertTrue(main.get().isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGestureSetInTheSettingsIsAskedWhenTheAppComesBackAndAWrongOneIsRefused() {
        // the settings button of the signed-in main screen's me tab
        signedIn();
        ((TabLayout) main.get().findViewById(R.id.tab_layout)).getTabAt(2).select();
        // On tab 2, tv_add is the settings button. It starts SettingActivity for a result with
        // request code 1.
        main.get().findViewById(R.id.tv_add).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.requestCode);
        // Built from the recorded intent, since Robolectric does not launch it.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, request.intent).setup();
        // Turning the gesture switch on starts GestureUnlockActivity to set a pattern.
        settings.get().findViewById(R.id.sw_gesture).performClick();
        ActivityController<GestureUnlockActivity> set = open(settings.get(), GestureUnlockActivity.class);
        // The pattern is drawn twice, the second stroke confirming the first. The screen then
        // finishes and the gesture is enabled.
        draw(set.get(), "1235");
        draw(set.get(), "1235");
        assertTrue(set.get().isFinishing());
        set.destroy();
        assertTrue(GestureUnlock.getInstance().isEnableGesture(app));

        // to another app and back
        foreground(false);
        // Settings is stopped for 600 ms while the process reports itself cached.
        settings.pause().stop();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        foreground(true);
        // Coming back to the foreground makes settings start GestureUnlockActivity in TYPE_VERIFY
        // mode.
        settings.restart().resume();
        ActivityController<GestureUnlockActivity> ask = open(settings.get(), GestureUnlockActivity.class);
        assertEquals(GestureUnlockActivity.TYPE_VERIFY, ask.get().getIntent().getIntExtra("type", 0));
        draw(ask.get(), "14789");
        assertFalse(ask.get().isFinishing());
        // After one wrong stroke the title reports 4 tries left, which matches the five wrong
        // strokes the next test uses to sign out.
        assertEquals("手势密码错误，还可以输入4次", ((TextView) ask.get().findViewById(R.id.tv_title)).getText().toString());
        draw(ask.get(), "1235");
        assertTrue(ask.get().isFinishing());
        // The right pattern finishes the check with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(ask.get()).getResultCode());
    }

    @Test
    public void fiveWrongGesturesSignTheUserOut() {
        signedIn();
        // The code is saved directly rather than set through the settings screen.
        GestureUnlock.getInstance().saveGestureCode(app, "1235");
        GestureUnlock.getInstance().verifyGestureUnlock(main.get());
        GestureUnlockActivity ask = open(main.get(), GestureUnlockActivity.class).get();
        // Five wrong strokes use every try, which clears the login record and returns to the
        // splash.
        for (int i = 0; i < 5; i++) draw(ask, "9876");
        ShadowLooper.idleMainLooper();
        assertEquals("", base.getString(login));
        assertTrue(main.get().isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignOutFromAPageOverMainFinishesMainToo() {
        // main stopped under the settings, where five wrong gestures sign the user out
        signedIn();
        main.get().startActivityForResult(new Intent(main.get(), SettingActivity.class), 1);
        // Main is paused before settings is built and stopped after, the order of a real stack
        // with main underneath.
        main.pause();
        SettingActivity settings = open(main.get(), SettingActivity.class).get();
        main.stop();
        GestureUnlock.getInstance().saveGestureCode(app, "1235");
        GestureUnlock.getInstance().verifyGestureUnlock(settings);
        GestureUnlockActivity ask = open(settings, GestureUnlockActivity.class).get();
        for (int i = 0; i < 5; i++) draw(ask, "9876");
        ShadowLooper.idleMainLooper();
        assertEquals("", base.getString(login));
        assertTrue(settings.isFinishing());
        // Main finishes even though it was stopped under settings.
        assertTrue(main.get().isFinishing());
    }

    // ---- steps ----

    private SplashActivity splash() {
        // setup() runs create, start and resume, and the splash is returned as resumed.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private LoginActivity signIn(SplashActivity splash) {
        splash.findViewById(R.id.tvLogin).performClick();
        return open(splash, LoginActivity.class).get();
    }

    /** The app signed in as the seeded user: the splash goes on to MainActivity. */
    private ActivityController<MainActivity> signedIn() {
        return signedIn(PHONE);
    }

    /**
     * Writes the saved user for phone, lets the splash's three-second delay pass, and stores the
     * MainActivity it starts in main.
     */
    private ActivityController<MainActivity> signedIn(String phone) {
        base.putString(login, "{\"id\":1,\"telephone\":\"" + phone + "\",\"password\":\"" + PASS + "\"}");
        SplashActivity splash = splash();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return main = open(splash, MainActivity.class);
    }

    /** The activity that from started last, created from its intent. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each start is
        // opened once. The class is checked before the activity is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Hands the finished child's result to the parent that started it. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own intent is passed as the request, which Robolectric matches to the
        // parent's startActivityForResult call.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Serves the sign-in, register and reset forms, which share the tv_phone, et_password and
     * tv_confirm ids.
     */
    private static void fill(Activity form, String phone, String password) {
        type(form, R.id.tv_phone, phone);
        type(form, R.id.et_password, password);
        form.findViewById(R.id.tv_confirm).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Draws the points (1 to 9, rows of three) over the lock pad in one stroke. */
    private static void draw(Activity activity, String points) {
        View pad = activity.findViewById(R.id.lockPad);
        // The pad is taken as a 3 × 3 grid on its shorter side, so cell is a third of that side.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        // Runs length + 1 events: DOWN on the first point, MOVE on each next one, and UP repeating
        // the last. For "1235" that is DOWN 1, MOVE 2, 3 and 5, then UP 5.
        for (int i = 0; i <= points.length(); i++) {
            int p = points.charAt(Math.min(i, points.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Point p (0-based) goes to column p % 3 and row p / 3, at the cell centre. "5" gives
            // p = 4, which is x = y = 1.5 cells.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell * (p % 3 + .5f), cell * (p / 3 + .5f), 0));
        }
    }

    private void foreground(boolean foreground) {
        // One process entry for the app's package with pid 1. setProcesses replaces what the
        // ActivityManager shadow reports.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null if none
     * matches.
     */
    private static View text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until done holds (the HTTP answers come on other threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 × 20 ms, about 10 s. The sleep lets other threads post work, and idling runs
        // what they posted.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if done never held within the limit.
        assertTrue(done.getAsBoolean());
    }
}
