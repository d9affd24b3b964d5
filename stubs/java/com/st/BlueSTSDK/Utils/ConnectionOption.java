// Stand-in for BlueSTSDK's Utils.ConnectionOption: how a Node connects; builder() gives the defaults.
package com.st.BlueSTSDK.Utils;

public class ConnectionOption {

    private final boolean mAutoConnect;

    private ConnectionOption(boolean autoConnect) {
        mAutoConnect = autoConnect;
    }

    public static ConnectionOption builder() {
        return new ConnectionOption(false);
    }

    /** Passed to BluetoothDevice.connectGatt. */
    public boolean enableAutoConnect() {
        return mAutoConnect;
    }
}
