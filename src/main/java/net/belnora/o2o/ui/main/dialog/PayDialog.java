/*
 * Shows a full-screen pay prompt whose pay view opens PropertyPayActivity and whose cancel view
 * only closes it. Click handling lives in PayFirstListener and PaySecondListener, which hold this
 * fragment. Callers may register optional show and dismiss callbacks; the show callback runs from
 * the dialog's OnShowListener and the dismiss callback from the fragment's onDismiss.
 */
package net.belnora.o2o.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.belnora.o2o.R;

public class PayDialog extends DialogFragment {
    /**
     * Both listeners are optional and checked for null before use, so they can be set any time
     * before the matching event.
     */
    private ShowListener showListener;
    private DismissListener dismissListener;


    public void setOnShowListener(ShowListener listener) {
        this.showListener = listener;
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public static PayDialog newInstance() {
        PayDialog instance = new PayDialog();
        return instance;
    }

    public interface ShowListener {

        void onShown();
    }

    public interface DismissListener {
        void onDismissed();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_pay_hint, null);
        view.findViewById(R.id.iv_pay).setOnClickListener(new PayFirstListener(this));
        view.findViewById(R.id.iv_cancel).setOnClickListener(new PaySecondListener(this));
        Dialog dialog = new Dialog(this.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT, so with the transparent background below the layout fills the whole
        // screen.
        params.width = -1;
        params.height = -1;
        // Outside touches cannot close it, and since the dialog fills the screen there is little
        // outside to touch anyway.
        dialog.setCanceledOnTouchOutside(false);
        dialog.onWindowAttributesChanged(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                if (PayDialog.this.showListener != null) {
                    PayDialog.this.showListener.onShown();
                }

            }
        });
        return dialog;
    }

    /**
     * Runs on every dismissal, whether from pay, cancel or back, so the dismiss callback fires in
     * all three cases.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }
}
