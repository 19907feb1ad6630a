package net.belnora.o2o.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * 弹框基类：记住窗口的位置（gravity）和动画类型（animType），由子类按此显示。
 * animType: 0 fade, 1 scale, 2 from the bottom, 3 from the top.
 */
public abstract class BaseDialog<D extends BaseDialog> extends Dialog {
    /**
     * 窗口位置
     */
    protected int gravity = Gravity.CENTER;
    /**
     * 居中显示时的动画类型
     */
    protected int animType = 0;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Places the window and remembers the place.
     */
    @SuppressWarnings("unchecked")
    public D setGravity(int gravity) {
        this.gravity = gravity;
        getWindow().setGravity(gravity);
        return (D) this;
    }
}
