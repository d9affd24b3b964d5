package com.telvevel.moble;

import android.content.Context;
import android.os.HandlerThread;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mobleNetwork class implements the concept of Application represented by
 * an instance of Application key and Network Key
 * <p>
 * A mobleNetwork instance provided by this interface is used to interact with
 * mesh behavior from Application perspective.
 */
public class mobleNetwork {

    static final int rc_buildnum = 4;
    /**
     * Held as a constant false, so buildVersion is empty and libVersion is exactly "1.11.000".
     */
    static final Boolean isexperimentalVersion;
    static final String buildVersion;
    static final String libVersion;
    private static String MobleLibVersion;
    static byte[] ApplicationKey;

    static {
        System.loadLibrary("Moble");
        isexperimentalVersion = false;
        // experimental builds carry the release candidate suffix
        buildVersion = !isexperimentalVersion.booleanValue() ? "" : "RC_" + rc_buildnum;
        libVersion = "1.11.000" + buildVersion;
        MobleLibVersion = libVersion;
        ApplicationKey = new byte[16];
    }

    private static byte[] aNetworkKey;
    private static byte[] aDeviceKey;
    private static byte[] aAppKey;

    public static byte[] getaNetworkKey() {
        return aNetworkKey;
    }

    public void setaNetworkKey(byte[] aNetworkKey) {
        mobleNetwork.aNetworkKey = aNetworkKey;
    }

    public static byte[] getaDeviceKey() {
        return aDeviceKey;
    }

    public static void setaDeviceKey(byte[] aDeviceKey) {
        mobleNetwork.aDeviceKey = aDeviceKey;
    }

    public static byte[] getaAppKey() {
        return aAppKey;
    }

    public void setaAppKey(byte[] aAppKey) {
        mobleNetwork.aAppKey = aAppKey;
    }

    // The address of the moble element associated with this network
    public final mobleAddress mAddress;

    // Application read network key associated with this network
    private byte[] mKeyNet;

    // Application read key associated with node Application
    private byte[] mKeyApp;

    // Instance of mesh behavior associated with this network
    final mobleLayerApplication mApplication;

    // Current local model implemented by this application
    private final VendorModel_Motorola mModel;

    private final GenericOnOffModelClient mOnOffModel;
    private final GenericLevelModelClient mLevelModel;
    private final LightLightnessModelClient mLightnessModel;
    private final LightCTLModelClient mLightnessCTLModel;
    private final LightHSLModelClient mLightnessHSLModel;
    private final SensorModelClient mSensorModel;
    private final LightControlModeClient mLightLCModeModelClient;
    private final GenericPowerOnOffModelClient mGenericPowerOnOffModelClient;

    // Indicates that application is started, see start/stop
    boolean mStarted = false;

    /**
     * private construction: we  create the instances here
     * 1. Application instacnce
     * 2. Various model clients
     *
     * @param aAddress  moble Address
     * @param aNetKey   Network key
     * @param aAppKey   Application Key
     */
    private mobleNetwork(mobleAddress aAddress, byte[] aNetKey, byte[] aAppKey) {
        // These statics are shared by every instance. The last network constructed overwrites
        // them.
        setaAppKey(aAppKey);
        setaNetworkKey(aNetKey);
        mAddress = aAddress;
        mModel = new VendorModel_Motorola(getAppCallback());
        // init Application keys
        mKeyApp = aAppKey.clone();
        mKeyNet = aNetKey.clone();
        mApplication = new mobleLayerApplication(aAddress, mKeyApp, mKeyNet);
        mRefresh = null;
        // construct client instances
        mOnOffModel = new GenericOnOffModelClient();
        mLevelModel = new GenericLevelModelClient();
        mLightnessModel = new LightLightnessModelClient();
        mLightnessCTLModel = new LightCTLModelClient();
        mLightnessHSLModel = new LightHSLModelClient();
        mSensorModel = new SensorModelClient();
        mLightLCModeModelClient = new LightControlModeClient();
        mGenericPowerOnOffModelClient = new GenericPowerOnOffModelClient();
    }

