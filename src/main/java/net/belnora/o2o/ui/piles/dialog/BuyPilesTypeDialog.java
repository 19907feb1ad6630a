/*
 * Shows a dialog for picking one of three payment methods and reports the choice. newInstance
 * stores the type in the arguments, and onBaseAttach reads it back. initView uses it to preselect
 * an icon and wires five click listeners that share this dialog's icon fields and selectedIndex.
 * The row listeners change the selection, the close icon dismisses the dialog, and the pay button
 * posts selectedIndex before dismissing.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.o2o.R;

public class BuyPilesTypeDialog extends BaseDialogFragment {
    private static final String TYPE = "type";
    ImageView ivAlipay;
    ImageView ivWx;
    ImageView ivBankCard;
    /**
     * Holds 0, 1 or 3 for Wx, Alipay or bank card, and is read by the pay button's listener.
     */
    int selectedIndex;
    private int type;

    public static BuyPilesTypeDialog newInstance(int type) {
        BuyPilesTypeDialog dialog = new BuyPilesTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public boolean isClickOutsideCancel() {
        return false;
    }

    @Override
    public void onBaseAttach(Context context) {
        // Fails if the dialog was built without newInstance, because getArguments() is then null.
        type = getArguments().getInt(TYPE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_buy_piles;
    }

    @Override
    public void initView(View view) {
        ivAlipay = (ImageView) view.findViewById(R.id.iv_alipay);
        ivWx = (ImageView) view.findViewById(R.id.iv_wx);
        ivBankCard = (ImageView) view.findViewById(R.id.iv_iv_bank_card);

        // Any other type selects no icon and leaves selectedIndex at its default of 0.
        if (type == 0) { //微信
            selectedIndex = 0;
            ivWx.setSelected(true);
        } else if (type == 1) { //支付宝
            selectedIndex = 1;
            ivAlipay.setSelected(true);
        } else if (type == 3) {// 银行卡
            selectedIndex = 3;
            ivBankCard.setSelected(true);
        }
        view.findViewById(R.id.rl_alipay).setOnClickListener(new BuyPilesTypeDialog$1(this));
        view.findViewById(R.id.rl_wx).setOnClickListener(new BuyPilesTypeDialog$2(this));
        view.findViewById(R.id.rl_bank_card).setOnClickListener(new BuyPilesTypeDialog$3(this));
        view.findViewById(R.id.iv_close).setOnClickListener(new BuyPilesTypeDialog$4(this));
        view.findViewById(R.id.btn_pay).setOnClickListener(new BuyPilesTypeDialog$5(this));
    }
}
