/*
 * Turns system Bluetooth broadcasts into calls on a ScanListener. The constructor registers the
 * receiver at once, setListener attaches the callbacks afterwards, and release detaches the
 * listener and unregisters. Broadcasts that arrive while no listener is set are dropped, and the
 * registered flag makes a second release harmless.
 */
package net.belnora.o2o.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听蓝牙的开关和扫描状态，交给开门服务：蓝牙打开 onEnabled、关闭 onDisabled，
 * 扫描开始 onStarted、结束 onStopped。用完调用 release() 注销。
 */
public class BleScanner {

    private Context context;
    private ScanListener listener;
    /**
     * Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    private boolean registered;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts before setListener or after release return here with no callback.
            if (listener == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // EXTRA_STATE falls back to ERROR when absent, which matches neither branch
                    // below.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    // Only the settled ON and OFF states are reported; the TURNING_ON and
                    // TURNING_OFF transitions produce no callback.
                    if (state == BluetoothAdapter.STATE_ON) {
                        listener.onEnabled();
                    } else if (state == BluetoothAdapter.STATE_OFF) {
                        listener.onDisabled();
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    listener.onStarted();
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    listener.onStopped();
                    break;
            }
        }
    };

    public BleScanner(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registration happens in the constructor, so every BleScanner must be released or the
        // receiver stays registered with the context.
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    /**
     * 注销广播，之后不再回调
     */
    public void release() {
        // Clearing the listener first makes onReceive return early even for a broadcast that is
        // already being delivered.
        listener = null;
        if (registered) {
            registered = false;
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 只需重写关心的回调
     */
    public static abstract class ScanListener {
        public void onEnabled() {
        }

        public void onDisabled() {
        }

        public void onStarted() {
        }

        public void onStopped() {
        }
    }
}