    /**
     * Triggers an IV index update in the network layer.
     */
    public void updateIVIndex() {
        mApplication.mTransport.mNetwork.testUpdateIVIndex();
    }

    /**
     * Constructs new instance of Moble application with the specified address.
     * Application key and network also generated.
     *
     * @param aAddress the address to be used for this new network
     *
     * @return instance of mobleNetwork for the new moble network
     */
    public static mobleNetwork createNetwork(mobleAddress aAddress) {

        // A fresh random application key is stored in moblePal, then reused as the network key
        // argument. The application key passed on is a second, separate random key.
        moblePal.ApplicationKey = new ApplicationParameters.Key().toArray();


        return createNetwork(aAddress, moblePal.ApplicationKey, new ApplicationParameters.Key()
                .toArray());
    }

    public static mobleNetwork importNewNetwork(mobleAddress aAddress,
                                                byte[] importedNetworkKey, byte[] importedApplicationKey) {

        // The key generated here is only stored in moblePal and traced. The network uses the
        // imported keys.
        moblePal.ApplicationKey = new ApplicationParameters.Key().toArray();

        moblePal.trace_b("ApplicationKey 2=> = " + moblePal.array2string(moblePal.ApplicationKey));

        return createNetwork(aAddress, importedNetworkKey, importedApplicationKey);
    }

    public byte[] genrateAppKey() {
        moblePal.ApplicationKey = new ApplicationParameters.Key().toArray();
        return moblePal.ApplicationKey;
    }

    /**
     * Creates and returns a new instance of moble instance with the
     * specified address, network key, and Application Key described in hex
     * form. The network and Application key keys should be 32 hexadecimal digits.
     *
     * @param aAddress      the address to be used for this moble instance
     * @param aNetKey_hex   the network key to be used for this application
     * @param aAppKey_hex   Application Key for this application
     * @return instance of mobleNetwork for the new moble network
     */
    public static mobleNetwork createNetwork(mobleAddress aAddress,
                                             String aNetKey_hex, String aAppKey_hex) {
        byte[] key_net = moblePal.arrayFromString(aNetKey_hex);
        byte[] key_appl = moblePal.arrayFromString(aAppKey_hex);
        return createNetwork(aAddress, key_net, key_appl);
    }

    /**
     * Creates and returns a new instance of moble instance with the
     * specified address, network key, and Application key as byte arrays.
     *
     * @param aAddress      the address to be used for this moble instance
     * @param aNetKey_bytes the network key to be used for this application
     * @param aAppKey_bytes Application key for this application
     * @return instance of mobleNetwork for the new moble network
     */
    public static mobleNetwork createNetwork(mobleAddress aAddress,
                                             byte[] aNetKey_bytes, byte[] aAppKey_bytes) {
        return new mobleNetwork(aAddress, aNetKey_bytes, aAppKey_bytes);
    }

    /**
     * Provide the version of mobleLib.
     *
     * @return The version of mobleLib
     */
    public static String getlibversion() {
        return MobleLibVersion;
    }

    /**
     * Sets new value for the network key replacing it with the specified value.
     *
     * @param aNetKey_bytes new value for the network key
     */
    void setNetKey(byte[] aNetKey_bytes) {
        // The clone keeps the network layer's key independent of the caller's array.
        mKeyNet = aNetKey_bytes.clone();
        mApplication.updateNetKey(mKeyNet);
    }



    /**
     * Sets new value for the application key replacing it with the specified value.
     *
     * @param aAppKey_bytes new value for the Application key
     */
    public void setAppKey(byte[] aAppKey_bytes) {
        mKeyApp = aAppKey_bytes.clone();
        mApplication.updateAppKey(mKeyApp);
    }

