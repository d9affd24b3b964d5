/*
 * Drives the breaker remote-control screens in Robolectric, starting from a signed-in main screen.
 * Each test goes through the product panel to its remote-control tile and opens the screen class
 * it is given. It then taps the switch in the first row, confirms the dialog, and polls the
 * adapter and the shown texts until the server's reply reaches them. The StandIn rule serves the
 * app, and tests also reach it directly through call(method, path, body) to read commands or
 * change a device. Waiting is done by await, which alternates short sleeps with idling the main
 * looper so that background replies are delivered.
 */
package net.dalvovel.duobao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.dalvovel.duobao.Screens.row;
import static net.dalvovel.duobao.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.MainActivity;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.Screens;
import net.dalvovel.duobao.StandIn;
import net.dalvovel.duobao.activity.NB2.RemoteControl2Activity;
import net.dalvovel.duobao.activity.NB2.RemoteControlActivity;
import net.dalvovel.duobao.adapter.recycler.DeviceListAdapter;
import net.dalvovel.duobao.databinding.ActivityRemoteControlBinding;
import net.dalvovel.duobao.databinding.DeviceItemBinding;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Remote control: a breaker switched from the product panel, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {
    /**
     * Id of the breaker whose switch state the tests poll in the adapter. The switch they tap is
     * always row 0, so the tests assume this breaker is listed first.
     */
    private static final String DEVICE = "20003860000000000003";

    /**
     * Server the app talks to during each test. The tests also send it requests directly, to read
     * a device's commands or to change a device's network status.
     */
    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public Screens screens = new Screens();

    /**
     * Set before each test by signIn. remoteControl casts it to JtdlApplication to read its QR
     * list.
     */
    private Application app;

    @Before
    public void signIn() {
        // Every test starts signed in as user 1.
        app = Screens.signedIn("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\",\"mobileDevice\":\"standin-phone-1\"}");
    }

    /**
     * Polls done until it is true or the given seconds have passed. Each round sleeps 30 ms so
     * network threads can progress, then runs the main-looper tasks due within the next 50 ms.
     * seconds * 1000L is computed as a long, so await(80, ...) ends 80000 ms after the start.
     */
    private static void await(int seconds, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The loop also stops on timeout, so the condition is asserted once more. A wait that runs
        // out fails here rather than passing silently.
        assertTrue(done.getAsBoolean());
    }

    /** Splash, main screen with the collecting breakers chosen, their panel, its remote control tile. */
    private Activity remoteControl(Class<? extends Activity> screenClass) throws Exception {
        // The main screen is opened for product 20003 with the named product chosen. Tapping the
        // ll_nbIot row starts the panel, which is built from the exact intent that main started.
        MainActivity main = screens.main("20003", "智能采集断路器", 334);
        main.findViewById(R.id.ll_nbIot).performClick();
        MainPanelActivity panel = screens.open(MainPanelActivity.class, shadowOf(main).getNextStartedActivity());
        // The panel's tiles depend on the application's QR list and on main's service list. Both
        // arrive over the network, so nothing is clicked until both are non-null.
        await(10, () -> ((JtdlApplication) app).getQrInfoList() != null && main.getServiceInfoList() != null);
        RecyclerView grid = panel.findViewById(R.id.recyclerView);
        // Every tile whose texts contain the remote-control label is clicked. Only the next
        // started intent is read afterwards, so exactly one such tile is expected.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = row(grid, i);
            if (texts(item).contains("远程控制")) item.performClick();
        }
        Intent intent = shadowOf(panel).getNextStartedActivity();
        // The panel always starts RemoteControl2Activity. The older screen is reached by
        // retargeting this same intent.
        assertEquals(RemoteControl2Activity.class.getName(), intent.getComponent().getClassName());
        // the older screen takes the same extras
        Activity screen = screens.open(screenClass, intent.setClass(panel, screenClass));
        // getDeviceSwitchByDeviceId gives null until the device data has arrived. That is why the
        // checks use Integer.valueOf(...).equals rather than comparing numbers directly.
        DeviceListAdapter adapter = (DeviceListAdapter) binding(screen).recyclerView.getAdapter();
        // the breaker's state as its real data gives it: open
        await(10, () -> Integer.valueOf(1).equals(adapter.getDeviceSwitchByDeviceId(DEVICE)));
        // Returned only once the breaker shows state 1. Every test therefore starts from an open
        // breaker, whose switch is unchecked.
        return screen;
    }

    private static ActivityRemoteControlBinding binding(Activity screen) {
        // Data binding attaches the binding to the layout's root view, which is the first child of
        // android.R.id.content.
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The breaker's switch as its row shows it now. */
    private static Switch breakerSwitch(Activity screen) {
        // Fetched anew on every call, so that the await lambdas see the switch as it is after the
        // row has been rebound.
        DeviceItemBinding item = DataBindingUtil.getBinding(row(binding(screen).recyclerView, 0));
        return item.switchStatus;
    }

    /** Taps the breaker's switch, is asked for the action, and confirms. */
    private static void tapSwitch(Activity screen, String action) {
        // A click does not toggle the switch at once. It opens a confirmation AlertDialog whose
        // title names the device and the action, and only its positive button sends the command.
        breakerSwitch(screen).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("「采集断路器」" + action + "？", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the breaker's switch on and confirms. */
    private static void switchOn(Activity screen) {
        // 合闸 takes the breaker from state 1 to state 0, which shows as a checked switch. 分闸 takes
        // it back to 1.
        tapSwitch(screen, "合闸");
    }

    @Test
    public void aBreakerSwitchedOnShowsItsNewStateFromTheCommandResponse() throws Exception {
        Activity screen = remoteControl(RemoteControl2Activity.class);
        DeviceListAdapter adapter = (DeviceListAdapter) binding(screen).recyclerView.getAdapter();
        switchOn(screen);
        // State 0 comes from the command's response; the breaker's real data still said 1 when the
        // screen opened.
        await(15, () -> Integer.valueOf(0).equals(adapter.getDeviceSwitchByDeviceId(DEVICE)));
        await(5, () -> texts(screen.getWindow().getDecorView()).contains("「采集断路器」合闸成功"));
        // The first command listed for this device on the server must have completed.
        JsonObject command = standIn.call("GET", "commands/20003/" + DEVICE, null).getAsJsonObject("result").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("COMPLETED", command.get("commandStatus").getAsString());
    }

    @Test
    public void aClosedBreakerShowsItOnItsSwitchAndIsOpenedFromIt() throws Exception {
        Activity screen = remoteControl(RemoteControl2Activity.class);
        DeviceListAdapter adapter = (DeviceListAdapter) binding(screen).recyclerView.getAdapter();
        // Unchecked, because the breaker starts in state 1.
        assertFalse(breakerSwitch(screen).isChecked());
        switchOn(screen);
        // Both the adapter value and the rebound switch must change before the reverse action is
        // tapped. Tapping early would show the dialog for the wrong action, and the title check
        // would fail.
        await(15, () -> Integer.valueOf(0).equals(adapter.getDeviceSwitchByDeviceId(DEVICE)) && breakerSwitch(screen).isChecked());
        tapSwitch(screen, "分闸");
        await(15, () -> Integer.valueOf(1).equals(adapter.getDeviceSwitchByDeviceId(DEVICE)) && !breakerSwitch(screen).isChecked());
        await(5, () -> texts(screen.getWindow().getDecorView()).contains("「采集断路器」分闸成功"));
    }

    @Test
    public void aCommandForABreakerThatDroppedOffExpiresAfterItsTtl() throws Exception {
        Activity screen = remoteControl(RemoteControl2Activity.class);
        // the breaker leaves the network after the app has listed it
        standIn.call("PUT", "device/" + DEVICE, "{\"netStatus\":2}");
        switchOn(screen);
        TextView result = binding(screen).tvResult;
        // the app's command ttl (TTL_realData) is 60 s
        await(80, () -> "采集断路器: 指令失效".equals(result.getText().toString()));
        DeviceListAdapter adapter = (DeviceListAdapter) binding(screen).recyclerView.getAdapter();
        // The expired command leaves the breaker in its open state, 1.
        assertEquals(Integer.valueOf(1), adapter.getDeviceSwitchByDeviceId(DEVICE));
    }

    @Test
    public void theOlderScreenSwitchesTheBreakerToo() throws Exception {
        // RemoteControlActivity is opened with the extras the panel prepared for
        // RemoteControl2Activity. It must reach the same state 0.
        Activity screen = remoteControl(RemoteControlActivity.class);
        DeviceListAdapter adapter = (DeviceListAdapter) binding(screen).recyclerView.getAdapter();
        switchOn(screen);
        await(15, () -> Integer.valueOf(0).equals(adapter.getDeviceSwitchByDeviceId(DEVICE)));
    }
}
