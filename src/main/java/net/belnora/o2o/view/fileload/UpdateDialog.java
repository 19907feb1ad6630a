/*
 * Shows an update prompt in an Android Dialog with a title, message, confirm button, close icon
 * and numeric progress bar. The constructor only reads the default display. builder() inflates the
 * layout and creates the dialog, and every setter except clearPreProgress reads a view that
 * builder() assigns, so builder() must run first. The setters return this so they can be chained
 * before show(). Clicks go through UpdateDialogPositiveListener and UpdateDialogCancelListener,
 * and the cancel path dismisses through the package-visible dialog field. Progress arrives through
 * updateNotification, either directly or from onEventMainThread, and preProgress keeps the last
 * value reported.
 */
package net.belnora.o2o.view.fileload;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.Constants;

/**
 * 自定义对话框，两个按钮
 */
public class UpdateDialog {

    private Context context;
    private Display display;
    /**
     * Package-private so that UpdateDialogCancelListener can dismiss it directly after a close
     * click.
     */
    Dialog dialog;
    private TextView mMsg, mUpdate, dialog_update_title;
    private ImageView mCancle;
    private NumberProgressBar mProgressBar;
    private LinearLayout ll_close;

    //下载进度
    private int preProgress = 0;

    /**
     * Creates no views and no dialog here, so calling show() before builder() does nothing because
     * dialog is still null.
     */
    public UpdateDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public UpdateDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_update, null);

        // 获取自定义Dialog布局中的控件
        mUpdate = (TextView) view.findViewById(R.id.dialog_update_confirm);
        mMsg = (TextView) view.findViewById(R.id.dialog_update_content);
        mCancle = (ImageView) view.findViewById(R.id.dialog_update_delete);
        ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
        dialog_update_title = (TextView) view.findViewById(R.id.dialog_update_title);
        mProgressBar = (NumberProgressBar) view.findViewById(R.id.dialog_update_progressbar);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        return this;
    }

    /**
     * 显示提示语句
     */
    public UpdateDialog setShowMsg(String msg) {
        if ("".equals(msg)) {
            mMsg.setText("");
        } else {
            mMsg.setText(msg);
        }

        return this;
    }


    /**
     * 设置标题
     */
    public UpdateDialog setShowTitle(String title) {
        if ("".equals(title)) {
            dialog_update_title.setText("");
        } else {
            dialog_update_title.setText(title);
        }

        return this;
    }

    /**
     * 设置按钮文字
     */
    public void setBtnText(String btnName) {
        mUpdate.setText(btnName);
    }

    /**
     * 获取按钮文字
     */
    public String getBtnText() {
        return mUpdate.getText().toString().trim();
    }

    /**
     * 更新mUpdate设置数据
     *
     * @param strName  控件名称
     * @param listener 控件回调
     */
    public UpdateDialog setPositiveButton(String strName,
                                          final View.OnClickListener listener) {
        // Only the empty string gets the default label "立即安装"; a null name is passed straight to
        // setText.
        if ("".equals(strName)) {
            mUpdate.setText("立即安装");
        } else {
            mUpdate.setText(strName);
        }
        // The caller's listener is wrapped so each click first passes through AntiShakeAspect.
        mUpdate.setOnClickListener(new UpdateDialogPositiveListener(this, listener));
        return this;
    }


    /**
     * 更新cancle控件数据
     */
    public UpdateDialog setCancle(boolean isVisibility,
                                  View.OnClickListener listener) {
        if (isVisibility) {
            ll_close.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the close area but keeps its space in the layout.
            ll_close.setVisibility(View.INVISIBLE);
        }
        // The listener is attached to the icon even when its container is hidden.
        mCancle.setOnClickListener(new UpdateDialogCancelListener(this, listener));
        return this;
    }

    /**
     * @param cancel 是否可取消
     */
    public UpdateDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);

        return this;
    }


    /**
     * 显示dialog
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 动态更新主界面的下载进度
     */
    public void updateNotification(long progress) {
        // The bar moves only on a larger value, but preProgress always takes the new value. For
        // example, 40 then 30 leaves the bar at 40 with preProgress 30, and a following 35 sets
        // the bar to 35. The long is cast to int, so values beyond the int range are truncated.
        if (preProgress < (int) progress) {
            mProgressBar.setProgress((int) progress);
        }
        preProgress = (int) progress;
    }

    /**
     * 隐藏dialog
     */
    public void dismiss() {
        if (dialog != null) {
            // The isShowing check makes a second dismiss, or a dismiss before show(), do nothing.
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * 立即升级button的背景
     */
    public void setCancleAndUpdataButton(boolean isHaveDownloadSill) {
        // true selects the gray rounded background and false selects the normal one.
        if (isHaveDownloadSill) {
            mUpdate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_text_conner_gray));
        } else {
            mUpdate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layer_text_conner));
        }
    }

    /***
     * 清空当前已加载到的进度值
     */
    public void clearPreProgress() {
        // Resets both the bar and the stored progress, so new values start from zero.
        preProgress = 0;
        // The null check lets this reset run even before builder() has created the bar.
        if (mProgressBar != null)
            mProgressBar.setProgress(0);
    }


    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setPreProgressVisilible(int visibily) {
        mProgressBar.setVisibility(visibily);
    }

    public void onEventMainThread(EventCenter eventCenter) {
        // Only events whose code equals Constants.requestCode28 are treated as download progress;
        // all others are ignored.
        if (eventCenter.getEventCode() == Constants.requestCode28) {
            // The payload must be a Long. A null payload fails on unboxing and any other type
            // fails the cast.
            long data = (Long) eventCenter.getData();
            updateNotification(data);
        }
    }
}