    /**
     * Stores Application key, network key, node address and the known device keys to the
     * specified output stream
     *
     * @param aOutputStream output stream used save the configuration
     * @return SUCCESS or FAIL
     */
    public mobleStatus backupNetwork(OutputStream aOutputStream) throws IOException {
        // Layout is the saveConfiguration block (16+16+2 = 34 bytes), then a 4-byte count, then
        // one address and 16-byte key per entry.
        DataOutputStream stream = new DataOutputStream(aOutputStream);
        try {
            saveConfiguration(stream, mAddress);
            stream.writeInt(mApplication.mTransport.mDeviceKeys.size());

            for (mobleAddress address : mApplication.mTransport.mDeviceKeys.keySet()) {
                byte[] key = mApplication.mTransport.mDeviceKeys.get(address);
                address.save(stream);
                // Exactly 16 bytes are written per key, so a shorter stored key throws and the
                // method reports FAIL.
                stream.write(key, 0, 16);
            }
        } catch (IOException e) {
            return mobleStatus.FAIL;
        }
        stream.close();
        return mobleStatus.SUCCESS;
    }

    /**
     * Stores application key, network key and node address value to the specified output stream.
     * <p>
     * Outgoing format:
     * <pre>
     * ===================================
     *      | byte order	|   size
     * ===================================
     * AppKey       |   big endian  |   16 bytes (128 bit)
     * NetKey       |   big endian  |   16 bytes (128 bit)
     * NodeAddress  |   big endian  |    2 bytes (16 bit)
     * </pre>
     *
     * @param aOutputStream output stream used save the configuration
     * @return SUCCESS or FAIL
     */
    public mobleStatus provideSlaveConfiguration(OutputStream aOutputStream, mobleAddress aAddress) throws IOException {
        DataOutputStream stream = new DataOutputStream(aOutputStream);
        try {
            saveConfiguration(stream, aAddress);
        } catch (IOException e) {
            return mobleStatus.FAIL;
        }
        stream.close();
        return mobleStatus.SUCCESS;
    }

    /**
     * Stores Application key, network key and node address value to the specified output stream
     *
     * @param aDataOutputStream output stream used save the configuration
     * @param aAddress          Device address
     * @throws IOException Problems while working with streaming objects
     */
    private void saveConfiguration(DataOutputStream aDataOutputStream, mobleAddress aAddress)
            throws IOException {
        // Keys are written at their stored length. restoreNetwork reads back exactly 16 bytes
        // each, so keys must be 16 bytes for the layout to round-trip.
        aDataOutputStream.write(mKeyApp); // App key
        aDataOutputStream.write(mKeyNet); // network key
        // writeShort keeps only the low 16 bits of the address value.
        aDataOutputStream.writeShort(aAddress.mValue); // node address
    }

