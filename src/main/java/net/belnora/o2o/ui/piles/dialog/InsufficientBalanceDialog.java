/*
 * Framework DialogFragment telling the user the wallet balance is too low. newInstance stores a
 * title type and a charge type in the arguments. onCreateDialog reads them back, picks the message
 * text and wires the pay and back listeners. The pay listener later reads chargeType to choose its
 * event.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.belnora.o2o.R;

/**
 * 余额不足的弹窗
 */

public class InsufficientBalanceDialog extends android.app.DialogFragment {

    private int titleType;
    /**
     * Package-visible so InsufficientBalanceDialog$1 can read it when pay is clicked.
     */
    int chargeType;

    public static InsufficientBalanceDialog newInstance(int titleType, int chargeType) {
        InsufficientBalanceDialog insufficientBalanceDialog = new InsufficientBalanceDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("InsufficientBalanceTitleType", titleType);
        bundle.putInt("chargeType", chargeType);
        insufficientBalanceDialog.setArguments(bundle);
        return insufficientBalanceDialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Depends on newInstance having set the arguments; on a bare instance getArguments returns
        // null and this line throws.
        titleType = getArguments().getInt("InsufficientBalanceTitleType");
        chargeType = getArguments().getInt("chargeType");
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_insufficient_balance, null);
        TextView content = (TextView) rootView.findViewById(R.id.tv_content);
        // Title types 0, 1 and 2 each set one of three fixed messages; any other value leaves the
        // layout's own text.
        if (titleType == 1) {
            content.setText("当前钱包余额不足，请先充值钱包再充电");
        } else if (titleType == 2) {
            content.setText("主人：您的钱包余额不足，请先充值钱包再充电");
        } else if (titleType == 0) {
            content.setText("主人：您的钱包余额不足，请充值钱包");
        }
        rootView.findViewById(R.id.btn_pay).setOnClickListener(new InsufficientBalanceDialog$1(this));
        rootView.findViewById(R.id.iv_back).setOnClickListener(new InsufficientBalanceDialog$2(this));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // LinearLayout's WRAP_CONTENT is the same value as WindowManager's, since both inherit it
        // from ViewGroup.LayoutParams.
        attributes.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(false);
        // Together with the line above, this stops outside touches and the back key from closing
        // the dialog, so it closes through the two listeners' dismiss calls.
        dialog.setCancelable(false);
        dialog.onWindowAttributesChanged(attributes);
        // Clears the default window background so only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }
}
