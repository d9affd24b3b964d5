/*
 * Robolectric tests that go from a Bluetooth scan to the meter screen's alarm page and then
 * through the "all events" popup. setUp stores a sign-in, creates the splash screen, grants the
 * Bluetooth and location permissions, enables the adapter, and advertises a StandInMeter.
 * alarmPage then scans for that meter, adds it and opens it. Every activity started through start
 * is recorded so tearDown can destroy them newest first. Scanning and the meter exchange take
 * time, so idle both advances the main looper and sleeps in real time.
 */
package net.dalvovel.duobao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.SplashActivity;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.AddDeviceActivity;
import net.dalvovel.duobao.activity.AddNodeActivity;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.fragment.add.AutofindFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInMeter;

/**
 * Event dialogs on the meter screen: the over-limit list's "all events" asks to confirm, then
 * downloads the meter's records in the download dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDownloadTest {
    /**
     * The address the advertised meter uses.
     */
    private static final String MAC = "C0:11:22:33:44:66";

    @Rule
    public StandIn standIn = new StandIn();

    private JtdlApplication app;
    /**
     * Controllers in the order they were started, so tearDown can undo them in reverse.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = (JtdlApplication) RuntimeEnvironment.getApplication();
        // The sign-in JSON is written before SplashActivity is created, so it is already in place
        // when that screen starts.
        MySharedPreferencesHelper base = new MySharedPreferencesHelper(app, app.getString(R.string.BASE_INFO));
        base.putString(app.getString(R.string.LOGIN), "{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\"}");
        // Only created, not set up, and not recorded in started.
        Robolectric.buildActivity(SplashActivity.class).create();
        // The scan and connect permissions are granted up front, before any screen asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Put on the air before the test starts, so the later search can find it.
        new StandInMeter(MAC, "JTDL-M1", 2, "000000000001").advertise(-50);
    }

    @After
    public void tearDown() {
        // Destroys screens newest first, so each one goes before the screen that started it. The
        // main looper is then idled so tasks posted while tearing down still run.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /**
     * Runs seconds × 10 steps. Each step advances the main looper by 100 ms and sleeps 100 ms of
     * real time, so idle(2) is 20 steps giving 2 s to both.
     */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /**
     * Measures unbounded and lays out at 1000 × 2000 so a RecyclerView binds its visible rows.
     */
    private static View layout(View v) {
        v.measure(0, 0);
        v.layout(0, 0, 1000, 2000);
        return v;
    }

    /** The meter, found by a scan, added and opened on its screen's alarm page. */
    private NodeMainActivity alarmPage() throws Exception {
        AddDeviceActivity add = start(AddDeviceActivity.class,
                new Intent(app, AddDeviceActivity.class).putExtra("productId", "").putExtra("productName", ""));
        // Index 1 of the fragment list is cast to AutofindFragment.
        AutofindFragment auto = (AutofindFragment) add.getSupportFragmentManager().getFragments().get(1);
        auto.getView().findViewById(R.id.tv_search).performClick();
        idle(2);
        RecyclerView found = (RecyclerView) layout(auto.getView().findViewById(R.id.layRecycler));
        // The add button on the first found meter starts AddNodeActivity, which is picked up from
        // the add screen's next started activity.
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageButtonAdd).performClick();
        AddNodeActivity node = start(AddNodeActivity.class, shadowOf(add).getNextStartedActivity());
        ((TextView) node.findViewById(R.id.edtName)).setText("Kitchen");
        node.findViewById(R.id.tv_add).performClick();
        // Waits up to 50 one-second idles for AddNodeActivity to finish.
        for (int i = 0; i < 50 && !node.isFinishing(); i++) idle(1);

        // MainActivity is started before the found row is tapped.
        start(MainActivity.class, new Intent(app, MainActivity.class));
        // This time the whole found row is tapped, not its add button, and the meter screen is
        // taken from the add screen's next started activity.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        NodeMainActivity screen = start(NodeMainActivity.class, shadowOf(add).getNextStartedActivity());
        idle(3);
        RecyclerView grid = (RecyclerView) layout(screen.findViewById(R.id.layRecycler));
        // The first grid item's ll_item leads to the alarm page, and a further second of idling
        // lets it settle.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        idle(1);
        return screen;
    }

    @Test
    public void allEventsConfirmedOpensTheDownloadDialog() throws Exception {
        NodeMainActivity screen = alarmPage();
        // The window is laid out so its views have sizes before rl_layout is tapped and its popup
        // is shown.
        layout(screen.getWindow().getDecorView());
        screen.findViewById(R.id.rl_layout).performClick();
        // tv_totalEvent is the popup's "all events" entry, and tapping it shows the confirm
        // dialog.
        Screens.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_totalEvent));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        Screens.tap(confirm.findViewById(R.id.tv_ok));

        Dialog download = ShadowDialog.getLatestDialog();
        // Confirming opens a new dialog instead of reusing the confirm one.
        assertNotSame(confirm, download);
        assertTrue(download.isShowing());
        TextView msg = download.findViewById(R.id.tv_msg);
        assertEquals("正在进行剩余电流超限事件记录传输", msg.getText().toString());
        // the meter holds no over-limit records: the download ends and says so
        for (int i = 0; i < 30 && msg.getText().toString().startsWith("正在"); i++) idle(1);
        // The loop above idles up to 30 seconds while the text still starts with the in-progress
        // prefix. After that, the text must be the no-new-records message.
        assertEquals("没有新的剩余电流超限事件记录产生", msg.getText().toString());
        TextView btn = download.findViewById(R.id.btn);
        // Once the transfer ends, the button reads 确定, and clicking it dismisses the dialog.
        assertEquals("确定", btn.getText().toString());
        btn.performClick();
        assertFalse(download.isShowing());
    }

    @Test
    public void declinedConfirmOpensNoDownload() throws Exception {
        NodeMainActivity screen = alarmPage();
        layout(screen.getWindow().getDecorView());
        screen.findViewById(R.id.rl_layout).performClick();
        Screens.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_totalEvent));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel dismisses the confirm dialog.
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertFalse(confirm.isShowing());
        // The latest dialog is still the confirm, so declining showed no download dialog.
        assertSame(confirm, ShadowDialog.getLatestDialog());
    }
}
