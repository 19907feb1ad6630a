/*
 * Shows a two-button dialog whose cancel and confirm taps each post their own event code and
 * dismiss it. It takes no arguments.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.content.Context;
import android.view.View;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.o2o.R;

public class BuyVipCardDialog extends BaseDialogFragment {


    public static BuyVipCardDialog newInstance() {
        return new BuyVipCardDialog();
    }

    @Override
    public boolean isClickOutsideCancel() {
        return false;
    }

    @Override
    public void onBaseAttach(Context context) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_buy_member_ship_card;
    }

    @Override
    public void initView(View view) {
        // Each listener keeps this dialog so its body can dismiss it after the advice proceeds.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new BuyVipCardDialog$1(this));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new BuyVipCardDialog$2(this));
    }
}
