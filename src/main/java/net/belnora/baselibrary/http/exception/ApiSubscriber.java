/*
 * Turns request failures into app-wide reactions. onFailure reads an ApiException's code and, for
 * session and maintenance codes, posts EventCenter events on the default EventBus. For 418 and 451
 * it also shows blocking dialogs. Any other code goes to the subclass through showToast and the
 * optional error hooks. A Throwable that is not an ApiException gets no handling, so only errors
 * already converted, as ExceptionHandler.toApiException does, reach any branch.
 */
package net.belnora.baselibrary.http.exception;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.subscriber.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;

public abstract class ApiSubscriber<M> extends BaseSubscriber<M> {


    public ApiSubscriber(Context context) {
        super(context);
    }

    public ApiSubscriber(Context context, boolean showLoading) {
        super(context, showLoading);
    }

    public ApiSubscriber(Context context, boolean showLoading, boolean cancelable) {
        super(context, showLoading, cancelable);
    }
    public ApiSubscriber(Context context, String content, boolean cancelable) {
        super(context, content, cancelable);
    }

    /**
     * Empty default; a subclass that does not override it ignores the result.
     */
    @Override
    protected void onSuccess(M o) {

    }


    @Override
    protected void onFailure(Throwable e) {

        if (e instanceof ApiException) {
            // Code 424 only posts event 60001 carrying the display message; no toast and none of
            // the error hooks run.
            if (((ApiException) e).getCode() == 424) {
                EventBus.getDefault().post(new EventCenter<>(60001, ((ApiException) e).getDisplayMessage()));

            } else if (((ApiException) e).getCode() == 410) {
                EventBus.getDefault().post(new EventCenter<>(60000));
            } else if (((ApiException) e).getCode() == 418) {
                // For 418 the event carries the whole exception, then a non-cancelable dialog
                // shows the server text, or a fixed maintenance notice when that text is null or
                // empty.
                EventBus.getDefault().post(new EventCenter<>(60002, e));
                String message = ((ApiException) e).getDisplayMessage();
                if (TextUtils.isEmpty(message)) {
                    message = "尊敬的业主，该功能模块正在升级维护中，部分功能暂无法使用，给您造成不便，尽请谅解！";
                }
                // Built on the context given to the constructor, so that context has to be one
                // that can show a dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(message);
                builder.setNeutralButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.show();
                // onForceLogout runs right after show, not when the user taps the button.
                onForceLogout();
            } else if (((ApiException) e).getCode() == 451) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("为保护您的资金安全，请重新登录");
                builder.setNeutralButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Event 60003 is posted only on the button tap, whereas onForceLogout
                        // below runs at once.
                        EventBus.getDefault().post(new EventCenter<>(60003));
                    }
                });
                builder.setCancelable(false);
                builder.show();
                onForceLogout();
            } else if (((ApiException) e).getCode() == 410) {
            } else {
                // Every other code reaches showToast and both error hooks in that order. Codes
                // 1002 and 1000 also call onNetworkError; ExceptionHandler gives these codes to
                // connection failures, timeouts, handshake failures and unclassified errors.
                showToast(((ApiException) e).getDisplayMessage());
                onApiError(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage());
                onApiErrorWithItem(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage(), ((ApiException) e).getItem());
                if (((ApiException) e).getCode() == 1002 || ((ApiException) e).getCode() == 1000) {
                    onNetworkError();
                }
            }
        }
    }

    /**
     * 显示错误消息
     */
    public abstract void showToast(String msg);

    /**
     * api错误回调
     */
    public void onApiError(int code, String msg) {

    }

    /**
     * api错误回调
     */
    public void onApiErrorWithItem(int code, String msg, Object item) {

    }

    /**
     * 网络错误
     */
    public void onNetworkError() {

    }

    /**
     * 弹出提示框后回调
     */
    public void onForceLogout() {

    }


}
