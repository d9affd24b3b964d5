/*
 * Starts the app as the seeded first user against the StandIn rule's server, through the splash
 * and MainActivity, and checks each job of the home screen. These are the tabs and badge, broker
 * consumers, product spinner and config cache, family picker, notify phone, sign-out, the panel's
 * grid and its loaded data, and the instruction page. signIn reads stubs/server/seed.json and
 * stores its first user as the login in the BASE_INFO preferences. It also clears the in-memory
 * config and DataCollect's singleton so each test starts like a fresh process. start runs the
 * splash hand-over and waits until products and families arrive, chooseProduct then selects one by
 * name, and close destroys every started screen newest first.
 */
package net.dalvovel.duobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import net.dalvovel.duobao.activity.MainPanelActivity;
import net.dalvovel.duobao.activity.NB2.EventReport3Activity;
import net.dalvovel.duobao.activity.ProductInstructionActivity;
import net.dalvovel.duobao.activity.SettingActivity;
import net.dalvovel.duobao.adapter.MyFragmentStatePagerAdapter;
import net.dalvovel.duobao.database.AppDatabase;
import net.dalvovel.duobao.database.entity.Record_EventReport;
import net.dalvovel.duobao.database.manager.DBEngine_EventReport;
import net.dalvovel.duobao.fragment.top.MainDbFragment;
import net.dalvovel.duobao.fragment.top.MeFrameFragment;
import net.dalvovel.duobao.fragment.top.SmartFrameFragment;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.BitmapUtil_badge;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.Utils.ProperTies;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Home: each job from the splash with the seeded user signed in, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set up before signIn; every server answer and broker queue below comes from it.
     */
    @Rule
    public StandIn standIn = new StandIn();

    private Application app;
    /**
     * The BASE_INFO preferences, where the login and the cached app config are kept.
     */
    private MySharedPreferencesHelper base;
    /**
     * Tests derive expected names, queues, values and URLs from the seed instead of repeating
     * them.
     */
    private JsonObject seed;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the build's application id is net.dalvovel.duobao.beta: the app picks the beta products
        app.getApplicationInfo().processName = app.getApplicationInfo().packageName = app.getPackageName() + ".beta";
        // A path relative to the working directory, so the tests have to run where stubs/server is
        // found.
        seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), "UTF-8")).getAsJsonObject();
        base = new MySharedPreferencesHelper(app, app.getString(R.string.BASE_INFO));
        // as LoginActivity keeps a signed-in user
        base.putString(app.getString(R.string.LOGIN), seed.getAsJsonArray("users").get(0).toString());
        // The privacy flag is stored as already granted, alongside the login.
        base.putBoolean(app.getString(R.string.KEY_PRIVACY_GRANTED), true);
        // a fresh process holds no config in memory, as its preferences hold none
        AppConfigUtils.getInstance(app).setAppConfig(null);
        // nor the devices, configs and reports of an earlier test's panel
        Field collect = DataCollect.class.getDeclaredField("mInstance");
        collect.setAccessible(true);
        collect.set(null, null);
        DataCollect.newInstance(app);
    }

    @After
    public void close() {
        // Destroys from the end of the list, as a back stack would unwind.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup creates, starts and resumes the screen; the controller is recorded so close can
        // destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 30 ms of real time and gives 50 ms of looper time, stopping early once
        // the condition holds; the final assertTrue turns a timeout into a failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) { // 15 s or more
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The splash moves a signed-in user on to MainActivity; that start is run here. */
    private MainActivity start(boolean forceConfig) throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // forceConfig puts the getAppInfo extra onto the splash's intent before MainActivity is
        // built from it; the cache test shows such a start asks the server again instead of using
        // the cached config.
        if (forceConfig) intent.putExtra(app.getString(R.string.getAppInfo), true);
        MainActivity main = open(MainActivity.class, intent);
        // The spinner having an entry means the product list has arrived; the families of the
        // chosen product follow.
        await(() -> products(main) != null && products(main).getCount() > 0);
        // the families of the chosen product come in
        await(() -> AppConfigUtils.getInstance(app).getFamilyList(String.valueOf(main.getProductId())) != null);
        for (int i = 0; i < 10; i++) { // answers still on their way
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return main;
    }

    private static Spinner products(Activity main) {
        return main.findViewById(R.id.spinner);
    }

    private void chooseProduct(MainActivity main, String productId) throws Exception {
        Spinner spinner = products(main);
        JsonObject config = seed.getAsJsonObject("appConfig");
        int index = 0;
        while (!config.getAsJsonArray("productIdBeta").get(index).getAsString().equals(productId)) index++;
        String name = config.getAsJsonArray("productNameBeta").get(index).getAsString();
        for (int i = 0; i < spinner.getCount(); i++) if (name.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        // Waits until MainActivity reports the chosen id and its families are loaded, since later
        // steps read both.
        await(() -> Long.valueOf(productId).equals(main.getProductId())
                && AppConfigUtils.getInstance(app).getFamilyList(productId) != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the badge is compared by its pixels
    public void mainScreenHasItsThreeTabsTheBadgeAndTheBrokerConsumers() throws Exception {
        // an unread event of the user in the local database (the first open of SQLite is slow)
        AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        Record_EventReport unread = new Record_EventReport();
        unread.setUserId(1);
        unread.setEventId(901);
        unread.setRemindFlag(false);
        DBEngine_EventReport events = new DBEngine_EventReport(app);
        events.insertEventReport(unread);
        // The unread count is read back rather than assumed to be 1, because the database outlives
        // a test and may hold unread rows from earlier ones.
        String count = String.valueOf(events.findEventByUserIdRemindFlag(1, false).size());
        MainActivity main = start(true); // as after signing in
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("智能", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.nav_label)).getText().toString());
        // The pager's pages, in tab order.
        MyFragmentStatePagerAdapter adapter = (MyFragmentStatePagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
        assertTrue(adapter.getItem(0) instanceof MainDbFragment);
        assertTrue(adapter.getItem(1) instanceof SmartFrameFragment);
        assertTrue(adapter.getItem(2) instanceof MeFrameFragment);
        // the bell carries the count of unread events
        Bitmap bell = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_alarm)).getDrawable()).getBitmap();
        Bitmap notice = BitmapFactory.decodeResource(main.getResources(), R.drawable.notice);
        // The bell is compared pixel for pixel with a badge built from the same icon and count.
        assertTrue(bell.sameAs(BitmapUtil_badge.generatorNumIcon2(main, notice, true, count)));
        // The same icon built with the flag off and a count of 0 must differ, so the match above
        // is not trivial.
        assertFalse(bell.sameAs(BitmapUtil_badge.generatorNumIcon2(main, notice, false, "0")));
        // one RabbitMQ consumer per product of the config, on the user's queues
        Properties mq = ProperTies.getProperties(app);
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        factory.setPort(Integer.parseInt(mq.getProperty("port_beta")));
        factory.setUsername(mq.getProperty("userName"));
        factory.setPassword(mq.getProperty("password"));
        // The queue name is the user's mobileDevice followed by the product id.
        String queue = seed.getAsJsonArray("users").get(0).getAsJsonObject().get("mobileDevice").getAsString() + "20002";
        // try-with-resources closes the channel and connection, so the test's own client does not
        // stay on the broker.
        try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
            await(() -> {
                try {
                    // IOException cannot leave a BooleanSupplier, so it is wrapped.
                    return channel.consumerCount(queue) > 0;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
        }
        // the me tab turns the top button into settings
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        // tv_add, the top button, shows on the me tab; the sign-out test clicks it to open
        // settings.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_add).getVisibility());
    }

    @Test
    public void productSpinnerListsTheConfigAndASecondStartUsesTheCache() throws Exception {
        MainActivity main = start(true);
        JsonArray names = seed.getAsJsonObject("appConfig").getAsJsonArray("productNameBeta");
        // A forced start lists every productNameBeta name, in order.
        assertEquals(names.size(), products(main).getCount());
        assertEquals(names.get(1).getAsString(), products(main).getItemAtPosition(1));
        // The fetched config is cached as JSON under APP_CONFIG.
        String cached = base.getString(app.getString(R.string.APP_CONFIG));
        assertTrue(cached.contains(names.get(0).getAsString()));

        // a cached config with one product: the next start lists only it, a forced start asks again
        JsonObject config = JsonParser.parseString(cached).getAsJsonObject();
        // Both arrays are cut to their first entry, so ids and names stay paired.
        for (String k : new String[]{"productIdBeta", "productNameBeta"}) {
            JsonArray one = new JsonArray();
            one.add(config.getAsJsonArray(k).get(0));
            config.add(k, one);
        }
        base.putString(app.getString(R.string.APP_CONFIG), config.toString());
        // close destroys the first start's screens, and clearing started keeps the next close from
        // destroying them twice.
        close();
        started.clear();
        MainActivity second = start(false);
        // An extra second gives any server answer time to arrive; the count staying at 1 shows the
        // cache was used.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, products(second).getCount());
        close();
        started.clear();
        MainActivity forced = start(true);
        // The forced start replaces the one-product cache with the server's full list.
        await(() -> products(forced).getCount() == names.size());
    }

    @Test
    public void familyPickerListsTheUsersFamiliesAndTheChoiceReachesThePanel() throws Exception {
        MainActivity main = start(false);
        chooseProduct(main, "20002");
        await(() -> AppConfigUtils.getInstance(app).getFamilyList("20002") != null);
        TextView position = main.findViewById(R.id.tv_position);
        position.performClick();
        // The family picker is a popup window, found as the application's latest one.
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        assertEquals(2, list.getAdapter().getItemCount()); // the seeded family, then "请选择"
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling the looper lets the click's update of tv_position run.
        ShadowLooper.idleMainLooper();
        assertEquals("示例之家", position.getText().toString());

        main.findViewById(R.id.ll_nbIot).performClick();
        MainPanelActivity panel = open(MainPanelActivity.class, shadowOf(main).getNextStartedActivity());
        // The panel opened by the tile shows the same family, so the choice carries over.
        assertEquals("示例之家", ((TextView) panel.findViewById(R.id.tv_position)).getText().toString());
    }

    @Test
    public void smartTabReadsAndSavesTheNotifyPhoneOfADevice() throws Exception {
        MainActivity main = start(false);
        chooseProduct(main, "20002");
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Page 1 is the smart tab; its device spinner fills from the server, expected with two
        // entries.
        pager.setCurrentItem(1);
        Spinner devices = main.findViewById(R.id.sp_device);
        await(() -> devices.getCount() == 2);
        EditText phone = main.findViewById(R.id.et_phone);
        assertEquals("", phone.getText().toString());
        phone.setText("13900000009");
        main.findViewById(R.id.cb_sms).performClick();
        main.findViewById(R.id.tv_save).performClick();
        // The save goes to the server and the toast follows its answer, hence the await.
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // shown again when the tab is entered anew
        pager.setCurrentItem(0);
        // The field is emptied before the tab is entered again, so only a reload can bring the
        // number back.
        phone.setText("");
        pager.setCurrentItem(1);
        await(() -> "13900000009".equals(phone.getText().toString()));
        // The SMS choice is restored with the number.
        assertTrue(((android.widget.CheckBox) main.findViewById(R.id.cb_sms)).isChecked());
    }

    @Test
    public void settingsFromTheMeTabSignOut() throws Exception {
        MainActivity main = start(false);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.tv_add).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), request.intent.getComponent().getClassName());
        // Settings is started for a result with request code 1.
        assertEquals(1, request.requestCode);

        SettingActivity setting = open(SettingActivity.class, request.intent);
        setting.findViewById(R.id.tv_logout).performClick();
        // The result is handed to main by hand; on it main finishes, clears LOGIN and starts the
        // splash.
        shadowOf(main).receiveResult(request.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertTrue(main.isFinishing());
        assertEquals("", base.getString(app.getString(R.string.LOGIN)));
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void channelTileOpensThePanelWithItsGrid() throws Exception {
        MainActivity main = start(false);
        chooseProduct(main, "20002");
        main.findViewById(R.id.ll_nbIot).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainPanelActivity.class.getName(), intent.getComponent().getClassName());
        MainPanelActivity panel = open(MainPanelActivity.class, intent);
        // the services and devices of the product are loaded
        await(() -> main.getServiceInfoList() != null && DataCollect.getInstance().getDeviceInfoList() != null);
        RecyclerView grid = panel.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Nine entries once the grid is laid out at 1080 by 1920.
        assertEquals(9, grid.getAdapter().getItemCount());
        // the product's configs and data reports from the stand-in
        DataCollect data = DataCollect.getInstance();
        // Waits for every kind of data the panel requests, since each is filled by its own answer:
        // alarm configs, error codes, privacy and load type names, and data reports.
        await(() -> data.alarmConfigMaps.containsKey("20002") && data.getErrCodeMaps().containsKey("20002")
                && data.getPrivacyMap() != null && data.getLoadTypeMap() != null && data.getDataReportList() != null);
        // The expected values are those the seed gives product 20002.
        assertEquals(270.0, ((Map<?, ?>) data.alarmConfigMaps.get("20002")).get("overvoltage"));
        assertEquals("过压", data.getErrCodeMaps().get("20002").get(1));
        assertEquals("隐私保护", data.getPrivacyMap().get(100));
        assertEquals("电感性", data.getLoadTypeMap().get(2));
        assertEquals(1, data.getDataReportList().size());
        assertEquals("860000000000001", data.getDataReportList().get(0).getImei());
        // tips open the event list of type 1; status info is not ready for the NB breaker
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult tips = shadowOf(panel).getNextStartedActivityForResult();
        assertEquals(EventReport3Activity.class.getName(), tips.intent.getComponent().getClassName());
        assertEquals(32, tips.requestCode);
        assertEquals(1, tips.intent.getIntExtra("eventType", 0));
        grid.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals("开发中，敬请期待！", ShadowToast.getTextOfLatestToast());
        // settings of the NB breaker: not supported
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertEquals("暂不支持！", ShadowToast.getTextOfLatestToast());
        // Position 8, the last, opens the product instruction page.
        grid.findViewHolderForAdapterPosition(8).itemView.performClick();
        assertEquals(ProductInstructionActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productInstructionShowsTheConfiguredPage() throws Exception {
        MainActivity main = start(false);
        chooseProduct(main, "20002");
        // Opened after chooseProduct, so the page follows the chosen product.
        ProductInstructionActivity instruction = open(ProductInstructionActivity.class, null);
        // The expected URL is the show value in the first entry of element 1 of the seed's
        // productWeb; the WebView shadow records the last URL loaded.
        String url = seed.getAsJsonObject("appConfig").getAsJsonArray("productWeb").get(1)
                .getAsJsonObject().entrySet().iterator().next().getValue().getAsJsonObject().get("show").getAsString();
        assertEquals(url, shadowOf((WebView) instruction.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
