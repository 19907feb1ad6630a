package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public abstract class BleScanCallback extends BaseCallback implements ScanListener {

    /**
     * 扫描结束时的回调方法
     * 参数为匹配到的第一个设备，没有匹配到时为 null
     *
     * @param bleDevice 匹配到的设备
     */
    public abstract void onScanFinished(BleDevice bleDevice);

    /**
     * 扫描过程中匹配到设备时的回调方法
     *
     * @param bleDevice 匹配到的设备
     */
    public void onScanning(BleDevice bleDevice) {
    }
}
