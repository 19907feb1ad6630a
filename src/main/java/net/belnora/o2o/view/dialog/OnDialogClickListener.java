package net.belnora.o2o.view.dialog;

import android.app.Dialog;

/**
 * 点击事件的回调
 *
 * @param <D> Dialog的类型
 */
public interface OnDialogClickListener<D extends Dialog> {
    /**
     * @param dialog Dialog自身
     * @param text   文本值
     */
    void onDialogClick(D dialog, String text);
}
