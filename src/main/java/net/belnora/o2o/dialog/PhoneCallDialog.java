/*
 * Asks the user to confirm a phone call to one number. newInstance keeps the number in the
 * arguments. onCreateDialog reads it into phoneNum, inflates the layout, shows the number and
 * wires cancel to PhoneCallDialog$1 and call to PhoneCallDialog$2. The call listener reads
 * phoneNum back through the field. The window is centered and sized to its content, and a touch
 * outside cancels it.
 */
package net.belnora.o2o.dialog;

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

public class PhoneCallDialog extends DialogFragment {

    private static final String PHONE_NUM_KEY = "phoneNum";
    private TextView cancelView;
    private TextView callView;
    private TextView phoneNumView;
    private View contentView;
    /**
     * Package-private rather than private so PhoneCallDialog$2, in the same package, can read it
     * when starting the call.
     */
    String phoneNum;

    public static PhoneCallDialog newInstance(String phoneNum) {
        PhoneCallDialog dialog = new PhoneCallDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PHONE_NUM_KEY, phoneNum);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Taking the number from the arguments here means it comes back whenever the system
        // recreates the fragment.
        phoneNum = getArguments().getString(PHONE_NUM_KEY);
        // Inflated with a null parent because the view goes to a plain Dialog below, not into a
        // container.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_phone_call, null);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        callView = (TextView) contentView.findViewById(R.id.tv_call);
        phoneNumView = (TextView) contentView.findViewById(R.id.tv_phone_num);
        phoneNumView.setText(phoneNum);
        cancelView.setOnClickListener(new PhoneCallDialog$1(this));
        callView.setOnClickListener(new PhoneCallDialog$2(this));
        Dialog dialog = new Dialog(getActivity(), R.style.GrayBlackgroundDialog);
        // requestWindowFeature has to come before setContentView; Android throws if a feature is
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        //去除dialog中布局上下左右的多余空间
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The edited attributes are passed back through onWindowAttributesChanged so the window
        // takes the center gravity and wrap-content size.
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

}
