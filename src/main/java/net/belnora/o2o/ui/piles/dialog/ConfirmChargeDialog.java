/*
 * Dialog that asks the user to confirm a recharge of a given price, with extra content text after
 * the question. newInstance stores price and content in the arguments, onBaseAttach reads them
 * into fields, and initView builds the title from them and attaches the pay and rechoose
 * listeners. Arguments therefore have to be set before the fragment attaches.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.o2o.R;

public class ConfirmChargeDialog extends BaseDialogFragment {

    private String price;
    private String content;

    public static ConfirmChargeDialog newInstance(String price, String content) {
        ConfirmChargeDialog dialog = new ConfirmChargeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("price", price);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onBaseAttach(Context context) {
        price = getArguments().getString("price");
        content = getArguments().getString("content");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_charge;
    }

    @Override
    public void initView(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        // For price "30" and content "X" the title reads 主人确定要充值30元吗?X; a null value is appended
        // as the text "null".
        stringBuilder.append("主人确定要充值").append(price).append("元吗?").append(content);
        ((TextView) view.findViewById(R.id.tv_title)).setText(stringBuilder.toString());
        view.findViewById(R.id.btn_pay).setOnClickListener(new ConfirmChargeDialog$1(this));
        view.findViewById(R.id.btn_rechoose).setOnClickListener(new ConfirmChargeDialog$2(this));
    }

    @Override
    public boolean isClickOutsideCancel() {
        // Returns false, the opposite of ChooseMonthCardDialog, which returns true.
        return false;
    }
}
