/*
 * Shows the dialog with a gravity and window animation chosen from the gravity set on BaseDialog.
 * Bottom and top map to slide animations, and center defers to animType. Any other gravity shows
 * the dialog unchanged.
 */
package net.belnora.o2o.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import net.belnora.o2o.R;

/**
 * 通用弹框基类<br>
 * 支持窗口从下方弹出<br>
 * 支持窗口在正中间弹出<br>
 */
public abstract class SimpleDialog<D extends SimpleDialog> extends BaseDialog<D> {

    public SimpleDialog(Context context) {
        super(context, R.style.alex_dialog_base_light_style);
    }

    public SimpleDialog(Context context, int dialogTheme) {
        super(context, dialogTheme);
    }

    @Override
    public void show() {
        if (Gravity.BOTTOM == gravity) {
            show(2);
        } else if (Gravity.TOP == gravity) {
            show(3);
        } else if (Gravity.CENTER == gravity) {
            // At center the stored animType decides: 1 scales and 0 fades, so animType 1 calls
            // show(1), which sets CENTER and the scale animation.
            show(animType);
        } else {
            super.show();
        }
    }

    public void show(int animType) {
        Window window = getWindow();
        if (2 == animType) {
            setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.alex_dialog_anim_bottom2top);
        } else if (3 == animType) {
            setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.alex_dialog_anim_top2bottom);
        } else if (1 == animType) {
            setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.alex_dialog_anim_scale);
        } else if (0 == animType) {
            setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.alex_dialog_anim_alpha);
        }
        // An animType outside 0 to 3 leaves gravity and animation as they were and just shows.
        super.show();
    }

}
