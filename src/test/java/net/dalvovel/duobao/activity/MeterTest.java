/*
 * Exercises the BLE meter flow under Robolectric against a StandInMeter that advertises before
 * each test and the StandIn rule's server. It covers a scan on the add screen's auto-find tab,
 * adding a meter through AddNodeActivity, and opening its meter screen. From there the tests read
 * real data, energy, status and alarm records, write settings and the clock, and rename and remove
 * the meter. Each step takes the intent the previous screen started through next() and start(),
 * and waits with idle(), which both runs the main looper and sleeps so the meter's own threads can
 * answer. Every controller start() makes is recorded and torn down after the test.
 */
package net.dalvovel.duobao.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.SplashActivity;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.fragment.add.AutofindFragment;
import net.dalvovel.duobao.fragment.node_subinfo.AlarmInfoFragment_Rail;
import net.dalvovel.duobao.fragment.node_subinfo.RealdateFragment;
import net.dalvovel.duobao.fragment.node_subinfo.SettingFragment_Rail;
import net.dalvovel.duobao.fragment.node_subinfo.SettingFragment_Single;
import net.dalvovel.duobao.fragment.node_subinfo.rail.AlarmInfo_protect_trip_Fragment;
import net.dalvovel.duobao.fragment.node_subinfo.rail.AlarmInfo_protect_trip_sub_Fragment;
import net.dalvovel.duobao.meterdata.MeterNode;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.MyDialog;
import net.dalvovel.duobao.view.customer.FolderView_2;
import net.dalvovel.duobao.view.customer.MonthBean;
import net.dalvovel.duobao.view.customer.MonthView;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInMeter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BLE meters: scan and add, the meter screen and its tabs, writes, rename and remove. */
@RunWith(RobolectricTestRunner.class)
public class MeterTest {
    /**
     * Address of the rail meter; onServer() looks up this one only, so the single-phase tests,
     * which advertise another address, do not call it.
     */
    private static final String MAC = "C0:11:22:33:44:55";

    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public TestName test = new TestName();

