package net.belnora.o2o.view.guide.view.util;

import android.content.Context;

/**
 * 引导层的尺寸工具
 */
public class SmartUtils {

    /**
     * dp 转 px, rounded: 35 dp at density 3.0 gives 105.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
