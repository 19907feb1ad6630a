/*
 * An input bar that records what is open below the input and sizes the bottom panel. The
 * keyboard's open and close events arrive through the OnSoftKeyboardPop and OnSoftKeyboardClose
 * overrides. showAutoView and hideAutoView switch the panel, and openSoftKeyboard and
 * closeSoftKeyboard ask the input method service. The panel view has to be set with
 * setAutoHeightLayoutView first; until then, showAutoView and hideAutoView change only the state.
 */
package net.belnora.o2o.view.newSuggestLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.hadcn.keyboard.view.SoftListenLayout;

/**
 * 输入栏基类：管理软键盘与底部功能面板（表情等）的切换。
 * mKeyboardState tells what is open below the input: nothing (100), the function panel (101)
 * or the soft keyboard (102). The panel, once the keyboard has been seen, takes the keyboard's
 * height, so switching between them does not move the input.
 */
public class SuggestSoftHandleLayout extends SoftListenLayout {
    /**
     * 键盘与面板都未打开
     */
    public static final int KEYBOARD_STATE_NONE = 100;
    /**
     * 底部功能面板打开
     */
    public static final int KEYBOARD_STATE_FUNC = 101;
    /**
     * 软键盘打开
     */
    public static final int KEYBOARD_STATE_BOTH = 102;

    /**
     * Protected so that subclasses can read which of the three states holds.
     */
    protected int mKeyboardState = KEYBOARD_STATE_NONE;
    /**
     * 与键盘同高的底部面板
     */
    private View mAutoHeightLayoutView;
    /**
     * 最近一次软键盘的高度（px），未弹出过为 0
     */
    private int mKeyboardHeight = 0;

    public SuggestSoftHandleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoHeightLayoutView(View view) {
        mAutoHeightLayoutView = view;
    }

    /**
     * 显示底部面板
     */
    public void showAutoView() {
        if (mAutoHeightLayoutView != null) {
            // Before the keyboard has opened once, the panel keeps the height from its own layout
            // params.
            if (mKeyboardHeight > 0) {
                ViewGroup.LayoutParams params = mAutoHeightLayoutView.getLayoutParams();
                params.height = mKeyboardHeight;
                mAutoHeightLayoutView.setLayoutParams(params);
            }
            mAutoHeightLayoutView.setVisibility(VISIBLE);
        }
        // The state changes even when no panel view has been set.
        mKeyboardState = KEYBOARD_STATE_FUNC;
    }

    /**
     * 隐藏底部面板
     */
    public void hideAutoView() {
        if (mAutoHeightLayoutView != null) {
            mAutoHeightLayoutView.setVisibility(GONE);
        }
        mKeyboardState = KEYBOARD_STATE_NONE;
    }

    public void openSoftKeyboard(EditText editText) {
        // Made focusable first, because an EditText that is not focusable will not take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 makes a plain request to show the keyboard.
            imm.showSoftInput(editText, 0);
        }
    }

    public void closeSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the EditText's window token, so this works whether or not the EditText has
            // focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The keyboard takes the panel's place: the panel closes and remembers the height.
     */
    @Override
    public void OnSoftKeyboardPop(int height) {
        // Stored on every pop, so the panel follows the latest keyboard height, for example when
        // the keyboard changes size.
        mKeyboardHeight = height;
        if (mAutoHeightLayoutView != null) {
            mAutoHeightLayoutView.setVisibility(GONE);
        }
        mKeyboardState = KEYBOARD_STATE_BOTH;
    }

    @Override
    public void OnSoftKeyboardClose() {
        // Only a close while the keyboard is the recorded state changes anything. The state
        // becomes FUNC if the panel is visible, and NONE if it is not.
        if (mKeyboardState == KEYBOARD_STATE_BOTH) {
            boolean panelShown = mAutoHeightLayoutView != null && mAutoHeightLayoutView.getVisibility() == VISIBLE;
            mKeyboardState = panelShown ? KEYBOARD_STATE_FUNC : KEYBOARD_STATE_NONE;
        }
    }
}
