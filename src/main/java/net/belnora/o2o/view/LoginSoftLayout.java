/*
 * A SoftListenLayout that only logs, through LogUtils.loge, when the soft keyboard opens or
 * closes. The integer passed to OnSoftKeyboardPop is not used.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.hadcn.keyboard.view.SoftListenLayout;

import net.belnora.baselibrary.commonutils.LogUtils;

public class LoginSoftLayout extends SoftListenLayout {
    public LoginSoftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void OnSoftKeyboardPop(int i) {
        LogUtils.loge("键盘弹起");
    }

    @Override
    public void OnSoftKeyboardClose() {
        LogUtils.loge("键盘关闭");
    }
}
