/*
 * A DialogFragment that shows the dialog_exit layout in a titleless Dialog, styled with
 * BottomDialog and UiHelper's bottom-dialog setup. The exit text gets ExitDialog$1, which posts an
 * event and then dismisses. Cancel gets ExitDialog$2, which only dismisses. Both listeners receive
 * the Dialog built here.
 */
package net.belnora.o2o.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.belnora.o2o.R;
import net.belnora.o2o.utils.UiHelper;

public class ExitDialog extends DialogFragment {


    private TextView tv_exit;
    private TextView mCancle;

    public static ExitDialog newInstance() {
        ExitDialog fragment = new ExitDialog();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with a null parent because the Dialog supplies its container
        // through setContentView.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_exit, null);

        mCancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        tv_exit = (TextView) contentView.findViewById(R.id.tv_exit);

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // The bottom-dialog styling runs after setContentView, on a dialog that already has its
        // content.
        UiHelper.setBottomDialogStyle(getActivity(), dialog);

        tv_exit.setOnClickListener(new ExitDialog$1(this, dialog));

        mCancle.setOnClickListener(new ExitDialog$2(this, dialog));

        return dialog;
    }

}