    /**
     * Constructs a new mobleNetwork from its serialized representation stored in JSON
     * <p>
     *
     * @param address     Address of this node
     * @param aNetKey_hex NetworkKey
     * @param aAppKey_hex the Application Key for this network
     * @param jsonString  json network definition
     *
     * @return A new MobleNetwork instance based on the information provided
     */
    public static mobleNetwork restoreNetwork(mobleAddress address, String aNetKey_hex, String aAppKey_hex,
                                              String jsonString) throws IOException {
        mobleNetwork unprovisionedMN = null;
        JSONArray nodes = null;
        JSONArray prov = null;
        int IV_Index = 0;
        try {
            JSONObject root = new JSONObject(jsonString);
            nodes = root.getJSONArray("nodes");
            prov = root.getJSONArray("provisioners");
            // Any JSON error, including a missing "IVindex", falls back to index 0. If "nodes" or
            // "provisioners" already failed, they stay null and the device-key loop below ends in
            // the outer catch.
            IV_Index = Integer.parseInt(root.getString("IVindex"));
        } catch (JSONException err) {
            IV_Index = 0;
        }
        // A network is built only when both hex keys are given. Otherwise the method returns null
        // and the JSON nodes are ignored.
        if ((null != aNetKey_hex) && (null != aAppKey_hex)) {
            byte[] nw_key = moblePal.arrayFromString(aNetKey_hex);
            byte[] appl_key = moblePal.arrayFromString(aAppKey_hex);
            unprovisionedMN = createNetwork(address, nw_key, appl_key);
            moblePal.IV_INDEX = IV_Index;
        }
        try {
            if ((unprovisionedMN != null) && (nodes.length() > 0)) {
                for (int node_index = 0; node_index < nodes.length(); node_index++) {
                    try {
                        JSONObject node = nodes.getJSONObject(node_index);
                        int prov_index = 0;
                        // The matched provisioner index is not used afterwards. Each node is
                        // processed whether or not its UUID matches a provisioner.
                        for (prov_index = 0; prov_index < prov.length(); prov_index++) {
                            if (prov.getJSONObject(prov_index).getString("UUID").equalsIgnoreCase((node.getString("UUID")))) {
                                break;
                            }
                        }
                        if (null != node.getString("deviceKey")) {
                            mobleAddress dev_Address =
                                    mobleAddress.deviceAddress(Integer.parseInt(node.getJSONArray("elements").
                                            getJSONObject(0).getString("unicastAddress")));
                            byte[] dev_key = moblePal.arrayFromString(node.getString("deviceKey"));
                            // Only 16-byte device keys are stored. Keys of any other length are
                            // silently dropped.
                            if (16 == dev_key.length) {
                                unprovisionedMN.mApplication.mTransport.addDeviceKey(dev_Address, dev_key);
                            }
                        }
                    } catch (JSONException err) {
                        // skip malformed nodes
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {

        }
        return unprovisionedMN;
    }


    /**
     * Recover moble Application from input stream
     *
     * @param aInputStream stream used for monitoring of received items by the Application
     * @return instance of mobleNetwork or null
     */
    public static mobleNetwork restoreNetwork(InputStream aInputStream) throws IOException {
        DataInputStream stream = new DataInputStream(aInputStream);
        mobleNetwork restoredNetwork = null;
        // available() is used as the emptiness test, so a stream with no buffered bytes yields
        // null rather than an exception.
        int length = stream.available();
        if (length != 0) {
            byte[] aAppKey = new byte[16];
            if (stream.read(aAppKey) != 16) {
                throw new IOException();
            }
            byte[] aNetKey = new byte[16];
            if (stream.read(aNetKey) != 16) {
                throw new IOException();
            }
            mobleAddress aAddress = mobleAddress.deviceAddress(stream.readShort());
            restoredNetwork = new mobleNetwork(aAddress, aNetKey, aAppKey);
            // Only the node with address 1 reads the device-key table that backupNetwork appends
            // after the configuration block.
            if (aAddress.equals(mobleAddress.deviceAddress(1))) {
                try {
                    int count = stream.readInt();
                    for (int i = 0; i < count; i++) {
                        mobleAddress dev_address = mobleAddress.load(stream);
                        byte[] dev_key = new byte[16];
                        if (stream.read(dev_key) != 16) {
                            throw new IOException();
                        }
                        restoredNetwork.mApplication.mTransport.addDeviceKey(dev_address, dev_key);
                    }
                } catch (EOFException e) {
                }
            }
        }
        stream.close();
        return restoredNetwork;
    }

    /**
     * returns vendor callback which
     * dispatches all incoming messages
     * from stack(mobleLib)
     */
    static MotorolaApplicationCallbackProxy mFireAppCallback = null;

    /**
     * Lazily creates one proxy shared by all networks. Its callbacks run on a dedicated
     * HandlerThread's looper. The check is not synchronized.
     */
    static MotorolaApplicationCallback getAppCallback() {
        if (mFireAppCallback == null) {
            HandlerThread appThread = new HandlerThread("AppCallback thread");
            appThread.start();
            mFireAppCallback = new MotorolaApplicationCallbackProxy(appThread.getLooper());
        }
        return mFireAppCallback;
    }

    /**
     * Starts this moble application with default configuration and allows the
     * Application to take part in mesh communications behavior.
     *
     * @return SUCCESS or FAIL bypassed from underling layer interfaces
     */
    public mobleStatus start(Context aContext) {
        mobleStatus status = mApplication.start(aContext);

        // Models are attached only after the application layer starts successfully. A failed start
        // leaves mStarted false.
        if (status.succeeded()) {
            mStarted = true;
            mModel.advise(mApplication); // advise Motorola model
            ((MotorolaApplicationCallbackProxy) getAppCallback()).start(aContext);
            // start client models
            ConfigurationModelClient.getInstance().advise(mApplication);
            HealthModelClient.getInstance().advise(mApplication);
            mOnOffModel.advise(mApplication);
            mLevelModel.advise(mApplication);
            mLightnessModel.advise(mApplication);
            mLightnessCTLModel.advise(mApplication);
            mLightnessHSLModel.advise(mApplication);
            mSensorModel.advise(mApplication);
            mLightLCModeModelClient.advise(mApplication);
            mGenericPowerOnOffModelClient.advise(mApplication);
        }

        return status;
    }

    public void advise(MotorolaApplicationCallback aCallback) {
        MotorolaApplicationCallback callback = getAppCallback();
        ((MotorolaApplicationCallbackProxy) callback).advise(aCallback);
    }

    public void unadvise(MotorolaApplicationCallback aCallback) {
        MotorolaApplicationCallback callback = getAppCallback();
        ((MotorolaApplicationCallbackProxy) callback).unadvise(aCallback);
    }

    /**
     * Stops this moble application and removes it from the mesh
     * communications behavior.
     *
     * @return SUCCESS or FALSE bypassed from underling layer interfaces
     */
    public mobleStatus stop() {
        // Calling stop before a successful start returns FALSE without touching any layer.
        mobleStatus status = mobleStatus.FALSE;
        if (mStarted) {
            status = mApplication.stop();

            if (status.succeeded()) {
                mStarted = false;
                mModel.unadvise(); // unadvise Motorola model
                ConfigurationModelClient.getInstance().unadvise();
                HealthModelClient.getInstance().unadvise();
                mOnOffModel.unadvise();
                mLevelModel.unadvise();
                mLightnessModel.unadvise();
                mLightnessCTLModel.unadvise();
                mLightnessHSLModel.unadvise();
                mSensorModel.unadvise();
                mLightLCModeModelClient.unadvise();
                mGenericPowerOnOffModelClient.unadvise();
            }
            ((MotorolaApplicationCallbackProxy) getAppCallback()).stop();
        }
        return status;
    }

    /**
     * Return Motorola Application Layer Interface
     */
    public MotorolaApplication getApplication() {
        return mModel;
    }

    /**
     * Return Model client for Configuration model
     */
    public static ConfigurationModelClient getConfigurationModelClient() {
        return ConfigurationModelClient.getInstance();
    }

    /**
     * Return Model client for Health model
     */
    public static HealthModelClient getHealthModelClient() {
        return HealthModelClient.getInstance();
    }

    /**
     * Return Model client for generic on-off model
     */
    public GenericOnOffModelClient getOnOffModel() {
        return mOnOffModel;
    }

    /**
     * Return Model client for generic level model
     */
    public GenericLevelModelClient getLevelModel() {
        return mLevelModel;
    }

    /**
     * Return Model client for lightness model
     */
    public LightLightnessModelClient getLightnessModel() {
        return mLightnessModel;
    }

    /**
     * Return Model client for lightness CTL model
     */
    public LightCTLModelClient getLightnessCTLModel() {
        return mLightnessCTLModel;
    }

    /**
     * Return Model client for Generic Power OnOff model
     */
    public GenericPowerOnOffModelClient getGenericPowerOnOffModel() {
        return mGenericPowerOnOffModelClient;
    }

    /**
     * Return Model client for lightness HSL model
     */
    public LightHSLModelClient getLightnessHSLModel() {
        return mLightnessHSLModel;
    }

    /**
     * Return Model client for Sensor model
     */
    public SensorModelClient getSensorModel() {
        return mSensorModel;
    }

    /**
     * Return Model client for lightness Lightness Control model
     */
    public LightControlModeClient getLightnessLCModel() {
        return mLightLCModeModelClient;
    }

    /**
     * Asynchronously scans for the devices supporting moble service.
     * <p>
     * Scanned devices as well as the associated scanning status are represented
     * by the DeviceCollection object available through Future interface.
     *
     * @return interface for retrieving scanned devices
     * @see DeviceCollection
     */
    public Future<DeviceCollection> enumerateDevices() {
        return moblePal.getInstance().enumerateDevices();
    }

    /**
     * Set MAC address value which corresponds to the target moble
     * device.
     *
     * @param address - MAC address
     */
    public void setTargetAddress(String address) {
        moblePal.getInstance().setTargetAddress(address);
    }

    /**
     * Returns the availability of the "high sensitivity mode"
     * scan setting
     *
     * @return true if available
     */
    public boolean isHighSensitivityModeSettingAvailable() {
        return moblePal.isHsmSettingAvailable();
    }

    /**
     * Applies the scan setting "high sensitivity mode" status
     *
     * @param on flag to enable HSM
     */
    public void setHighSensitivityModeEnabled(boolean on) {
        moblePal.getInstance().setHsmEnabled(on);
    }

    /**
     * Returns the row status of the new "high sensitivity mode" scan setting.
     * It doesn't forcedly reflect the real scan mode
     * since there is no way to obtain the value back.
     * Should be used only for display purposes.
     *
     * @return on-off setting,
     * false if not available or not applied
     */
    public boolean isHighSensitivityModeEnabled() {
        return moblePal.getInstance().isHsmEnabled();
    }

    /**
     * Returns moble settings class instance
     *
     * @return moble settings
     */
    public mobleSettings getSettings() {
        // A new settings wrapper is returned on every call over the same network and transport
        // objects.
        return new mobleSettings(mApplication.mTransport.mNetwork, mApplication.mTransport);
    }

    /**
     * Keeps singleton instance of Key Refresh Procedure.
     */
    private KeyRefreshProcedure mRefresh;

    /**
     * Key Refresh Callback interface.
     */
    public interface KeyRefreshCallback {

        /**
         * Called when Key Refresh procedure has been completed.
         *
         * @param complete per-node result of the procedure
         */
        void onCompleted(Map<ApplicationParameters.Address, Boolean> complete);
    }

    /**
     * Keeps network instance and calls provided callback when Key Refresh procedure completes.
     */
    static class KeyRefreshCallbackWrapper implements KeyRefreshProcedure.Callback {

        final KeyRefreshCallback mCallback;
        final WeakReference<mobleNetwork> mNetwork;

        KeyRefreshCallbackWrapper(mobleNetwork network, KeyRefreshCallback callback) {
            mCallback = callback;
            mNetwork = new WeakReference<>(network);
        }

        @Override
        public void onCompleted(Map<ApplicationParameters.Address, Boolean> complete) {
            mobleNetwork network = mNetwork.get();
            if (network != null) {
                if (mCallback != null) {
                    mCallback.onCompleted(complete);
                }
                network.mRefresh = null;
            }
        }
    }

    /**
     * Starts Net Key Refresh procedure with specified parameters.
     *
     * @param nodes     a list of node addresses.
     * @param index     NetKey Index.
     * @param corrupted NetKey corrupted flag
     * @param callback  Callback called when the procedure completes.
     * @return true if procedure successfully started,
     * false if there is an error.
     */
    public boolean refreshNetKey(Collection<ApplicationParameters.Address> nodes,
                                 ApplicationParameters.KeyIndex index, boolean corrupted,
                                 KeyRefreshCallback callback) {
        // Only one key refresh may run at a time. mRefresh is cleared only by the wrapper's
        // completion callback.
        if (mRefresh != null) return false;
        Objects.requireNonNull(nodes, "Collection of nodes is required");
        Objects.requireNonNull(index, "NetKey index is required");
        // A newly generated key becomes the new NetKey value.
        mRefresh = new KeyRefreshProcedure(
                this,
                nodes,
                index,
                new ApplicationParameters.Key(),
                corrupted,
                new KeyRefreshCallbackWrapper(this, callback));
        mRefresh.start();
        return true;
    }

    /**
     * Starts App Key Refresh procedure with specified parameters.
     *
     * @param nodes    a list of node addresses.
     * @param pair     AppKey pair: AppKey index, Key value.
     * @param callback Callback called when the procedure completes.
     * @return true if procedure successfully started,
     * false if there is an error.
     */
    public boolean refreshAppKey(Collection<ApplicationParameters.Address> nodes,
                                 ApplicationParameters.KeyPair pair,
                                 KeyRefreshCallback callback) {
        if (mRefresh != null) return false;
        Objects.requireNonNull(nodes, "Collection of nodes is required");
        Objects.requireNonNull(pair, "AppKey pair is required");
        mRefresh = new KeyRefreshProcedure(
                this,
                nodes,
                pair,
                new ApplicationParameters.Key(),
                true,
                new KeyRefreshCallbackWrapper(this, callback));
        mRefresh.start();
        return true;
    }

    /**
     * Simple ping-pong callback interface
     * that transfers some information about incoming PDUs
     * within an increased index value
     */
    public interface PingPongCallback {
        /**
         * Triggers when incoming ping PDU processed
         *
         * @param newSqnZero new SqnZero
         * @param src        Source node address
         */
        void onPing(byte newSqnZero, mobleAddress src);

        /**
         * Different information provider methods when incoming pong PDU processed
         *
         * @param newSqnZero new SqnZero
         * @param sqnRange   SQN range: current SQN minus old one
         * @param src        Source node address
         */
        void onPong(byte newSqnZero, byte sqnRange, mobleAddress src);
    }

    static class PingPongCallbackWrapper implements mobleLayerTransport.PingPongProcedureCallback {

        final PingPongCallback mCallback;
        final WeakReference<mobleNetwork> mNetwork;

        PingPongCallbackWrapper(mobleNetwork network, PingPongCallback callback) {
            this.mCallback = callback;
            this.mNetwork = new WeakReference<>(network);
        }

        @Override
        public void onPing(byte sqnZero, mobleAddress src) {
            // Events are dropped once the owning network has been garbage collected.
            if (mNetwork.get() != null && mCallback != null) {
                mCallback.onPing(sqnZero, src);
            }
        }

        @Override
        public void onPong(byte current, byte lapIds, mobleAddress src) {
            if (mNetwork.get() != null && mCallback != null) {
                mCallback.onPong(current, lapIds, src);
            }
        }
    }

    /**
     * Sets Up a callback for Ping\Pong Seq procedure.
     *
     * @param callback PingPongCallback callback
     */
    public void setPingPongProcedureCallback(PingPongCallback callback) {
        mApplication.mTransport.setPingPongProcedureCallback(new PingPongCallbackWrapper(this, callback));
    }

    /**
     * Sends Ping PDU for the specified source
     *
     * @param src Source node address
     */
    public void ping(mobleAddress src) {
        mApplication.mTransport.sendPingPDU(src);
    }

    public interface afterDisconnection{
        public void askName();
    }
}
