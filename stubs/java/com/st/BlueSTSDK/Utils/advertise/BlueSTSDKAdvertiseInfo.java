// Stand-in for BlueSTSDK's advertise info: what a meter's BLE advertisement tells.
// The board type is the first byte of the manufacturer-specific data (Node.Type ids).
package com.st.BlueSTSDK.Utils.advertise;

import android.bluetooth.le.ScanRecord;
import android.util.SparseArray;

import com.st.BlueSTSDK.Node;

public class BlueSTSDKAdvertiseInfo {

    private final String mAddress;
    private final String mName;
    private final Node.Type mBoardType;
    /** The name the user gave the meter, set before connecting. */
    private String mAlias;

    public BlueSTSDKAdvertiseInfo(String address, String name, Node.Type boardType) {
        mAddress = address;
        mName = name;
        mBoardType = boardType;
    }

    public static BlueSTSDKAdvertiseInfo parse(String address, String deviceName, ScanRecord record) {
        String name = deviceName;
        Node.Type type = Node.Type.GENERIC;
        if (record != null) {
            if (record.getDeviceName() != null) name = record.getDeviceName();
            SparseArray<byte[]> manufacturer = record.getManufacturerSpecificData();
            if (manufacturer != null && manufacturer.size() > 0) {
                byte[] data = manufacturer.valueAt(0);
                if (data != null && data.length > 0) type = Node.Type.fromId(data[0]);
            }
        }
        return new BlueSTSDKAdvertiseInfo(address, name, type);
    }

    public String getAddress() { return mAddress; }

    public String getName() { return mName; }

    public Node.Type getBoardType() { return mBoardType; }

    public String getmAlias() { return mAlias; }

    public void setmAlias(String alias) { mAlias = alias; }
}
