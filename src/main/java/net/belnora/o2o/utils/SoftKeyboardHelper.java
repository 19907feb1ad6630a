/*
 * Attaches a touch listener to a chat RecyclerView. On each finger-down it hides the soft keyboard
 * for the focused view and asks DetailLayout to close its bottom panel, unless the shared enabled
 * flag is off.
 */
package net.belnora.o2o.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.belnora.o2o.view.SuggestDetailLayout.DetailLayout;

/**
 * 聊天页：按下消息列表时收起软键盘和底部表情 / 菜单面板。录音时把 enabled 置为 false，
 * 列表的触摸就不再收起输入栏。
 */
public class SoftKeyboardHelper {

    /**
     * Static and shared by every install, so toggling it affects each list set up here.
     */
    public static boolean enabled = true;

    public static void install(final Activity activity, final DetailLayout detailLayout, RecyclerView recyclerView) {
        // Reset on every install so a false value left by an earlier page does not carry over.
        enabled = true;
        // Replaces any touch listener already set on the list.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (enabled && event.getAction() == MotionEvent.ACTION_DOWN) {
                    // With no focused view the keyboard step is skipped, but the bottom panel is
                    // still hidden.
                    View focus = activity.getCurrentFocus();
                    if (focus != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                        }
                    }
                    detailLayout.hideBottomPop();
                }
                // 不拦截，列表照常滚动和点击
                return false;
            }
        });
    }
}
