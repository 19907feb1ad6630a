/*
 * Rx calls onStart on the subscribing thread before any item, then onNext for each item, then
 * onCompleted or onError. The dialog opened in onStart is closed by either terminal event, and
 * onError then hands the throwable to onFailure. onNext only forwards to onResult, which by
 * default calls onSuccess, so a subclass can override onResult to inspect results before
 * onSuccess.
 */
package net.belnora.baselibrary.subscriber;

import android.app.Activity;
import android.content.Context;

import net.belnora.baselibrary.commonwidget.LoadingDialog;

import rx.Subscriber;

/**
 * 请求订阅者基类：按需显示加载框，结果交给 onResult/onSuccess，错误交给 onFailure
 */
public abstract class BaseSubscriber<M> extends Subscriber<M> {
    protected Context context;
    private boolean showLoading;
    private boolean cancelable;
    private String content;
    private LoadingDialog loadingDialog;

    public BaseSubscriber(Context context) {
        this(context, false);
    }

    /**
     * Defaults to a cancelable dialog when only showLoading is given; the one-argument form shows
     * no dialog.
     */
    public BaseSubscriber(Context context, boolean showLoading) {
        this(context, showLoading, true);
    }

    public BaseSubscriber(Context context, boolean showLoading, boolean cancelable) {
        this.context = context;
        this.showLoading = showLoading;
        this.cancelable = cancelable;
    }

    /**
     * 显示带文字 content 的加载框
     */
    public BaseSubscriber(Context context, String content, boolean cancelable) {
        this(context, true, cancelable);
        this.content = content;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 加载框只能挂在未关闭的页面上
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new LoadingDialog();
            // content is set only by the String constructor, which also turns the dialog on;
            // without it, the dialog uses its own default look.
            if (content == null) {
                loadingDialog.showLoading(context, cancelable);
            } else {
                loadingDialog.showLoading(context, content, cancelable);
            }
        }
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        onFailure(e);
    }

    @Override
    public void onNext(M m) {
        onResult(m);
    }

    /**
     * 收到结果，默认交给 onSuccess
     */
    protected void onResult(M m) {
        onSuccess(m);
    }

    protected abstract void onSuccess(M m);

    protected abstract void onFailure(Throwable e);

    private void dismissLoading() {
        // Nulling the field makes a second terminal call, or a dialog that was never opened, a
        // no-op.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
