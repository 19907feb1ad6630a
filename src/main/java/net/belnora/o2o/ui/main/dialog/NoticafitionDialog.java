/*
 * Shows a two-button dialog whose second button opens this app's system details settings screen,
 * and whose first button simply closes it. The fragment acts as its own click listener and routes
 * both buttons through dispatchClick. A caller may register a ShowListener before the dialog is
 * created, and it is told once the dialog appears.
 */
package net.belnora.o2o.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;

public class NoticafitionDialog extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;
    private String message;
    /**
     * Optional; read only when the dialog is shown, so it may be set any time before that.
     */
    private NoticafitionDialog.ShowListener showListener;

    public void setOnShowListener(NoticafitionDialog.ShowListener listener) {
        this.showListener = listener;
    }

    public static NoticafitionDialog newInstance() {
        NoticafitionDialog instance = new NoticafitionDialog();
        return instance;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent; sizing is done on the window attributes instead of the view.
        View inflate = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_notication, null);
        Button btnOne = (Button) inflate.findViewById(R.id.btn_one);
        Button btnTwo = (Button) inflate.findViewById(R.id.btn_two);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        this.dialog = new Dialog(this.getActivity());
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(inflate);
        android.view.WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // Width is the screen width minus ScreenUtil.dp2px of 104; for example, if these return
        // 1080 and 312, the dialog is 768 pixels wide.
        params.width = ScreenUtil.getScreenWidth(AppApplication.getAppContext()) - ScreenUtil.dp2px(AppApplication.getAppContext(), 104.0F);
        // Outside touches do not dismiss it, so the user must press one of the two buttons; back
        // still follows the default cancel behavior.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.onWindowAttributesChanged(params);
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                // Null check lets the dialog be shown with no listener registered.
                if (NoticafitionDialog.this.showListener != null) {
                    NoticafitionDialog.this.showListener.onShown();
                }

            }
        });
        return this.dialog;
    }

    public void onClick(View view) {
        dispatchClick(this, view);
    }

    static final void dispatchClick(NoticafitionDialog notificationDialog, View view) {
        // Ids other than the two buttons fall through and are ignored.
        switch (view.getId()) {
            case R.id.btn_one:
                // dismissAllowingStateLoss avoids an exception if the click arrives after the
                // activity has saved its state.
                notificationDialog.dismissAllowingStateLoss();
                break;
            case R.id.btn_two:
                // Settings are launched first, then the dialog closes, so it is not on screen when
                // the user returns.
                notificationDialog.openAppSettings();
                notificationDialog.dismissAllowingStateLoss();
        }

    }


    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a package-scheme URI from this app's package name, which is how the
        // details-settings action picks the app to show.
        Uri uri = Uri.fromParts("package", this.getActivity().getPackageName(), (String) null);
        intent.setData(uri);
        this.startActivity(intent);
    }

    public interface ShowListener {
        void onShown();
    }
}
