/*
 * A customer-service dialog that shows the charging consultation number and offers three actions.
 * newInstance stores the numbers and a flag under the key constants, and onBaseAttach reads them
 * back, so both must use the same keys. In initView, seeing reasons posts resultCode372 and
 * calling posts resultCode284 with the number attached, leaving the actual work to EventBus
 * subscribers. The feedback row opens FeedbackProblemActivity directly. Each of these actions then
 * closes the dialog with dismissAllowingStateLoss.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.piles.activity.FeedbackProblemActivity;

import org.greenrobot.eventbus.EventBus;

public class ChooseCustomerServiceDialog extends BaseDialogFragment {
    /**
     * These keys are shared by newInstance and onBaseAttach. Renaming one side alone makes the
     * read return null or false.
     */
    private static final String CHARGING_TELE = "chargingTel";
    private static final String BUY_DEVICES_TELE = "buyDevicesTele";
    private static final String IS_SHOW_BUY_DEVICE_TELE = "isSHowBuyDevicesTel";

    /**
     * This number is both displayed in tv_phone_number and sent as the payload of the call event.
     */
    String chargingConsultingTele;
    private String buyDevicesConsultingTele;
    private boolean isShowBuyDevicesTel;

    public static ChooseCustomerServiceDialog newInstance(String chargingTel, String buyDevicesTele, boolean isShowBuyDevicesTel) {

        ChooseCustomerServiceDialog dialog = new ChooseCustomerServiceDialog();
        Bundle bundle = new Bundle();
        bundle.putString(CHARGING_TELE, chargingTel);
        bundle.putString(BUY_DEVICES_TELE, buyDevicesTele);
        bundle.putBoolean(IS_SHOW_BUY_DEVICE_TELE, isShowBuyDevicesTel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onBaseAttach(Context context) {
        chargingConsultingTele = getArguments().getString(CHARGING_TELE);
        buyDevicesConsultingTele = getArguments().getString(BUY_DEVICES_TELE);
        isShowBuyDevicesTel = getArguments().getBoolean(IS_SHOW_BUY_DEVICE_TELE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_customer_service;
    }

    @Override
    public void initView(View view) {
        TextView tvPhoneNumber = view.findViewById(R.id.tv_phone_number);
        tvPhoneNumber.setText(chargingConsultingTele);
        // This action posts its code with no payload, so the subscriber needs no data from this
        // dialog.
        view.findViewById(R.id.rl_see_reason).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode372));
                // Unlike dismiss, dismissAllowingStateLoss does not throw if the host state is
                // already saved; the dismissal may simply be lost on restore.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is the same string shown on screen. If the argument was null, null
                // is posted.
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode284, chargingConsultingTele));
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.rl_problem_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback is handled here by starting the activity with the dialog's context, not
                // through an event.
                startActivity(new Intent(getContext(), FeedbackProblemActivity.class));
                dismissAllowingStateLoss();

            }
        });
    }

    @Override
    public boolean isClickOutsideCancel() {
        // Tapping outside closes the dialog and posts nothing.
        return true;
    }
}
