/*
 * Runs one BLE scan at a time through the Bluetooth adapter and relays its events to the caller
 * through a single shared proxy listener. Both startScan overloads go to startScanInternal, which
 * refuses to start unless the state is idle. It then loads the proxy with the name and MAC
 * filters, timeout, mode and listener before asking the adapter to scan, and records whether the
 * adapter accepted. The proxy casts the stored listener to the type its mode implies, and in
 * single mode a finished scan with a match also triggers a connect through BleManager.
 */
package com.clj.fastble.scan;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.MultiScanCallback;
import com.clj.fastble.callback.ScanListener;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.util.BleLog;

import java.util.List;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleScanner {

    /**
     * Only STATE_IDLE lets a new scan start. It becomes STATE_SCANNING only when startLeScan
     * returns true, and returns to idle on a failed start or in stopScan.
     */
    private BleScanState state = BleScanState.STATE_IDLE; //当前扫描状态

    /**
     * 扫描回调代理，把扫描事件转发给当前的 ScanListener
     *
     * 单个扫描时回调 BleScanCallback，多扫描时回调 MultiScanCallback
     */
    private ScanStateListener callbackProxy = new ScanStateListener() {

        @Override
        public void onScanStarted(final boolean success) {
            final ScanListener scanListener = callbackProxy.getScanListener();
            if (scanListener != null) {
                scanListener.onScanStarted(success);
            }
        }

        @Override
        public void onScanning(final BleDevice BleDevice) {
            // The mode flag stored by prepare decides the cast, so single mode needs a
            // BleScanCallback and multi mode a MultiScanCallback. The two startScan overloads keep
            // that pairing.
            if (callbackProxy.isSingleScan()) {
                final BleScanCallback bleScanCallback = (BleScanCallback) callbackProxy.getScanListener();
                if (bleScanCallback != null) {
                    bleScanCallback.onScanning(BleDevice);
                }
            } else {
                final MultiScanCallback multiScanCallback = (MultiScanCallback) callbackProxy.getScanListener();
                if (multiScanCallback != null) {
                    multiScanCallback.onScanning(BleDevice);
                }
            }
        }

        @Override
        public void onLeScan(BleDevice BleDevice) {
            final ScanListener scanListener = callbackProxy.getScanListener();
            if (scanListener != null) {
                scanListener.onLeScan(BleDevice);
            }
        }

        @Override
        public void onScanFinished(final List<BleDevice> results) {
            if (callbackProxy.isSingleScan()) {
                final BleScanCallback singleCallback = (BleScanCallback) callbackProxy.getScanListener();
                if (results == null || results.size() < 1) {
                    if (singleCallback != null) {
                        singleCallback.onScanFinished(null);
                    }
                } else {
                    if (singleCallback != null) {
                        singleCallback.onScanFinished(results.get(0));
                    }

                    // The connect runs on the main looper 100 ms after onScanFinished returns. It
                    // reuses the same callback and is posted even when that callback is null.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //在扫描处做的连接动作(此时扫描已经结束)
                            BleManager.getInstance().connect(results.get(0), singleCallback);   //一些后续的连接动作
                        }
                    }, 100);
                }
            } else {
                final MultiScanCallback multiCallback = (MultiScanCallback) callbackProxy.getScanListener();
                if (multiCallback != null) {
                    multiCallback.onScanFinished(results);
                }
            }
        }
    };

    /**
     * 在一个static修饰的内部类中间保存单例，然后提供一个static修饰的方法获取单例。
     */
    private static class ScannerHolder {
        /**
         * The JVM initializes ScannerHolder on the first getInstance call, so the instance is
         * created lazily and exactly once without explicit locking.
         */
        private static final BleScanner INSTANCE = new BleScanner();
    }

    public static BleScanner getInstance() {
        return ScannerHolder.INSTANCE;
    }

    /**
     * 开始多扫描动作
     */
    public void startScan(UUID[] serviceUuids, String[] names, String mac, boolean fuzzy,long timeOut, MultiScanCallback multiCallback) {
        startScanInternal(serviceUuids, names, mac, fuzzy, false, timeOut,multiCallback);
    }

    /**
     * 开始单个扫描动作
     */
    public void startScan(UUID[] serviceUuids, String[] names, String mac, boolean fuzzy,long timeOut, BleScanCallback singleCallback) {
        startScanInternal(serviceUuids, names, mac, fuzzy, true, timeOut,singleCallback);
    }

    /**
     * 开始扫描的内部实现，已有扫描在进行时直接回调失败
     */
    private synchronized void startScanInternal(UUID[] serviceUuids, String[] names, String mac, boolean fuzzy,
                                   boolean isSingleScan,long timeOut, ScanListener scanListener) {
        // Because this method and stopScan are both synchronized, the idle check and the state
        // update cannot interleave with a stop. A rejected caller gets onScanStarted(false) on its
        // own listener, and the running scan's listener is not called.
        if (state != BleScanState.STATE_IDLE) {
            BleLog.e("scan action already exists, complete the previous scan action first");
            if (scanListener != null) {
                scanListener.onScanStarted(false);
            }
            return;
        }
        // prepare comes before startLeScan so the proxy already holds the filters and listener
        // when the first result arrives.
        callbackProxy.prepare(names, mac, fuzzy, isSingleScan,timeOut, scanListener);
        //去扫描 获取 是否可以扫描
        boolean success = BleManager.getInstance().getBluetoothAdapter().startLeScan(serviceUuids, callbackProxy);
        state = success ? BleScanState.STATE_SCANNING : BleScanState.STATE_IDLE;
        callbackProxy.notifyScanStarted(success);   //回调扫描是否打开成功

    }

    /**
     * 停止扫描
     */
    public synchronized void stopScan() {
        BleManager.getInstance().getBluetoothAdapter().stopLeScan(callbackProxy);
        state = BleScanState.STATE_IDLE;

        callbackProxy.notifyScanStopped();
    }

    public BleScanState getState() {
        return state;
    }

}