    private JtdlApplication app;
    /**
     * The meter advertised for this test; tests seed values with put() under a string key and read
     * what the app wrote back with get().
     */
    private StandInMeter meter;
    /** Screens this test started, closed after it so that no link or socket outlives it. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = (JtdlApplication) RuntimeEnvironment.getApplication();
        // signed in as the seed's first user, as the sign-in screen leaves it
        MySharedPreferencesHelper base = new MySharedPreferencesHelper(app, app.getString(R.string.BASE_INFO));
        // The sign-in is stored under the LOGIN key before SplashActivity is created, so the app's
        // start finds it.
        base.putString(app.getString(R.string.LOGIN), "{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\"}");
        // the app's start reads that sign-in back
        Robolectric.buildActivity(SplashActivity.class).create();
        // Grants the scan, connect and location permissions and enables the shadow adapter before
        // any screen asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // a single-phase meter is another device than the rail meter of the other tests
        boolean single = test.getMethodName().startsWith("singlePhase");
        meter = new StandInMeter(single ? "C0:11:22:33:44:66" : MAC, "JTDL-M1", single ? 1 : 2, "000000000001");
        meter.advertise(-50);
    }

    @After
    public void tearDown() {
        // Torn down newest first, so a screen started from another goes before it; the looper then
        // runs what the teardown posted.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Lets the main looper and the meter features' own threads run for that many seconds. */
    private static void idle(int seconds) {
        // seconds * 10 steps of 100 ms: idle(15) runs 150 steps, about 15 s of real time and 15 s
        // of looper time.
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The add screen, scanned on its auto-find tab until the meter shows. */
    private AddDeviceActivity scan() {
        return scan(1);
    }

    private AddDeviceActivity scan(int meters) {
        Intent i = new Intent(app, AddDeviceActivity.class).putExtra("productId", "").putExtra("productName", "");
        AddDeviceActivity add = start(AddDeviceActivity.class, i);
        // Fragment 1 of the add screen is taken as the auto-find tab, both here and in row().
        AutofindFragment auto = (AutofindFragment) add.getSupportFragmentManager().getFragments().get(1);
        auto.getView().findViewById(R.id.tv_search).performClick();
        idle(2);
        // Fails here if two seconds of scanning did not list exactly the expected number of
        // meters.
        assertEquals(meters, auto.getListNodes().size());
        RecyclerView list = auto.getView().findViewById(R.id.layRecycler);
        // Measured and laid out so that row() finds view holders; without a layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return add;
    }

    private View row(AddDeviceActivity add) {
        return row(add, 0);
    }

    private View row(AddDeviceActivity add, int position) {
        AutofindFragment auto = (AutofindFragment) add.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = auto.getView().findViewById(R.id.layRecycler);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The meters the stand-in server keeps for MAC. */
    private JsonArray onServer() throws Exception {
        // Asks the server for the meters it keeps under MAC and returns its result array.
        URL url = new URL("http://127.0.0.1:" + standIn.server().httpPort() + "/device/findByMac?mac=" + MAC);
        try (InputStream in = url.openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("result");
        }
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Checks the class of the started intent before starting it, so a wrong screen fails at
        // this step.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private void addMeter(AddDeviceActivity add, String alias) {
        addMeter(add, 0, alias);
    }

    private void addMeter(AddDeviceActivity add, int position, String alias) {
        row(add, position).findViewById(R.id.imageButtonAdd).performClick();
        // The row's add button starts AddNodeActivity, where the alias is typed and confirmed.
        AddNodeActivity node = next(add, AddNodeActivity.class);
        ((TextView) node.findViewById(R.id.edtName)).setText(alias);
        node.findViewById(R.id.tv_add).performClick();
        // Waits up to fifty one-second idles for the add screen to finish once the meter is kept.
        for (int i = 0; i < 50 && !node.isFinishing(); i++) idle(1);
    }

    @Test
    public void scanFindsMeterAndAddKeepsIt() throws Exception {
        AddDeviceActivity add = scan();
        assertEquals(MAC, ((TextView) row(add).findViewById(R.id.txtUUID)).getText().toString());
        addMeter(add, "Kitchen");

        // A kept meter is expected in the app's meterRootClass under its address, and once on the
        // server.
        MeterNode kept = app.meterRootClass.getMyNode(MAC);
        assertNotNull(kept);
        assertEquals("Kitchen", kept.getAlias());
        assertEquals(1, onServer().size());
    }

    /** The added meter, opened from the scan list: the meter screen, connected. */
    private NodeMainActivity open(AddDeviceActivity add) {
        // MainActivity is started first and recorded in started, so it is torn down with the meter
        // screen.
        start(MainActivity.class, new Intent(app, MainActivity.class));
        return open(add, 0);
    }

    private NodeMainActivity open(AddDeviceActivity add, int position) {
        row(add, position).performClick();
        NodeMainActivity screen = next(add, NodeMainActivity.class);
        // Three seconds for the meter screen to connect before its grid is used.
        idle(3);
        return screen;
    }

    /** Taps the screen's grid item at position (0 alarms ... 4 real data ... 8 settings). */
    private static void tab(NodeMainActivity screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.layRecycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // The tap goes to the item's ll_item child; the grid is laid out at 1000 by 2000 first so
        // the holder exists.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void meterScreenReadsRealData() {
        // the phase voltages block: A 220.0 V, B 221.0 V, C 222.0 V, then GND and PE
        meter.put("00ff0102", new byte[]{0x00, 0x22, 0x10, 0x22, 0x20, 0x22, 0, 0, 0, 0});
        AddDeviceActivity add = scan();
        addMeter(add, "Kitchen");
        NodeMainActivity screen = open(add);
        // Position 4 opens the real-data page, which reads the seeded voltages over the link.
        tab(screen, 4);
        idle(15);
        TextView aVoltage = screen.findViewById(R.id.A_Vol_val);
        assertEquals("220.0", aVoltage.getText().toString());
    }

    @Test
    public void meterScreenReadsEnergy() {
        // combined total active energy 1234.56 kWh, low byte first
        meter.put("00000000", new byte[]{0x56, 0x34, 0x12, 0x00});
        AddDeviceActivity add = scan();
        addMeter(add, "Kitchen");
        NodeMainActivity screen = open(add);
        tab(screen, 4);
        // Finds the real-data fragment and moves its pager to page 2, where the energy field is.
        Fragment real = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RealdateFragment).findFirst().get();
        ((ViewPager) real.getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        idle(15);
        TextView energy = real.getView().findViewById(R.id.tv_comb_total_active_energy);
        assertEquals("1234.56", energy.getText().toString());
        real.getView().findViewById(R.id.iv_back).performClick();     // leaves, so the energy reads stop
    }

    @Test
    public void silentMeterShowsNoReading() {
        meter.put("00ff0102", new byte[]{0x00, 0x22, 0x10, 0x22, 0x20, 0x22, 0, 0, 0, 0});
        AddDeviceActivity add = scan();
        addMeter(add, "Kitchen");
        // Silenced only after the add, so adding still gets its answers; the opened screen then
        // gets none and the voltage field stays empty.
        meter.setSilent(true);
        NodeMainActivity screen = open(add);
        tab(screen, 4);
        idle(15);
        assertEquals("", ((TextView) screen.findViewById(R.id.A_Vol_val)).getText().toString());
    }

    @Test
    public void renameAndRemove() throws Exception {
        AddDeviceActivity add = scan();
        addMeter(add, "Kitchen");
        NodeMainActivity screen = open(add);
        EditText name = screen.findViewById(R.id.edtName);
        // Laid out 1000 wide, so x 500 falls inside the text and x 995 at its right edge.
        name.measure(0, 0);
        name.layout(0, 0, 1000, 100);
        tap(name, 500);                                           // editing starts
        name.setText("Garage");
        tap(name, 995);                                           // the edit drawable confirms
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits up to ten seconds for the rename to reach the kept node; the server is checked
        // after.
        for (int i = 0; i < 10 && !"Garage".equals(app.meterRootClass.getMyNode(MAC).getAlias()); i++) idle(1);
        assertEquals("Garage", app.meterRootClass.getMyNode(MAC).getAlias());
        assertEquals("Garage", onServer().get(0).getAsJsonObject().get("alias").getAsString());

        screen.findViewById(R.id.tv_remove).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removing confirms a dialog and finishes the screen; the meter must then be gone from the
        // app and the server.
        for (int i = 0; i < 10 && !screen.isFinishing(); i++) idle(1);
        assertNull(app.meterRootClass.getMyNode(MAC));
        assertEquals(0, onServer().size());
    }

    @Test
    public void statusTabShowsRunningStatusBlock() {
        meter.put("01050004", new byte[]{(byte) 0xE0});                    // word 1: alarm, locked trip
        meter.put("02050004", new byte[]{0x00});
        AddDeviceActivity add = scan();
        addMeter(add, "Kitchen");
        NodeMainActivity screen = open(add);
        // Position 3 opens the status page that shows the two seeded status values.
        tab(screen, 3);
        idle(5);
        assertEquals("\u6709\u544a\u8b66", ((TextView) screen.findViewById(R.id.tv_warn_status)).getText().toString());
        assertEquals("\u95ed\u9501\u8df3\u95f8", ((TextView) screen.findViewById(R.id.tv_switch_status)).getText().toString());
    }

    @Test
    public void alarmPageShowsLinkOffOnceMeterDisconnects() {
        AddDeviceActivity add = scan();
        addMeter(add, "Kitchen");
        NodeMainActivity screen = open(add);
        tab(screen, 0);
        ImageView ble = Utils.getFragment(screen.getSupportFragmentManager().getFragments(), AlarmInfoFragment_Rail.class)
                .getView().findViewById(R.id.iv_bleImg);
        assertEquals(R.drawable.ble_on, shadowOf(ble.getDrawable()).getCreatedFromResId());
        // Disconnects from the meter screen itself; the alarm page's icon must follow to ble_off.
        screen.disConnectNode();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ble_off, shadowOf(ble.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSecondMetersScreenLeavesTheFirstScreenOnItsOwnMeter() throws Exception {
        // A second meter with its own address is advertising before the scan, so two rows are
        // expected.
        new StandInMeter("C0:11:22:33:44:77", "JTDL-M2", 2, "000000000002").advertise(-60);
        AddDeviceActivity add = scan(2);
        addMeter(add, "Kitchen");
        addMeter(add, 1, "Garage");
        NodeMainActivity screen = open(add);
        NodeMainActivity second = open(add, 1);                        // its pages are made for the other meter
        tab(screen, 0);
        ImageView ble = Utils.getFragment(screen.getSupportFragmentManager().getFragments(), AlarmInfoFragment_Rail.class)
                .getView().findViewById(R.id.iv_bleImg);
        // Only the second screen disconnects, so the first screen's icon must stay on its own
        // link.
        second.disConnectNode();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ble_on, shadowOf(ble.getDrawable()).getCreatedFromResId());
    }

    // ---- records: a meter record read, stored in its table, listed ----

    /** BCD byte of a decimal 0..99. */
    private static byte bcd(int v) {
        // Tens in the high nibble, units in the low: bcd(47) is (4 << 4) | 7 = 0x47; the range is
        // 0 to 99.
        return (byte) ((v / 10) << 4 | v % 10);
    }

    @Test
    public void protectorTripRecordIsReadStoredAndListed() throws Exception {
        // The record carries today's date, so it is listed under the day the sub fragment opens
        // below.
        Calendar now = Calendar.getInstance();
        // last trip: reason, phase, time YYMMDDhhmmss, residual 30 mA, A/B/C 220.0 V, A/B/C 5.0 A
        meter.put("01008e03", new byte[]{0x01, 0x01, bcd(now.get(Calendar.YEAR) - 2000), bcd(now.get(Calendar.MONTH) + 1),
                bcd(now.get(Calendar.DAY_OF_MONTH)), 0, 0, 1, 0x30, 0, 0, 0x22, 0, 0x22, 0, 0x22,
                0, 0x50, 0, 0, 0x50, 0, 0, 0x50, 0});
        AddDeviceActivity add = scan();
        addMeter(add, "Kitchen");
        NodeMainActivity screen = open(add);
        tab(screen, 0);
        // Laid out before and after selecting tab 3 so the trip fragment has a view to read.
        layout(screen);
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(3).select();
        layout(screen);
        AlarmInfo_protect_trip_Fragment trips = AlarmInfo_protect_trip_Fragment.newInstance();
        SwipeRefreshLayout pull = trips.getView().findViewById(R.id.swiperefresh);
        // The refresh listener is read from the private mListener field and called as a pull
        // would; the dialog it shows is then confirmed with tv_ok.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        idle(15);

        // the day's list, as the calendar opens it
        Utils.addOrShowFragment(screen.getSupportFragmentManager(), R.id.fl_context,
                AlarmInfo_protect_trip_sub_Fragment.newInstance("trip", now.getTime()));
        // The sub fragment added for the trip type and today lists the stored record once the
        // looper runs.
        ShadowLooper.idleMainLooper();
        TextView total = screen.findViewById(R.id.total_num);
        // Expects the total label for the single stored record.
        assertEquals("\u603b\u6761\u6570\uff1a1", total.getText().toString());
    }

    @Test
    public void alarmCalendarShowsAMonthWhoseDaysHaveNoFlags() {
        // a month as Utils.getMonthArray makes it, before its days are marked valid or counted
        MonthBean month = Utils.getMonthArray(new Date(), 1, "calendar").get(0);
        // A 7-column grid holds the month's days; it is laid out so its children exist.
        RecyclerView days = new RecyclerView(app);
        days.setLayoutManager(new GridLayoutManager(app, 7));
        days.setAdapter(new MonthView.MonthViewAdapter(app, month.getMonth(), true, month, date -> { }));
        days.measure(0, 0);
        days.layout(0, 0, 1000, 2000);
        Calendar first = Calendar.getInstance();
        first.setTime(month.getDates().get(0));
        // The first cell must show the day of month of the month's first date, even with no valid
        // or count flags set.
        assertEquals(String.valueOf(first.get(Calendar.DAY_OF_MONTH)), ((TextView) days.getChildAt(0)).getText().toString());
    }

    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Exact 1000 by 2000 specs, so the rows and the right-edge taps land at fixed places.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 2000);
        ShadowLooper.idleMainLooper();
    }

    // ---- writes: a setting sent from the meter screen, answered, shown ----

    /** Taps the right edge of a row's text, where its edit drawable sits. */
    private static void tapRight(TextView text) {
        // x one pixel inside the right edge of the text.
        tap(text, text.getRight() - 1);
    }

    /** On the settings tab, unfolds the folder at that position, which is then read: its rows. */
    private RecyclerView unfold(NodeMainActivity screen, int folder) {
        // Position 8 opens the settings page, rail or single-phase.
        tab(screen, 8);
        layout(screen);
        Fragment settings = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment_Rail || f instanceof SettingFragment_Single).findFirst().get();
        RecyclerView folders = settings.getView().findViewById(R.id.layRecycler);
        // Scrolled and laid out so the folder's holder exists before it is read.
        folders.scrollToPosition(folder);
        layout(screen);
        FolderView_2 view = (FolderView_2) folders.findViewHolderForAdapterPosition(folder).itemView;
        // Child 1 of FolderView_2 is the header text whose right edge unfolds it; child 0 is the
        // rows list returned.
        tapRight((TextView) view.getChildAt(1));
        // Three seconds for the unfolded folder to be read from the meter.
        idle(3);
        layout(screen);
        return (RecyclerView) view.getChildAt(0);
    }

