/*
 * Turns on StrictMode for the current thread and the VM, detecting every violation type.
 */
package net.belnora.baselibrary.commonutils;

import android.os.StrictMode;

/**
 * 性能检查
 */
public class PerformanceUtils {

    /**
     * 打开 StrictMode：线程和虚拟机策略都只记录日志
     */
    public static void openStrictMode() {
        // With penaltyLog as the only penalty, violations are written to the log and the app keeps
        // running. The thread policy applies only to the thread that calls this method.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
    }
}
