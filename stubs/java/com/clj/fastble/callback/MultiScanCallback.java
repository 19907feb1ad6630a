/* Stand-in for the FastBle library (not served by any registry here): the callback of a scan for
 * every matching device. */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class MultiScanCallback extends BaseCallback implements ScanListener {

    /** At the end of the scan: all matching devices found, maybe none. */
    public abstract void onScanFinished(List<BleDevice> bleDevices);

    /** A matching device was found. */
    public void onScanning(BleDevice bleDevice) {
    }
}
