/*
 * Hides the on-screen keyboard for an activity by asking the input method service to close the
 * soft input attached to the window of the currently focused view.
 */
package net.belnora.baselibrary.commonutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideSoftInput(Activity activity) {

        View view = activity.getCurrentFocus();
        // With no focused view, a new unattached View is used instead; its window token is null,
        // so the hide request names no window rather than failing on a null view.
        if (view == null) view = new View(activity);

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
