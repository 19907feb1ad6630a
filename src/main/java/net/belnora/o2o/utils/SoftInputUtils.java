/*
 * Sets the window soft-input mode for a page whose input bar sits at the bottom.
 */
package net.belnora.o2o.utils;

import android.app.Activity;
import android.view.WindowManager;

import net.belnora.o2o.view.newSuggestLayout.SuggestLayout;

/**
 * 带输入栏的页面：进入时不弹软键盘，软键盘弹出时窗口缩小，输入栏停在键盘上方
 */
public class SoftInputUtils {

    public static void setupSoftInput(Activity activity, SuggestLayout suggestLayout) {
        // ADJUST_RESIZE shrinks the content area instead of panning it, and STATE_HIDDEN keeps the
        // keyboard closed when the page opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
