// Stand-in for BlueSTSDK's NodeScanActivity: an activity that runs the Manager's BLE scan, first
// asking for the scan permission and for Bluetooth to be switched on (request code 1).
package com.st.BlueSTSDK.Utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.st.BlueSTSDK.Manager;

public abstract class NodeScanActivity extends AppCompatActivity {

    private static final int REQUEST_ENABLE_BT = 1;
    private static final int REQUEST_SCAN_PERMISSION = 2;

    protected Manager mManager;
    /** Scan time asked for while the permission request is pending; 0: none. */
    private int mPendingTimeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager = Manager.getSharedInstance();
    }

    private static String scanPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Manifest.permission.BLUETOOTH_SCAN
                : Manifest.permission.ACCESS_FINE_LOCATION;
    }

    /** Starts a scan of timeoutMs; false when it cannot start now (a request to the user is made). */
    public boolean startNodeDiscovery(int timeoutMs) {
        if (ContextCompat.checkSelfPermission(this, scanPermission()) != PackageManager.PERMISSION_GRANTED) {
            mPendingTimeout = timeoutMs;
            requestPermissions(new String[]{scanPermission()}, REQUEST_SCAN_PERMISSION);
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return false;
        if (!adapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return false;
        }
        return mManager.startDiscovery(timeoutMs);
    }

    public void stopNodeDiscovery() {
        mManager.stopDiscovery();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_SCAN_PERMISSION && mPendingTimeout > 0 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startNodeDiscovery(mPendingTimeout);
        }
        mPendingTimeout = 0;
    }

    @Override
    protected void onStop() {
        // a scan does not outlive the screen that started it
        if (mManager.isDiscovering()) stopNodeDiscovery();
        super.onStop();
    }
}
