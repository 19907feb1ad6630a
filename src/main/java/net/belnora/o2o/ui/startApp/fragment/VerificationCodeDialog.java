/*
 * Shows a centered dialog that cannot be cancelled, in which the user types an image captcha for
 * the phone number given in the arguments. onCreateDialog inflates the layout, starts loadCaptcha
 * and attaches the listeners: tapping the image reloads the captcha, the delete icon dismisses the
 * dialog, and filling the SecurityCodeView calls inputComplete, which posts the code together with
 * the phone number. A response code of 200 closes the dialog and posts an EventBus event carrying
 * MessageCodes.resultCode285. Any other code marks the input as wrong, and deleting input clears
 * that mark.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.commonutils.NetWorkUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.baselibrary.rx.RxManager;
import net.belnora.o2o.R;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CaptchaBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.view.SecurityCodeView;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

public class VerificationCodeDialog extends DialogFragment implements SecurityCodeView.InputCompleteListener {

    /**
     * Package-private so that CloseClickListener can dismiss it. It is assigned in onCreateDialog.
     */
    Dialog dialog;

    private ImageView codeImageView;

    /**
     * 手机号
     **/
    private String phone;
    /**
     * 提示信息
     **/
    private TextView tipView;

    private ProgressDialog progressDialog;

    /**
     * Only the verify request is kept here, so that onDismiss can unsubscribe it; captcha loads
     * are not tracked.
     */
    private Subscription verifySubscription;

    /**
     * Callers must attach an arguments Bundle holding a "phone" String before the dialog is
     * created, because onCreateDialog reads it from getArguments().
     */
    public static VerificationCodeDialog newInstance() {

        VerificationCodeDialog codeFragment = new VerificationCodeDialog();

        return codeFragment;

    }

    private SecurityCodeView codeView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        phone = (String) getArguments().get("phone");
        progressDialog = new ProgressDialog(getActivity());
        /** 通过布局生成View实例 **/
        View fragment_code = getActivity().getLayoutInflater().inflate(R.layout.fragment_code, null);

        /** 从布局找到控件 **/
        tipView = (TextView) fragment_code.findViewById(R.id.tv_tip);
        ImageView delete = (ImageView) fragment_code.findViewById(R.id.delete);
        codeView = (SecurityCodeView) fragment_code.findViewById(R.id.scv_code);

        codeImageView = (ImageView) fragment_code.findViewById(R.id.iv_code);

        // The request runs asynchronously and writes its result into codeImageView, so
        // codeImageView has to be assigned before this call.
        loadCaptcha();
        codeView.setInputCompleteListener(this);

        /** 图片验证码 **/
        codeImageView.setOnClickListener(new CaptchaImageClickListener(this));

        /** 把布局设置为Dialog的View，并设置取消和大小 **/
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(fragment_code);
        dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        // In this code, neither an outside touch nor the back key closes the dialog. It closes
        // only through the delete button or a successful verification.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        /* 窗口属性设置 */
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is 90% of the display width in pixels, truncated; for example, a 1080-pixel
        // display gives 972. The height stays as the layout sets it.
        lp.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(lp);


        /** 删除按钮的监听事件 **/
        delete.setOnClickListener(new CloseClickListener(this));

        /** 返回前面创建的Dialog实例 **/
        return dialog;

    }

    @Override
    public void inputComplete() {
        /** 提交验证码验证资料 **/
        checkVerifyCode(codeView.getEditContent().toString());
    }

    @Override
    public void deleteContent(boolean isDelete) {
        // Clears the error text and restores the normal background, undoing what a wrong-code
        // response sets.
        tipView.setText("");
        codeView.setTextViewsErrorBg(R.drawable.bg_verify);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Stays null until the first submission. Unsubscribing stops a pending verify response
        // from reaching the views of the dismissed dialog.
        if (verifySubscription != null) {
            verifySubscription.unsubscribe();
        }
    }

    /**
     * 获取图形验证码
     */
    public Observable<CaptchaBean> fetchCaptcha(HashMap params) {
        // The params are turned into JSON with GsonUtils. The same JSON string goes to
        // ApiClient.createApi and, after passing through SSUtil.getAE, becomes the argument of
        // fetchImageCaptcha.
        SSUtil sdk = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchImageCaptcha(sdk.getAE(json)));

    }

    /**
     * 提交验证码验证资料
     */
    public Observable<CommonResponse> submitVerifyCode(HashMap params) {
        SSUtil sdk = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // Same JSON handling as fetchCaptcha, but the call goes through RxHelper.applyResult with
        // true instead of applyServerResult.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json)
                .postCaptcha(sdk.getAE(json)), true);
    }

    /**
     * 提交验证码接口
     */
    private void checkVerifyCode(String code) {
        // When there is no network connection, nothing happens: no request is made, no message is
        // shown and the progress dialog stays hidden.
        if (NetWorkUtils.isNetConnected(getActivity())) {
            progressDialog.setMessage("正在获取...");
            progressDialog.show();
            HashMap map = new HashMap();
            map.put("username", phone);
            map.put("image_code", code);
            RxManager rxManager = new RxManager();
            // Assigning inside the add call records the subscription for onDismiss. A new
            // RxManager is made on every call and is not kept.
            rxManager.add(verifySubscription = submitVerifyCode(map).subscribe(new ApiSubscriber<CommonResponse>(getActivity(), false) {
                @Override
                protected void onResult(CommonResponse o) {
                    progressDialog.dismiss();
                    // Success is decided only by a response code of 200 arriving through onResult;
                    // every other code there counts as a wrong captcha.
                    if (o.getCode() == 200) {
                        dialog.dismiss();
                        ToastUitl.showShort("发送成功");
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode285));
                    } else {
                        tipView.setText("验证码错误");
                        codeView.setTextViewsErrorBg(R.drawable.bg_verify_error);
                    }

                }

                // On the error path a message is shown and the progress dialog is hidden, but the
                // dialog and the typed code are left as they are.
                @Override
                public void showToast(String msg) {
                    ToastUitl.showShort(msg);
                    progressDialog.dismiss();
                }
            }));
        }
    }

    /**
     * Package-private so that CaptchaImageClickListener can call it. It sends an empty params map.
     */
    final void loadCaptcha() {
        RxManager rxManager = new RxManager();

        HashMap params = new HashMap();
        rxManager.add(fetchCaptcha(params).subscribe(new ApiSubscriber<CaptchaBean>(getActivity(), true) {
            @Override
            protected void onResult(CaptchaBean response) {
                progressDialog.dismiss();
                // A null bitmap from decodeBase64Bitmap is passed straight to setImageBitmap,
                // which leaves the image view empty.
                codeImageView.setImageBitmap(decodeBase64Bitmap(response.getBase_image()));
            }

            @Override
            public void showToast(String msg) {
                ToastUitl.showShort(msg);
                progressDialog.dismiss();
            }
        }));
    }

    /**
     * Decodes only the second segment of a comma split. For "header,payload,extra", just "payload"
     * is Base64-decoded. A null input, a string without a comma or invalid Base64 is caught and
     * gives null. Bytes that BitmapFactory cannot read also give null.
     */
    public Bitmap decodeBase64Bitmap(String result) {
        Bitmap bitmap = null;
        try {
            String[] splits = result.split(",");
            byte[] decode = Base64.decode(splits[1], Base64.DEFAULT);
            try {
                bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
