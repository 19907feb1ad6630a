/* Stand-in for the FastBle library (not served by any registry here; its scanner is in the tree):
 * the BLE device layer. Scans go through the platform's Bluetooth adapter; there is no BLE device
 * here, so a scan finds nothing and ends with its time-out. */
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;

import com.clj.fastble.callback.BaseCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.util.BleLog;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** Connects to a device a scan found: there is no device layer here to connect through. */
    public void connect(BleDevice device, BaseCallback callback) {
        BleLog.e("no BLE device layer here, " + device.getMac() + " is not connected");
    }
}
