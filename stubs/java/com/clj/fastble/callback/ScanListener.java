/* Stand-in for the FastBle library (not served by any registry here): what every scan callback is
 * told. */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public interface ScanListener {

    /** Whether the scan could start. */
    void onScanStarted(boolean success);

    /** Any device the scan sees, matching or not. */
    void onLeScan(BleDevice bleDevice);
}
