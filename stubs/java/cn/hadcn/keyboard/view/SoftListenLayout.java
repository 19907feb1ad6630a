/* Stand-in for the hadcn chat keyboard library (not served by any registry here): a layout that
 * tells when the soft keyboard opens and closes. With the window resized for the keyboard, the
 * layout's height drops by the keyboard's height when it opens and grows back when it closes. */
package cn.hadcn.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.hadcn.keyboard.a.g;

public class SoftListenLayout extends RelativeLayout {

    /** A smaller change of height (a bar appearing, say) is not the keyboard. */
    private final int minKeyboardHeight;

    public SoftListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        minKeyboardHeight = g.a(context, 100f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout and a change of width (rotation) say nothing about the keyboard.
        if (oldh == 0 || w != oldw) {
            return;
        }
        if (oldh - h > minKeyboardHeight) {
            OnSoftKeyboardPop(oldh - h);
        } else if (h - oldh > minKeyboardHeight) {
            OnSoftKeyboardClose();
        }
    }

    /** The soft keyboard opened; its height in px. */
    public void OnSoftKeyboardPop(int height) {
    }

    /** The soft keyboard closed. */
    public void OnSoftKeyboardClose() {
    }
}
