/*
 * Counts repeated calls and returns true once, on the call that completes maxClickCount taps
 * inside a window measured from the first tap. The k-th tap counts only if it falls within 300·k
 * ms of the first, so with 7 taps the seventh must land within 2100 ms.
 */
package net.belnora.o2o.helper;

import android.util.Log;

/**
 * <p>连续点击监听
 * <p>使用方法
 * <pre><code>
 * private ContinuousClickDetector clickDetector = new ContinuousClickDetector(7);
 * if (clickDetector.isContinuousClick()) {
 *     Toast.makeText(this,"Done",Toast.LENGTH_SHORT).show();
 * } else {
 *     Toast.makeText(this,"In ClickWindow",Toast.LENGTH_SHORT).show();
 * }
 * </code></pre>
 *
 */
public class ContinuousClickDetector {
    private int clickCount;//点击计数
    private long lastClickTime;//上次点击时间
    private int maxClickCount;//连续点击监听事件次数
    // 毫秒为单位，需要在windowMillis * clickCount毫秒内连续点击
    private int windowMillis = 300;

    public ContinuousClickDetector(int clickCount) {
        this.maxClickCount = clickCount;
    }

    public boolean isWithinWindow(long currentTime) {
        return lastClickTime == 0 || currentTime - lastClickTime <= windowMillis * clickCount;
    }

    public boolean isContinuousClick() {
        long currentTime = System.currentTimeMillis();
        boolean isWithinWindow = isWithinWindow(currentTime);
        clickCount++;
        // Past the target count, taps still inside the window are ignored and keep counting, so
        // one streak yields one true. A tap outside the window restarts the streak at that tap.
        if (clickCount > maxClickCount) {
            if (isWithinWindow) {
                return false;
            } else {
                //时间外，重新开始计时
                clickCount = 1;
            }
        }
        if (clickCount == 1) {
            lastClickTime = currentTime;
        } else {
            // Rechecked with the incremented count, so this tap's window is 300 ms times its
            // number; if the check fails, the streak restarts here.
            if (isWithinWindow(currentTime)) {
                Log.d("xxx", "isContinuous:true");
                if (clickCount == maxClickCount) {
                    return true;
                }
            } else {
                Log.d("xxx", "isContinuous:false");
                lastClickTime = currentTime;
                clickCount = 1;
            }
        }

        return false;
    }
}
