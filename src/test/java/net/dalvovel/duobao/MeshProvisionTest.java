/*
 * Takes the real app from a signed-in splash into MainActivity, then starts mesh provisioning of a
 * Robolectric Bluetooth device from MainActivity's static settings. It asserts that MainActivity's
 * private in-progress flag is still set after the start and cleared once a failed GATT connection
 * is reported. The order of steps matters: MainActivity must be running before the static settings
 * and the flag are set, and the flag must be true before the failure is delivered, so that the
 * test can see it change. Every started activity is recorded so the teardown can close them all.
 */
package net.dalvovel.duobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.telvevel.moble.mobleAddress;
import com.telvevel.moble.mobleNetwork;

import net.dalvovel.duobao.util.AppConfigUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What MainActivity holds of the mesh layer. Nothing in the tree creates its mSettings or
 * sets mProvisingInProgress, so the test gives it a network's settings and that flag; the
 * provisioning callback, run by the package when the device's GATT connection fails, reaches the
 * started MainActivity and clears the flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.telvevel.moble") // mobleNetwork loads libMoble: skipped when instrumented
public class MeshProvisionTest {
    /**
     * Applied around each test like any JUnit rule, so the signed-in app below is built while it
     * is in place.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Controllers in the order they were set up, SplashActivity first and MainActivity second.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void close() {
        // Walks the list backwards, so MainActivity is paused, stopped and destroyed before the
        // SplashActivity that launched it.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
    }

    @Test
    public void provisionCallbackReachesMainActivity() throws Exception {
        // Signs the app in before the splash is built, so after the idle below the splash goes on
        // to MainActivity.
        JtdlApplication app = (JtdlApplication) Screens.signedIn("{\"id\":1,\"userName\":\"demo\",\"telephone\":\"13800000001\","
                + "\"mobileDevice\":\"standin-phone-1\",\"roles\":[{\"roleId\":2,\"roleName\":\"ROLE_USER\"}]}");
        // Empties the app config before the splash is built, so the splash reads it as unset.
        AppConfigUtils.getInstance(app).setAppConfig(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        started.add(splash);
        // Runs three seconds of queued main-looper work, so a delayed move on from the splash has
        // fired before the next started activity is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent intent = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is built from the splash's own intent, so it receives the same extras it
        // would get in the app.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(main);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The default adapter is a Robolectric shadow and is switched on before any mesh call uses
        // it.
        shadowOf(adapter).setEnabled(true);
        // mSettings is static, so this one assignment is seen by every MainActivity; the network
        // is created at device address 1, and the device below is provisioned to address 2.
        MainActivity.mSettings = mobleNetwork.createNetwork(mobleAddress.deviceAddress(1)).getSettings();
        // The flag is private, so it is set and read by reflection on the running MainActivity
        // instance.
        Field inProgress = MainActivity.class.getDeclaredField("mProvisingInProgress");
        inProgress.setAccessible(true);
        inProgress.setBoolean(main.get(), true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        // A true result only shows that the run was accepted; the flag must still be set
        // afterwards, because no outcome has been reported yet.
        assertTrue(MainActivity.mSettings.provision(main.get(), device.getAddress(), mobleAddress.deviceAddress(2),
                (byte) 0, MainActivity.mProvisionCallback));
        assertTrue(inProgress.getBoolean(main.get()));

        // Starting the run opened a GATT connection to the shadow device, and the first connection
        // recorded is the one made by the mesh layer.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The callback is called directly on the test thread, so the assertion that follows needs
        // the flag to be cleared within this call.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED); // GATT_ERROR
        assertFalse(inProgress.getBoolean(main.get()));
    }
}
