/*
 * Support-library DialogFragment asking whether charging has finished. onCreateDialog inflates the
 * layout and attaches the two aspect-routed listeners to the finish and not-finish text views. It
 * then wraps the view in a titleless Dialog that is centred, sized to its content and closed by an
 * outside touch.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.belnora.o2o.R;

/**
 * 确认已经充满电
 */
public class ConfirmFinishChargeDialog extends DialogFragment {

    private TextView tvFinish;
    private TextView tvNotFinish;

    private View rootView;

    public static ConfirmFinishChargeDialog newInstance() {
        return new ConfirmFinishChargeDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout params, so the window attributes
        // set below decide the size.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_finish_charge, null);

        tvFinish = (TextView) rootView.findViewById(R.id.tv_finish);
        tvNotFinish = (TextView) rootView.findViewById(R.id.tv_not_finish);

        tvFinish.setOnClickListener(new ConfirmFinishChargeDialog$1(this));

        tvNotFinish.setOnClickListener(new ConfirmFinishChargeDialog$2(this));

        Dialog dialog = new Dialog(getActivity(), R.style.GrayBlackgroundDialog);
        // Has to come before setContentView; Android rejects a window feature request once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);

        final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited centre gravity and wrap-content size to the dialog's window.
        dialog.onWindowAttributesChanged(attributes);
        // A touch outside closes the dialog without either listener running, so no finish event is
        // posted in that case.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
