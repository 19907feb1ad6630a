/*
 * Dialog built on BaseDialogFragment that shows a message with an add-card button and an optional
 * single-charge button. newInstance stores the message and flag in the arguments. onBaseAttach
 * copies them into fields, and initView uses those fields to fill the title and choose the
 * buttons. initView therefore relies on onBaseAttach having run first.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.o2o.R;

public class NoChargeTimeDialog extends BaseDialogFragment {

    private String message;
    private boolean isShowSingle;


    public static NoChargeTimeDialog newInstance(String message, boolean isShowSingle) {
        NoChargeTimeDialog verificationDialog = new NoChargeTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putBoolean("isShowSingle", isShowSingle);
        verificationDialog.setArguments(bundle);
        return verificationDialog;
    }

    @Override
    public void onBaseAttach(Context context) {
        // Requires the arguments set by newInstance; a bare instance has none and this line
        // throws.
        message = getArguments().getString("message");
        isShowSingle = getArguments().getBoolean("isShowSingle");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_not_enough_charge;
    }

    @Override
    public void initView(View rootView) {

        ((TextView) rootView.findViewById(R.id.tv_title)).setText(message);
        rootView.findViewById(R.id.btn_add_card).setOnClickListener(new NoChargeTimeDialog$1(this));
        // When false, the single-charge button is removed from layout with GONE and never gets a
        // listener, so only add-card remains.
        if (isShowSingle) {
            rootView.findViewById(R.id.btn_single_chagre).setOnClickListener(new NoChargeTimeDialog$2(this));
        } else {
            rootView.findViewById(R.id.btn_single_chagre).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isClickOutsideCancel() {
        // This override returns true, letting a touch outside close the dialog without posting any
        // event.
        return true;
    }
}
