/*
 * Tells the user that a charging record belongs to another account and names the account to log in
 * with before ending charging. newInstance stores the account in arguments, onBaseAttach reads it,
 * and initView puts it into the message; confirming only dismisses.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.o2o.R;

/**
 * Describe:切换账户dialog
 */
public class SwitchAccountDialog extends BaseDialogFragment {
    private String account;

    public static SwitchAccountDialog newInstance(String account) {
        SwitchAccountDialog dialog = new SwitchAccountDialog();
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onBaseAttach(Context context) {
        // Throws if the dialog was created without newInstance, since getArguments would then be
        // null.
        account = getArguments().getString("account");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_switch_account;
    }

    @Override
    public void initView(View view) {
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        StringBuilder stringBuilder = new StringBuilder();
        // The message says the record is not the current user's and to log in with this account
        // before ending charging.
        stringBuilder.append("该充电记录不属于当前用户，请使用账号").append(account).append(",登录后再结束充电");
        tvContent.setText(stringBuilder.toString());
        view.findViewById(R.id.rl_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss keeps a tap after the host saved its state from throwing.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public boolean isClickOutsideCancel() {
        return false;
    }
}
