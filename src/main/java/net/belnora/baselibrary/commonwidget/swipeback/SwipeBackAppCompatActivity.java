/*
 * Adds one flag to AppCompatActivity, true by default, which enableSwipe overwrites with the given
 * value.
 */
package net.belnora.baselibrary.commonwidget.swipeback;

import android.support.v7.app.AppCompatActivity;

/**
 * 可右滑关闭的 Activity 基类。这里只记录开关，不做滑动手势
 */
public class SwipeBackAppCompatActivity extends AppCompatActivity {
    private boolean swipeEnabled = true;

    /**
     * 设置是否允许右滑关闭
     */
    public void enableSwipe(boolean enable) {
        swipeEnabled = enable;
    }
}
