/*
 * Dialog fragment with two buttons. Cancel only dismisses, through ConfirmCancelDialog$1, while
 * revoke dismisses and posts an EventBus event, through ConfirmCancelDialog$2. Both clicks go
 * through AntiShakeAspect first.
 */
package net.belnora.o2o.ui.parking.dialog;

import android.content.Context;
import android.view.View;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.o2o.R;

public class ConfirmCancelDialog extends BaseDialogFragment {
    /**
     * Passes no arguments, so it is the same as calling the constructor.
     */
    public static ConfirmCancelDialog newInstance() {
        return new ConfirmCancelDialog();
    }

    @Override
    public void onBaseAttach(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_cancel;
    }

    @Override
    public void initView(View contentView) {

        // Each listener keeps this dialog so that its closure can dismiss it later.
        contentView.findViewById(R.id.rl_cancel).setOnClickListener(new ConfirmCancelDialog$1(this));
        contentView.findViewById(R.id.rl_revoke).setOnClickListener(new ConfirmCancelDialog$2(this));
    }

    @Override
    public boolean isClickOutsideCancel() {
        return false;
    }
}
