package com.telvevel.moble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mesh layer as MainActivity holds it: a network's settings start provisioning a device over
 * GATT, and cancel() ends it without a callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.telvevel.moble",
        shadows = MeshSettingsTest.ShadowMobleNative.class)
public class MeshSettingsTest {

    /** Hands libMoble's entry points to its stand-in (instrumenting the package skips loadLibrary). */
    @Implements(className = "com.telvevel.moble.mobleNative", isInAndroidSdk = false)
    public static class ShadowMobleNative {
        /**
         * Each entry forwards its arguments and result unchanged to the same-named member of
         * mobleNativeStandIn.
         */
        @Implementation
        protected static mobleStatus a(Object network, Object device, Object packet) {
            return mobleNativeStandIn.a(network, device, packet);
        }

        @Implementation
        protected static void b(Object network, Object packet) {
            mobleNativeStandIn.b(network, packet);
        }

        @Implementation
        protected static void e() {
            mobleNativeStandIn.e();
        }
    }

    @Test
    public void provisioningRunsOnGattUntilCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter reports Bluetooth as enabled before the network starts.
        shadowOf(adapter).setEnabled(true);
        // Addresses 1, 2 and 3 are distinct, so the refusal at the second provision is not about a
        // reused address.
        mobleNetwork network = mobleNetwork.createNetwork(mobleAddress.deviceAddress(1));
        assertTrue(network.start(context).succeeded());

        mobleSettings settings = network.getSettings();
        // Robolectric records the GATT connections opened on this device, and they are read below.
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        // An array, so that the lambda can write to it.
        boolean[] completed = {false};
        assertTrue(settings.provision(context, device.getAddress(), mobleAddress.deviceAddress(2), (byte) 0,
                status -> completed[0] = true));
        // A second provision while one runs returns false, and its null callback is never used.
        assertFalse("one provisioning at a time",
                settings.provision(context, device.getAddress(), mobleAddress.deviceAddress(3), (byte) 0, null));

        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Exactly one connection, so the refused call opened none.
        assertEquals(1, gatts.size());
        settings.cancel();
        // cancel() closes the connection and never calls the first callback.
        assertTrue(shadowOf(gatts.get(0)).isClosed());
        assertFalse(completed[0]);
    }
}
