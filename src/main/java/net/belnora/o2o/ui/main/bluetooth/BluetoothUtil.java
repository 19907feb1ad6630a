/*
 * Reports whether the device supports Bluetooth Low Energy and whether its adapter is on, and can
 * switch the adapter off. Each static helper looks the adapter up afresh, so nothing is shared
 * between calls. isBluetoothOn reaches the adapter through the BluetoothManager system service and
 * only on API 17 or higher, while isEnabled and disable use the default adapter directly. Every
 * helper answers false when no adapter can be obtained.
 */
package net.belnora.o2o.ui.main.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * bluetooth state helpers
 */
public class BluetoothUtil {

    /**
     * is device ble supported
     *
     * @param context context
     * @return true, if it is supported
     */
    @SuppressLint("NewApi")
    public static boolean isBleSupported(Context context) {
        // Both conditions must hold: a device that lists the BLE feature but runs API 16 still
        // gets false.
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)
                && Build.VERSION.SDK_INT >= 17;
    }

    /**
     * is bluetooth on
     */
    @SuppressLint("NewApi")
    public static boolean isBluetoothOn(Context context) {
        boolean isOn = false;
        // Below API 17 the service is never queried, so isOn stays false.
        if (Build.VERSION.SDK_INT >= 17) {
            BluetoothManager bluetoothManager = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            // A missing service or adapter leads to false rather than a NullPointerException.
            BluetoothAdapter bluetoothAdapter = bluetoothManager != null
                    ? bluetoothManager.getAdapter() : null;
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled()) {
                    isOn = true;
                }
            }

        }
        return isOn;
    }

    /**
     * is bluetooth on
     */
    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null ? adapter.isEnabled() : false;
    }

    /**
     * turn off bluetooth
     */
    public static boolean disable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False when there is no adapter; otherwise the adapter's own answer to the disable
        // request is passed back.
        return adapter != null ? adapter.disable() : false;
    }

}
