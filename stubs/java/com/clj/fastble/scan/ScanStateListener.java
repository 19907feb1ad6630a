/* Stand-in for the FastBle library (not served by any registry here): the scan callback handed to
 * the platform's Bluetooth adapter. It keeps the settings of the current scan, turns what the
 * adapter sees into BleDevices, picks the matching ones (by name, exact or contained when fuzzy,
 * and by MAC address; no name and no address match all), and ends the scan at its time-out or, for
 * a single scan, at the first match. The events come on the main thread. */
package com.clj.fastble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.clj.fastble.callback.ScanListener;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;

import java.util.ArrayList;
import java.util.List;

public abstract class ScanStateListener implements BluetoothAdapter.LeScanCallback {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BleDevice> results = new ArrayList<>();
    private String[] names;
    private String mac;
    private boolean fuzzy;
    private boolean isSingleScan;
    private long timeOut;
    private ScanListener scanListener;

    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            BleScanner.getInstance().stopScan();
        }
    };

    public abstract void onScanStarted(boolean success);

    public abstract void onLeScan(BleDevice bleDevice);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> bleDeviceList);

    /** Settings of the next scan; timeOut in ms (0 or less: no time-out). */
    public void prepare(String[] names, String mac, boolean fuzzy, boolean isSingleScan, long timeOut,
                        ScanListener scanListener) {
        this.names = names;
        this.mac = mac;
        this.fuzzy = fuzzy;
        this.isSingleScan = isSingleScan;
        this.timeOut = timeOut;
        this.scanListener = scanListener;
        results.clear();
    }

    public ScanListener getScanListener() {
        return scanListener;
    }

    public boolean isSingleScan() {
        return isSingleScan;
    }

    public void notifyScanStarted(boolean success) {
        mainHandler.removeCallbacks(timeOutRunnable);
        if (success && timeOut > 0) {
            mainHandler.postDelayed(timeOutRunnable, timeOut);
        }
        onScanStarted(success);
    }

    public void notifyScanStopped() {
        mainHandler.removeCallbacks(timeOutRunnable);
        onScanFinished(new ArrayList<>(results));
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // What the adapter saw before the scan was stopped may still arrive.
                if (BleScanner.getInstance().getState() != BleScanState.STATE_SCANNING) {
                    return;
                }
                BleDevice bleDevice = new BleDevice(device);
                onLeScan(bleDevice);
                if (!matches(bleDevice) || contains(bleDevice)) {
                    return;
                }
                results.add(bleDevice);
                onScanning(bleDevice);
                if (isSingleScan) {
                    BleScanner.getInstance().stopScan();
                }
            }
        });
    }

    private boolean matches(BleDevice bleDevice) {
        if (!TextUtils.isEmpty(mac) && !mac.equalsIgnoreCase(bleDevice.getMac())) {
            return false;
        }
        if (names == null || names.length == 0) {
            return true;
        }
        String name = bleDevice.getName();
        if (name == null) {
            return false;
        }
        for (String wanted : names) {
            if (fuzzy ? name.contains(wanted) : name.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    private boolean contains(BleDevice bleDevice) {
        for (BleDevice result : results) {
            if (result.getMac().equals(bleDevice.getMac())) {
                return true;
            }
        }
        return false;
    }
}
