/*
 * Builds a centred dialog that shows a hint and reports the user's choice over EventBus instead of
 * through a callback. newInstance puts the hint and a show-single flag into the arguments, and
 * onCreateDialog reads them back, so the fragment must be created through newInstance or
 * getArguments() is null. Renew posts event 343, the optional single-charge button posts 356, and
 * the close icon only dismisses. Listeners for those codes decide what follows.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

/**
 * 月卡已过期：提示续费月卡，也可以单次充电
 */
public class ChargeReNewDialog extends DialogFragment {

    /**
     * Argument key for whether the single-charge button is offered; the hint uses the literal key
     * hint.
     */
    private static final String IS_SHOW_SINGLE = "isShowSingle";

    public static ChargeReNewDialog newInstance(String hint, boolean isShowSingle) {
        ChargeReNewDialog dialog = new ChargeReNewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putBoolean(IS_SHOW_SINGLE, isShowSingle);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_charge_renew, null);
        ((TextView) contentView.findViewById(R.id.tv_hint)).setText(getArguments().getString("hint"));

        // 续费月卡：343；单次充电：356，与 ChargeHintDialog 相同
        contentView.findViewById(R.id.btn_renew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode343));
                dismiss();
            }
        });
        // When false, the button is set to GONE rather than INVISIBLE, so the layout closes up
        // around it.
        if (getArguments().getBoolean(IS_SHOW_SINGLE)) {
            contentView.findViewById(R.id.btn_once_charge).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode356));
                    dismiss();
                }
            });
        } else {
            contentView.findViewById(R.id.btn_once_charge).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        // Must run before setContentView, since window features can no longer be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        // A tap outside dismisses without posting any event, the same as the close icon.
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background lets only the layout's own drawing show, not the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER_VERTICAL);
        return dialog;
    }
}
