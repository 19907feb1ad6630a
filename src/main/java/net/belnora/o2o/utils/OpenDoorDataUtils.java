/*
 * Runs one scan-then-open attempt against the saved keys and reports start, success or failure to
 * a single listener. start resets the finished flag, calls b_2.a with scanCallback and arms a
 * timeout on the main looper. Whichever of the scan callback and the timeout calls markFinished
 * first reports the outcome, and the other is ignored. A matching key goes to open, whose callback
 * reports success or failure. The singleton keeps the listener across calls, and each start
 * cancels the previous attempt's timeout.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.intelligoo.sdk.b_2;
import com.intelligoo.sdk.c_2;
import com.intelligoo.sdk.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.belnora.o2o.bean.DoorKeysBean;

/**
 * 一键开门：扫描附近的门禁，用序列号匹配到的钥匙开门，结果交给 OpenDoorListener。
 * 回调可能在非主线程。
 */
public class OpenDoorDataUtils {

    /**
     * 扫描超时，超时没有结果算失败
     */
    private static final int SCAN_TIMEOUT_MS = 3000;

    /**
     * There is one shared instance, so setListener replaces any earlier listener.
     */
    private static OpenDoorDataUtils instance;

    private Context context;
    private OpenDoorListener listener;
    /**
     * Posts only the timeout runnable.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 本次开门是否已经有了扫描结果（或已超时）
     */
    private boolean finished;
    /**
     * Replaced by a new callback on every start.
     */
    private d_2 scanCallback;

    private OpenDoorDataUtils(Context context) {
        // The application context is stored so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized OpenDoorDataUtils getInstance(Context context) {
        if (instance == null) {
            instance = new OpenDoorDataUtils(context);
        }
        return instance;
    }

    public void setListener(OpenDoorListener listener) {
        this.listener = listener;
    }

    /**
     * 开始一次开门
     */
    public void start(DoorKeysBean doorKeys) {
        // doorKeys must be non-null; a null item list fails only when a non-empty result reaches
        // the loop below.
        final List<DoorKeysBean.ItemsBean> keys = doorKeys.getItems();
        synchronized (this) {
            finished = false;
        }
        // Removing pending messages cancels an earlier attempt's timeout so it cannot fail this
        // one.
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onOpenStart();
        }
        scanCallback = new d_2() {
            @Override
            public void a(ArrayList<Map<String, Integer>> results) {
                // A result that arrives after the timeout fired, or a second delivery, is
                // discarded.
                if (!markFinished()) {
                    return;
                }
                if (results == null || results.size() == 0) {
                    fail("没有扫描到门禁");
                    return;
                }
                // 只看第一组扫描结果：序列号 -> 信号强度
                Map<String, Integer> map = results.get(0);
                for (DoorKeysBean.ItemsBean key : keys) {
                    // The first key in list order whose dev_sn is in the map is chosen; the mapped
                    // values are not compared.
                    if (map.get(key.getDev_sn()) != null) {
                        open(key);
                        return;
                    }
                }
                fail("附近没有可开的门禁");
            }

            @Override
            public void a(String devSN, int battery) {

            }
        };
        // A non-zero return fails at once with the code appended to the message.
        int result = b_2.a(context, false, 800, scanCallback);
        if (result != 0) {
            // Set directly rather than through markFinished, so any later callback is ignored.
            finished = true;
            fail("扫描失败:" + result);
            return;
        }
        // The timeout is armed only after a zero return; if results come first, markFinished
        // returns false here and nothing more is reported.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (markFinished()) {
                    fail("扫描超时");
                }
            }
        }, SCAN_TIMEOUT_MS);
    }

    private void open(final DoorKeysBean.ItemsBean key) {
        // Copies the key's dev_sn, dev_mac, dev_type and ekey into fields a, b, c and j_3 of a new
        // b_2.
        b_2 lock = new b_2();
        lock.a = key.getDev_sn();
        lock.b = key.getDev_mac();
        lock.c = key.getDev_type();
        lock.j_3 = key.getEkey();
        b_2.a(context, 0, lock, null, new c_2.a_2() {
            @Override
            public void a(int result, Bundle bundle) {
                // Zero counts as success; any other code goes to onOpenFail with the number
                // appended.
                if (result == 0) {
                    if (listener != null) {
                        listener.onOpenSuccess(key);
                    }
                } else {
                    fail("开门失败:" + result);
                }
            }
        });
    }

    /**
     * A synchronized test-and-set: after each start only the first caller gets true.
     */
    private synchronized boolean markFinished() {
        if (finished) {
            return false;
        }
        finished = true;
        return true;
    }

    /**
     * With no listener set, failures are dropped.
     */
    private void fail(String err) {
        if (listener != null) {
            listener.onOpenFail(err);
        }
    }

    /**
     * onOpenStart runs on the thread that called start, and the timeout failure runs on the main
     * thread.
     */
    public interface OpenDoorListener {
        void onOpenStart();

        void onOpenSuccess(DoorKeysBean.ItemsBean lockInfo);

        void onOpenFail(String err);
    }
}
