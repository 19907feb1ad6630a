/*
 * Shows a spinner that cannot be cancelled while the caller waits for charging to start, then
 * reports the outcome. The caller shows the dialog and later calls endLoad with true or false.
 * endLoad then hides the spinner, sets the status text, posts event 333 carrying the boolean on
 * EventBus, and dismisses the dialog.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

/**
 * 正在开启充电：页面轮询充电记录期间转圈，轮询结束时 endLoad 关闭，并以 EventCenter 333
 * 告知结果（true 开启成功，false 失败）
 */
public class ChargeRecharDialog extends DialogFragment {

    private ProgressBar progressBar;
    private TextView tvStatus;

    public static ChargeRecharDialog newInstance() {
        return new ChargeRecharDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_charge_rechar, null);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pb_charge);
        tvStatus = (TextView) contentView.findViewById(R.id.tv_charge_status);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 轮询结束前不能关掉
        setCancelable(false);
        return dialog;
    }

    /**
     * 开启成功
     */
    public void endLoad() {
        endLoad(true);
    }

    public void endLoad(boolean success) {
        stopAnimtion();
        // The views exist only after onCreateDialog has run, so both are null-checked; the event
        // is posted either way.
        if (tvStatus != null) {
            tvStatus.setText(success ? "充电已开启" : "充电开启失败");
        }
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode333, success));
        // Allows state loss so closing does not throw when the result arrives after the activity
        // has saved its state.
        dismissAllowingStateLoss();
    }

    public void stopAnimtion() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
