/*
 * Prompt with a setting button and a cancel button, shown through the static show method with a
 * null tag while allowing state loss. initView attaches SelfStartDialog$1 to the setting view,
 * which posts an event and then dismisses. It attaches SelfStartDialog$2 to the cancel view, which
 * only dismisses.
 */
package net.belnora.o2o.ui.startApp.dialog;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.o2o.R;

public class SelfStartDialog extends BaseDialogFragment {

    public static void show(FragmentManager fragmentManager) {
        SelfStartDialog dialog = new SelfStartDialog();
        // showAllowingStateLoss avoids a failure when show is called after the host has saved its
        // state.
        dialog.showAllowingStateLoss(fragmentManager, null);
    }

    /**
     * Takes no arguments, so there is nothing to read on attach.
     */
    @Override
    public void onBaseAttach(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_self_start;
    }

    @Override
    public void initView(View view) {

        view.findViewById(R.id.tv_setting).setOnClickListener(new SelfStartDialog$1(this));

        view.findViewById(R.id.tv_cancel).setOnClickListener(new SelfStartDialog$2(this));
    }

    @Override
    public boolean isClickOutsideCancel() {
        return false;
    }
}
