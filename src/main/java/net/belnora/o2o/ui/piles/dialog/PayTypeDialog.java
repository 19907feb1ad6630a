/*
 * Lets the user pick how to pay for charging (Alipay, the wx row, or wallet balance) in a dialog
 * the user cannot dismiss by tapping outside it or pressing back, and reports the choice through
 * the default EventBus rather than a return value. The factories pack balance options into the
 * fragment arguments, onCreate copies them into fields, and onCreateDialog builds the view from
 * those fields. Each row's click marks its own icon selected, clears the others and sets payType.
 * The pay button dismisses the dialog, then posts an EventCenter carrying resultCode340 and
 * payType, so callers must subscribe for that code.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 充电支付类型选择dialog
 */
public class PayTypeDialog extends DialogFragment {
    /**
     * Argument keys written by both newInstance factories and read back in onCreate; a key changed
     * in one place but not the other reads as null or false.
     */
    private static final String IS_SHOW_RL_BALANCE = "isShowRlBalance";
    private static final String IS_ENABLE_BALANCE_PAY = "isEnableBalancePay";
    private static final String WALLET_BALANCE = "walletBalance";
    /**
     * Current choice: 1 is Alipay, 0 is the wx row, 2 is wallet balance; it starts at 1 to match
     * the Alipay icon being preselected.
     */
    int payType = 1;
    private String walletBalance;
    private boolean isEnableBalancePay;
    private boolean isShowRlBalance;

    /**
     * Always shows the balance row; isEnableBalance decides whether it is clickable and shows the
     * balance, or is greyed with the not-enough text.
     */
    public static PayTypeDialog newInstance(String balance, boolean isEnableBalance) {
        PayTypeDialog fragment = new PayTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(WALLET_BALANCE, balance);
        bundle.putBoolean(IS_ENABLE_BALANCE_PAY, isEnableBalance);
        bundle.putBoolean(IS_SHOW_RL_BALANCE, true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With true, the row shows but is greyed and unclickable, because isEnableBalancePay is never
     * set and reads back false; walletBalance stays null.
     */
    public static PayTypeDialog newInstance(boolean isShowRlBalance) {
        PayTypeDialog fragment = new PayTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SHOW_RL_BALANCE, isShowRlBalance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only if the fragment was built without a factory; then every field
        // keeps its default and the balance row is hidden.
        Bundle args = getArguments();
        if (args != null) {
            walletBalance = args.getString(WALLET_BALANCE);
            isEnableBalancePay = args.getBoolean(IS_ENABLE_BALANCE_PAY);
            isShowRlBalance = args.getBoolean(IS_SHOW_RL_BALANCE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pay_type, null);
        final RelativeLayout rlAlipay = (RelativeLayout) view.findViewById(R.id.rl_alipay);
        final RelativeLayout rlWx = (RelativeLayout) view.findViewById(R.id.rl_wx);
        final RelativeLayout rlBalance = (RelativeLayout) view.findViewById(R.id.rl_balance);
        final ImageView ivAlipay = (ImageView) view.findViewById(R.id.iv_alipay);
        final ImageView ivWx = (ImageView) view.findViewById(R.id.iv_wx);
        final ImageView ivBalance = (ImageView) view.findViewById(R.id.iv_balance);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvBalance = (TextView) view.findViewById(R.id.tv_balance_money);
        View viewBalance = view.findViewById(R.id.view_balance);
        //零钱支付
        if (isShowRlBalance) {
            viewBalance.setVisibility(View.VISIBLE);
            rlBalance.setVisibility(View.VISIBLE);
            if (isEnableBalancePay) {
                rlBalance.setAlpha(1f);
                // The formatted string is parsed as HTML, so the balance_money resource may carry
                // markup around the balance.
                tvBalance.setText(Html.fromHtml(String.format(getContext().getString(R.string.balance_money), walletBalance)));
                rlBalance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivBalance.setSelected(true);
                        ivAlipay.setSelected(false);
                        ivWx.setSelected(false);
                        payType = 2;
                    }
                });
            } else {
                rlBalance.setAlpha(0.6f);
                // Clearing both listeners keeps a disabled row from changing payType; the 0.6
                // alpha only greys it visually.
                ivBalance.setOnClickListener(null);
                rlBalance.setOnClickListener(null);
                tvBalance.setText(getContext().getString(R.string.money_not_enough));
            }
        } else {
            viewBalance.setVisibility(View.GONE);
            rlBalance.setVisibility(View.GONE);
        }

        ivAlipay.setSelected(true);
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAlipay.setSelected(true);
                ivWx.setSelected(false);
                ivBalance.setSelected(false);
                payType = 1;
            }
        });

        rlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAlipay.setSelected(false);
                ivWx.setSelected(true);
                ivBalance.setSelected(false);
                payType = 0;
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayTypeDialog.this.dismiss();
            }
        });

        View tvPay = view.findViewById(R.id.btn_pay);
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the event is posted, so subscribers receive
                // payType after the dialog has closed.
                dismiss();
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode340, payType));
            }
        });

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // With both set to false, only the close icon or the pay button can close the dialog; the
        // back key and outside taps do nothing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Re-applies the wrap_content size; the transparent background lets the layout's own shape
        // show instead of the default window frame.
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }
}
