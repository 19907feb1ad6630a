/*
 * Manages one loading dialog per instance. build creates a rounded dark panel with a ProgressBar
 * and a message, and stores the dialog in mDialog. The show methods call build and then show it
 * unless the owning Activity is finishing. The dismiss methods close whatever mDialog holds. Every
 * build dismisses the previous dialog first, so repeated show calls replace the dialog instead of
 * stacking it. The many show and cancel method names all lead to createDialog and dismiss.
 */
package net.belnora.baselibrary.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：一个转圈和一行提示文字。每个实例同时只持有一个对话框
 */
public class LoadingDialog {
    private static final String DEFAULT_MESSAGE = "加载中...";

    /**
     * The most recent dialog built by this instance, or null before the first build.
     */
    private Dialog mDialog;
    private Context mContext;
    private Activity mActivity;

    /**
     * 记下所属页面，之后没有传 Context 的显示都用它
     */
    public void setActivity(Activity activity) {
        // Provides the fallback Context for build when a caller passes null; without it, a null
        // Context makes build fail.
        mActivity = activity;
    }

    /**
     * 创建但不显示
     */
    public Dialog create(Context context) {
        // Builds the dialog with the default text and cancelable set to true, but does not show
        // it. The caller may show the returned dialog; dismiss still works because mDialog refers
        // to it.
        return build(context, DEFAULT_MESSAGE, true);
    }

    /**
     * 创建并显示
     */
    public Dialog createDialog(Context context, String message, boolean cancelable) {
        build(context, message, cancelable);
        showDialog();
        // Returns the new dialog even when showDialog skipped it for a finishing Activity.
        return mDialog;
    }

    public Dialog show(Context context) {
        return show(context, true);
    }

    public Dialog show(Context context, boolean cancelable) {
        return createDialog(context, DEFAULT_MESSAGE, cancelable);
    }

    public void showLoading(Context context) {
        show(context, true);
    }

    public void showLoading(Context context, boolean cancelable) {
        show(context, cancelable);
    }

    public void showLoading(Context context, String message, boolean cancelable) {
        createDialog(context, message, cancelable);
    }

    public void showDialog(Context context) {
        show(context, true);
    }

    public void showDialogForLoading(Context context) {
        show(context, true);
    }

    public void dismiss() {
        // Does nothing if no dialog was built or it is already hidden, so it is safe to call
        // repeatedly.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void cancelDialog() {
        dismiss();
    }

    public void cancelLoading() {
        dismiss();
    }

    public void cancelDialogForLoading() {
        dismiss();
    }

    private void showDialog() {
        // 页面已关闭时不显示
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        mDialog.show();
    }

    private Dialog build(Context context, String message, boolean cancelable) {
        if (context == null) {
            // Falls back to the Activity given to setActivity.
            context = mActivity;
        }
        // Closes any dialog still on screen before mDialog is replaced, so it is not left open
        // with no reference to close it.
        dismiss();
        mContext = context;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        // A null or empty message falls back to the default text.
        textView.setText(TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message);
        layout.addView(textView);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // cancelable controls only the back key; touching outside never closes the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        mDialog = dialog;
        return dialog;
    }
}
