/*
 * Instance helpers that show or hide the soft keyboard through InputMethodManager.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 弹出 / 收起软键盘
 */
public class KeyboardUtils2 {

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public void showKeyboard(View view, Context context) {
        // The view is made focusable, including in touch mode, so that requestFocus can succeed;
        // showSoftInput acts on the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起窗口 token 对应的软键盘
     */
    public void hideKeyboardFromWindow(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags of 0 hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
