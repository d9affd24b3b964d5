package net.dalvovel.nb.Utils;

import android.content.Context;

import java.util.Properties;

/**
 * The labels of a breaker's QR text, from assets/qrinfo.properties: each key (DeviceModel,
 * BreakerID, ClosingID, BLE-MAC, CARRIER, WIFIName, NB-IMEI, NB-CCID) maps to the label that
 * precedes its value in the scanned text.
 */
public class QRInfoProperties {

    /**
     * The asset is read again on each call; without it, every label lookup gives null.
     */
    public static Properties getProperties(Context context) {
        return ProperTies.load(context, "qrinfo.properties");
    }
}
