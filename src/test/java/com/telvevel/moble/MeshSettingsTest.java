/*
 * Drives the mesh library under Robolectric, with the native entry points of mobleNative replaced
 * by a shadow. The tests cover provisioning over GATT, get timeouts, an app key refresh, decoding
 * of config statuses, sensor message contents, and which advertising proxies get connected.
 * Several tests build a started network through restoredNetwork. They inject a node's reply
 * through nodeSends, which seals an access payload and hands the packet to the network layer's
 * private client callback. Then they drain the main looper so the callbacks it queues can run.
 * Outgoing packets pile up in ShadowMobleNative.sent, a static list every test shares.
 */
package com.telvevel.moble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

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
         * Forwards the call and its arguments unchanged to mobleNativeStandIn.a, returning
         * whatever status that gives.
         */
        @Implementation
        protected static mobleStatus a(Object network, Object device, Object packet) {
            return mobleNativeStandIn.a(network, device, packet);
        }

        /**
         * Static, so it outlives each test and keeps packets from earlier tests. A test that reads
         * it by index must clear it first.
         */
        static final List<moblePacket> sent = new ArrayList<>();

        /**
         * Records each packet before forwarding it, so a test can read back what the library sent.
         * The cast fails if the library ever passes something other than a moblePacket.
         */
        @Implementation
        protected static void b(Object network, Object packet) {
            sent.add((moblePacket) packet);
            mobleNativeStandIn.b(network, packet);
        }

        /**
         * Forwards with no arguments, adding no behaviour of its own.
         */
        @Implementation
        protected static void e() {
            mobleNativeStandIn.e();
        }
    }

    @Test
    public void provisioningRunsOnGattUntilCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter must be enabled before network.start, which the next lines assert
        // succeeds.
        shadowOf(adapter).setEnabled(true);
        mobleNetwork network = mobleNetwork.createNetwork(mobleAddress.deviceAddress(1));
        assertTrue(network.start(context).succeeded());

        mobleSettings settings = network.getSettings();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        boolean[] completed = {false};
        // The callback only sets a flag, so the final assertion can tell whether cancel() fired
        // it.
        assertTrue(settings.provision(context, device.getAddress(), mobleAddress.deviceAddress(2), (byte) 0,
                status -> completed[0] = true));
        // Asked while the first provisioning is still open, so this refusal shows that a second
        // target is turned away rather than queued.
        assertFalse("one provisioning at a time",
                settings.provision(context, device.getAddress(), mobleAddress.deviceAddress(3), (byte) 0, null));

        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Exactly one GATT connection shows the first provision reached the device and the refused
        // second one opened nothing.
        assertEquals(1, gatts.size());
        settings.cancel();
        // cancel() must both close that connection and, per the next assertion, leave the
        // completion callback unfired.
        assertTrue(shadowOf(gatts.get(0)).isClosed());
        assertFalse(completed[0]);
    }

    @Test
    public void aGetThatGetsNoStatusReportsItsTimeout() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        mobleNetwork network = mobleNetwork.createNetwork(mobleAddress.deviceAddress(1));
        assertTrue(network.start(RuntimeEnvironment.getApplication()).succeeded());
        ApplicationParameters.Address node = new ApplicationParameters.Address(2);
        List<String> timedOut = new ArrayList<>();
        // Each of the four gets stays unanswered, so each callback can only come from its timeout,
        // recorded with the model name and the timeout flag.
        assertTrue(network.getLevelModel().getGenericLevel(node, (timeout, level, target, time) -> timedOut.add("level " + timeout)));
        assertTrue(network.getOnOffModel().getGenericOnOff(node, (timeout, on, target, time, from) -> timedOut.add("onoff " + timeout)));
        assertTrue(network.getLightnessHSLModel().getLightHSL(node, (timeout, l, h, s, time) -> timedOut.add("hsl " + timeout)));
        assertTrue(network.getLightnessCTLModel().getLightCTL(node, (timeout, l, t, tl, tt, time) -> timedOut.add("ctl " + timeout)));

        // Advancing the main looper by exactly MESSAGE_TIMEOUT milliseconds must be enough for
        // every pending get to expire.
        ShadowLooper.idleMainLooper(mobleLayerApplication.MESSAGE_TIMEOUT, TimeUnit.MILLISECONDS);
        // Compared as a set because the timers all fall due at the same moment and the order they
        // fire in is not asserted.
        assertEquals(Set.of("level true", "onoff true", "hsl true", "ctl true"), new HashSet<>(timedOut));
        // Returning true right after the timeouts shows each timed-out get was cleared rather than
        // left pending.
        assertTrue("the timed-out get no longer blocks the next", network.getLevelModel().getGenericLevel(node, null));
    }

    @Test
    public void anAppKeyRefreshSwitchesItsNodesThroughBothPhases() throws Exception {
        byte[] deviceKey = new byte[16];
        mobleNetwork network = restoredNetwork();
        ApplicationParameters.Address node = new ApplicationParameters.Address(2);
        List<Map<ApplicationParameters.Address, Boolean>> completed = new ArrayList<>();
        // The node list holds only node 2, so the completion map is expected to carry that single
        // node.
        assertTrue(network.refreshAppKey(List.of(node), new ApplicationParameters.KeyPair(0, 0), completed::add));

        // Each answer takes the next sequence number, 1, 2 then 3, so every packet is fresh to the
        // network layer.
        nodeAnswers(network, deviceKey, 1, 0x80, 0x03, 0x00, 0x00, 0x00, 0x00); // app key status: success, net key 0, app key 0
        nodeAnswers(network, deviceKey, 2, 0x80, 0x17, 0x00, 0x00, 0x00, 0x02); // key refresh phase status: net key 0, PHASE2
        nodeAnswers(network, deviceKey, 3, 0x80, 0x17, 0x00, 0x00, 0x00, 0x03); // PHASE3
        // One call with node 2 mapped to true means the refresh finished after the PHASE3 status
        // and reported success once.
        assertEquals(List.of(Map.of(node, true)), completed);
    }

    /** Node 2 sends us (1) an access message under its device key, handed up as libMoble hands a decrypted PDU. */
    private static void nodeAnswers(mobleNetwork network, byte[] deviceKey, int seq, int... access) throws Exception {
        // Header 0 selects the device key path in nodeSends.
        nodeSends(network, deviceKey, 0, seq, access);
    }

    /** The same under key: header 0 for a device key, 0x40 | AID for the app key. */
    private static void nodeSends(mobleNetwork network, byte[] key, int header, int seq, int... access) throws Exception {
        // Converts the int varargs to bytes so opcodes can be written as 0x80 rather than (byte)
        // 0x80.
        byte[] payload = new byte[access.length];
        for (int i = 0; i < access.length; i++) payload[i] = (byte) access[i];
        // Nonce type 0x02 goes with the device key and 0x01 with an application key. The seq and
        // the 2 and 1 passed here are kept consistent with the SEQ, SRC and DST set on the packet
        // below. The IV index is read from the network itself.
        byte[] upper = mobleLayerTransport.ccm(key, mobleLayerTransport.nonce(header == 0 ? 0x02 : 0x01, 0, seq, 2, 1,
                network.mApplication.mTransport.mNetwork.getIVIndex()), payload, 4, true);
        // The header byte comes first, then the sealed upper transport PDU; the sensor-column test
        // strips that byte the same way.
        moblePacket packet = new moblePacket(ByteBuffer.allocate(1 + upper.length).put((byte) header).put(upper).array());
        packet.CTL = 0;
        packet.SEQ = seq;
        packet.SRC = 2;
        packet.DST = 1;
        // mClient is private, so reflection reaches it; calling newPacket then feeds the packet in
        // as if it arrived from below.
        Field client = mobleLayerNetwork.class.getDeclaredField("mClient");
        client.setAccessible(true);
        ((mobleLayerNetwork.callback) client.get(network.mApplication.mTransport.mNetwork)).newPacket(packet);
        // Runs the work newPacket queued, so callbacks have fired before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void configStatusesLoadTheirFields() {
        // Composition data page 0: CID 0x0030, PID 0x0001, VID 0x0102, CRPL 0x0028, features 0x0007; element
        // 0x0100 has SIG models 0x0000 and 0x1000 and vendor model 0x0030:0x0001, element 0x0101 SIG model 0x1002
        byte[] data = {0x00, 0x30, 0x00, 0x01, 0x00, 0x02, 0x01, 0x28, 0x00, 0x07, 0x00,
                0x00, 0x01, 0x02, 0x01, 0x00, 0x00, 0x00, 0x10, 0x30, 0x00, 0x01, 0x00,
                0x01, 0x01, 0x01, 0x00, 0x02, 0x10};
        // The second argument 0 is the offset at which parsing starts; the KeyPair load below
        // passes 1 to skip a leading status byte.
        ApplicationParameters.DeviceCompositionData composition = ApplicationParameters.DeviceCompositionData.load(data, 0);
        assertEquals(List.of(0x0030, 0x0001, 0x0102, 0x0028, 0x0007), List.of(composition.getCompanyID(),
                composition.getProductID(), composition.getVersionID(), composition.getReplayProtectionListSize(), composition.getFeatures()));
        // Copied to a list so the elements can be indexed in the order composition returns them.
        List<ApplicationParameters.DeviceCompositionDataElement> elements = new ArrayList<>(composition.getElements());
        assertEquals(List.of(0x0100, 0x0101), elements.stream().map(e -> e.getLocationID()).collect(Collectors.toList()));
        assertEquals(List.of(0x0000, 0x1000), elements.get(0).getModels().stream().map(m -> m.getModelID()).collect(Collectors.toList()));
        assertEquals(0x0030, elements.get(0).getVendorModels().iterator().next().getVendorID());
        assertEquals(0x1002, elements.get(1).getModels().iterator().next().getModelID());

        // App key status: success, then net key 0x123 and app key 0x456 in three bytes
        ApplicationParameters.KeyPair keys = ApplicationParameters.KeyPair.load(new byte[]{0x00, 0x23, 0x61, 0x45}, 1);
        // Bytes 0x23, 0x61, 0x45 read little-endian give 0x456123. Its low 12 bits give net key
        // 0x123 and its high 12 bits give app key 0x456.
        assertEquals(0x123, keys.getNetKeyIndex());
        assertEquals(0x456, keys.getAppKeyIndex());
    }

    @Test
    public void modelAppListsReachTheirGets() throws Exception {
        mobleNetwork network = restoredNetwork();
        ApplicationParameters.Address node = new ApplicationParameters.Address(2);
        ApplicationParameters.VendorModelID vendor = ApplicationParameters.VendorModelID.create(0x0030, 0x0001, null);
        List<Object> lists = new ArrayList<>();
        ConfigurationModelClient.ModelAppListCallback heard = (timeout, element, model, keys) ->
                lists.add(List.of(timeout, model, keys.iterator().next().getValue()));
        ConfigurationModelClient config = mobleNetwork.getConfigurationModelClient();
        // Both gets go to node 2 and stay pending together, each waiting for its own status.
        assertTrue(config.getModelApp(node, node, ApplicationParameters.ModelID.GENERIC_ONOFF_SERVER, heard));
        assertTrue(config.getModelApp(node, node, vendor, heard));

        // The answers arrive SIG first, then vendor. The expected list checks each one reached the
        // get for its own model, with timeout false and app key index 1.
        nodeAnswers(network, new byte[16], 1, 0x80, 0x4C, 0x00, 0x02, 0x00, 0x00, 0x10, 0x01, 0x00); // SIG: element 2, model 0x1000, app key 1
        nodeAnswers(network, new byte[16], 2, 0x80, 0x4E, 0x00, 0x02, 0x00, 0x30, 0x00, 0x01, 0x00, 0x01, 0x00); // vendor 0x0030:0x0001
        assertEquals(List.of(List.of(false, ApplicationParameters.ModelID.GENERIC_ONOFF_SERVER, 1), List.of(false, vendor, 1)), lists);
    }

    @Test
    public void aSensorColumnGetCarriesItsRawX() throws Exception {
        mobleNetwork network = restoredNetwork();
        ApplicationParameters.Address node = new ApplicationParameters.Address(2);
        byte[] appKey = moblePal.arrayFromString("ffeeddccbbaa99887766554433221100");
        // Clearing the shared static list makes index 0 the packet this test's get sends.
        ShadowMobleNative.sent.clear();
        assertTrue(network.getSensorModel().getSensorColumn(node, new ApplicationParameters.PropertyID(0x0004), 0x0102, null));
        moblePacket get = ShadowMobleNative.sent.get(0);
        // Skips the one header byte that precedes the sealed PDU.
        byte[] upper = java.util.Arrays.copyOfRange(get.mContent, 1, get.mContent.length);
        // Opens the captured PDU with the flag false, the reverse of the sealing in nodeSends,
        // using the captured SEQ and the addresses the other way round.
        assertEquals("column get: property 4, raw X 0x0102", "823204000201", moblePal.array2string(
                mobleLayerTransport.ccm(appKey, mobleLayerTransport.nonce(0x01, 0, get.SEQ, 1, 2, 0), upper, 4, false)));
    }

    @Test
    public void aSensorStatusCarriesItsCurrent() throws Exception {
        mobleNetwork network = restoredNetwork();
        ApplicationParameters.Address node = new ApplicationParameters.Address(2);
        byte[] appKey = moblePal.arrayFromString("ffeeddccbbaa99887766554433221100");
        List<String> values = new ArrayList<>();
        assertTrue(network.getSensorModel().getSensor(node, new ApplicationParameters.SensorDataPropertyId(0x0004),
                (SensorModelClient.GetSensorStatusCallback) (timeout, format, length, id, data) -> values.addAll(data)));
        // sensor status: format A, 3 bytes of property 4 (current 0x1234, sensing duration 0x40)
        nodeSends(network, appKey, 0x40 | mobleLayerTransport.k4(appKey), 1, 0x52, 0x84, 0x00, 0x34, 0x12, 0x40);
        // The two values arrive joined in one string: 0x1234 is 4660 and 0x40 is 64.
        assertEquals(List.of("4660 (0x1234)64 (0x0040)"), values);
    }

    @Test
    public void aProxyIsTakenOnlyForTheNodeIdentityOfOneOfOurNodes() throws Exception {
        mobleNetwork network = restoredNetwork();
        // The identity key is read from the network, so the hash for our node matches whatever
        // that key holds.
        byte[] identityKey = network.mApplication.mTransport.mNetwork.nodeIdentiy;
        BluetoothDevice foreign = proxyAdvertises("00:11:22:33:44:01", nodeIdentity(new byte[16], 2)); // another network's node 2
        BluetoothDevice ours = proxyAdvertises("00:11:22:33:44:02", nodeIdentity(identityKey, 2));
        // The foreign advertisement's hash was made under a different key, so no GATT connection
        // may be opened to it.
        assertTrue(shadowOf(foreign).getBluetoothGatts().isEmpty());
        assertEquals(1, shadowOf(ours).getBluetoothGatts().size());
    }

    /** Service data of a proxy advertising node identity: 0x01, hash (last 8 bytes of e(key, 6 zeros, random, address)), random. */
    private static byte[] nodeIdentity(byte[] identityKey, int address) throws Exception {
        // A fixed random value keeps the hash reproducible.
        byte[] random = {1, 2, 3, 4, 5, 6, 7, 8};
        javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(identityKey, "AES"));
        // Position 6 leaves six zero bytes, then 8 random bytes and 2 address bytes fill the
        // 16-byte block.
        byte[] hash = aes.doFinal(ByteBuffer.allocate(16).position(6).put(random).putShort((short) address).array());
        // 17 bytes: the 0x01 type byte, the hash's last 8 bytes, then the 8 random bytes.
        return ByteBuffer.allocate(17).put((byte) 1).put(hash, 8, 8).put(random).array();
    }

    private static BluetoothDevice proxyAdvertises(String address, byte[] serviceData) throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // One AD structure follows: a length byte of 3 plus the service data length, AD type 0x16,
        // the 16-bit UUID in little-endian order, then the service data.
        byte[] adv = ByteBuffer.allocate(4 + serviceData.length).put((byte) (3 + serviceData.length)).put((byte) 0x16)
                .put((byte) 0x28).put((byte) 0x18).put(serviceData).array();
        // ScanRecord.parseFromBytes is not public SDK API, so it is reached by reflection.
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, adv);
        // Delivers the result to every scan callback the network registered; with no scan running,
        // nothing is delivered.
        for (ScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks())
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, record, -50, System.nanoTime()));
        // Lets any connection attempt the scan result queued run before the caller checks for GATT
        // connections.
        ShadowLooper.idleMainLooper();
        return device;
    }

    private static mobleNetwork restoredNetwork() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The JSON restores IV index 0 and one node whose element has unicast address 2, the node
        // the tests answer as.
        mobleNetwork network = mobleNetwork.restoreNetwork(mobleAddress.deviceAddress(1),
                "00112233445566778899aabbccddeeff", "ffeeddccbbaa99887766554433221100",
                "{\"IVindex\":\"0\",\"provisioners\":[{\"UUID\":\"p\"}],\"nodes\":[{\"UUID\":\"n\","
                        + "\"deviceKey\":\"00000000000000000000000000000000\",\"elements\":[{\"unicastAddress\":\"2\"}]}]}");
        // The network must have started before its callbacks, scans and models are used.
        assertTrue(network.start(RuntimeEnvironment.getApplication()).succeeded());
        return network;
    }
}