    /** On the settings tab, unfolds the date/time folder at that position: the meter's time shows, a set time is shown. */
    private void settingsTime(int folder) {
        clock();
        AddDeviceActivity add = scan();
        addMeter(add, "Kitchen");
        NodeMainActivity screen = open(add);
        RecyclerView rows = unfold(screen, folder);
        TextView shown = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content);
        // The time row shows the 08:30:00 that clock() seeded.
        assertEquals("08\u65f630\u520600\u79d2", shown.getText().toString());
        tapRight(shown);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime takes hour then minute: 9 and 5.
        picker.updateTime(9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(5);
        // Written as seconds, minutes, hours, the order clock() seeds them in: 00, 05, 09.
        assertArrayEquals(new byte[]{0x00, 0x05, 0x09}, meter.get("02010004"));
        layout(screen);
        TextView time = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content);
        assertEquals("09\u65f605\u520600\u79d2", time.getText().toString());
    }

    @Test
    public void railSettingsTimeIsReadWrittenAndShown() {
        // The rail settings keep date and time in folder 0.
        settingsTime(0);
    }

    @Test
    public void singlePhaseSettingsTimeIsReadWrittenAndShown() {
        // The single-phase settings keep date and time in folder 7.
        settingsTime(7);
    }

    @Test
    public void singlePhaseUnbalanceSettingIsWritten() {
        meter.put("01150004", new byte[]{0x50, 0x00});                  // voltage unbalance 5.0 %
        AddDeviceActivity add = scan();
        addMeter(add, "Kitchen");
        NodeMainActivity screen = open(add);
        RecyclerView rows = unfold(screen, 3);                          // three-phase unbalance
        // Row 1's write icon opens the threshold dialog.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_write).performClick();
        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_threshold)).setText("8.5");
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle(5);
        // 8.5 is written in the same form as the seeded 5.0: 0x85, 0x00.
        assertArrayEquals(new byte[]{(byte) 0x85, 0x00}, meter.get("01150004"));
    }

    // ---- HandleNodeActivity: the meter's address, date and time ----

    /** The meter's handling screen, opened with the intent that the scan list gives the meter. */
    private HandleNodeActivity handle(AddDeviceActivity add) {
        start(MainActivity.class, new Intent(app, MainActivity.class));
        row(add).performClick();
        Intent toMeter = shadowOf(add).getNextStartedActivity();
        // The extras of the intent the row click started are copied onto an intent for
        // HandleNodeActivity.
        HandleNodeActivity screen = start(HandleNodeActivity.class,
                new Intent(app, HandleNodeActivity.class).putExtras(toMeter));
        idle(5);
        return screen;
    }

    /** The meter's clock: week 1, 2026-12-14, 08:30:00. */
    private void clock() {
        // One byte each for week, day, month and two-digit year, as bcd() would make them.
        meter.put("01010004", new byte[]{0x01, 0x14, 0x12, 0x26});
        // Seconds, minutes, hours, as bcd() would make them.
        meter.put("02010004", new byte[]{0x00, 0x30, 0x08});
    }

    @Test
    public void handleNodeShowsAddressAndSetsDateAndTime() {
        clock();
        AddDeviceActivity add = scan();
        addMeter(add, "Kitchen");
        HandleNodeActivity screen = handle(add);
        assertEquals("000000000001", ((TextView) screen.findViewById(R.id.tv_addr)).getText().toString());
        TextView date = screen.findViewById(R.id.tv_date);
        assertTrue(date.getText().toString(), date.getText().toString().startsWith("2026\u5e7412\u670814\u65e5"));

        screen.findViewById(R.id.tv_setDate).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(2027, 1, 6);                              // a Saturday: week 6
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(3);
        // DatePickerDialog months start at 0, so 1 is February; the bytes expected are week 6, day
        // 06, month 02 and year 27, in clock()'s order.
        assertArrayEquals(new byte[]{0x06, 0x06, 0x02, 0x27}, meter.get("01010004"));

        screen.findViewById(R.id.tv_setTime).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(9, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(3);
        // The time is checked as the screen shows it after the write.
        assertEquals("09\u65f605\u520600\u79d2", ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void handleNodeRefusesEmptyAddress() {
        clock();
        AddDeviceActivity add = scan();
        addMeter(add, "Kitchen");
        HandleNodeActivity screen = handle(add);
        screen.findViewById(R.id.tv_setAddr).performClick();
        // The address dialog is confirmed with nothing typed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("\u901a\u4fe1\u5730\u5740\u8f93\u5165\u4e3a\u7a7a"));
        // The meter's address stays as it was seeded.
        assertEquals("000000000001", meter.getCommAddr());
    }

    private static void tap(View field, float x) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same time and point make a tap at x, with y 50.
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 50, 0));
        ShadowLooper.idleMainLooper();
    }
}
