/*
 * Lets the user type a six-character device number, look up its charge options, and hand off to
 * the charging screen. Confirming sends the trimmed number to the presenter's fetchChargeList. The
 * presenter answers through showChargeList, which caches the device id, posts an event and starts
 * ChargeActivity for result. onActivityResult then decides whether this screen stays open. The
 * soft keyboard is shown 300 ms after each onStart through a weakly referencing handler; onStop
 * hides it if flagged and cancels any pending show, and a touch outside the input also hides it.
 */
package net.belnora.o2o.ui.piles.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.PhoneCallHelper;
import net.belnora.o2o.ui.piles.api.ChargeApi;
import net.belnora.o2o.ui.piles.charge.ChargeListContract;
import net.belnora.o2o.ui.piles.common.PilesConstants;
import net.belnora.o2o.ui.piles.helper.ObjectCache;
import net.belnora.o2o.ui.piles.presenter.CapturePresenter;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.utils.KeyboardUtils2;
import net.belnora.o2o.view.ClearEditTextWithoutBack;

import org.greenrobot.eventbus.EventBus;

public class QRcodeInputActivity extends BaseActivity<CapturePresenter, ChargeApi> implements ChargeListContract.View2 {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.cetw_input)
    ClearEditTextWithoutBack mCetwInput;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Recreated in every onStart; its queued message is removed in onStop.
     */
    private QRcodeInputActivity.KeyboardHideHandler keyboardHideHandler;
    private boolean permissionGranted;
    private KeyboardUtils2 keyboardUtils;
    private boolean softInputShown;
    /**
     * Trimmed number from the last valid confirm, passed to ChargeActivity as the "QRCode" extra.
     */
    private String deviceNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_input;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Both the title back arrow and the system back key open the piles home screen instead of
     * simply finishing this activity.
     */
    @OnClick(R.id.iv_title_back)
    public void back() {
        AppLauncher.startPilesHomeActivity(this, false, false, false);
    }

    /**
     * super is not called, so the default back handling of finishing this activity does not run
     * here.
     */
    @Override
    public void onBackPressed() {
        AppLauncher.startPilesHomeActivity(this, false, false, false);
    }

    @Override
    public boolean isShowSoft() {
        return true;
    }

    @OnClick(R.id.btn_sure)
    public void commit() {
        // The trimmed text must be exactly 6 characters: "12345" only shows the error toast, while
        // " 123456 " is accepted as "123456".
        if (mCetwInput.getText().toString().trim().length() == 6) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("qr_code", mCetwInput.getText().toString().trim());
            // Type 1 is the same value later sent to ChargeActivity as the "Type" extra.
            map.put("type", 1);
            mPresenter.fetchChargeList(map, true);
            // Kept so showChargeList can forward the number that produced the charge list.
            deviceNumber = mCetwInput.getText().toString().trim();
        } else {
            ToastUitl.showShort("请输入正确的设备编号");
        }

    }


    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("输入设备编号");

        mCetwInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Caps the field at six characters on every edit, including paste.
            @Override
            public void afterTextChanged(Editable s) {

                String content = s.toString().trim();
                // The check uses the untrimmed length, but the cut uses the trimmed text. For
                // example, "123456 " (length 7) shows the toast and becomes "123456", and
                // "1234567" becomes "123456".
                if (s.toString().length() > 6) {
                    ToastUitl.showShort("设备编号最多6位");
                    String newStr = content.length() > 6 ? content.substring(0, 6) : content;
                    // setText re-enters this watcher. The new text is at most 6 characters, so the
                    // second pass does not truncate again.
                    mCetwInput.setText(newStr);

                    // setText puts the cursor back at the start, so it is moved to the end to let
                    // typing continue after the kept digits.
                    Editable editable = mCetwInput.getText();

                    if (editable instanceof Spannable) {
                        Selection.setSelection(mCetwInput.getText(), mCetwInput.getText().length());
                    }
                }
            }
        });

        keyboardUtils = new KeyboardUtils2();
    }

    /**
     * The service phone dialog opens only once call permission is granted; a denial only shows a
     * toast.
     */
    @OnClick(R.id.tv_contact_us)
    public void onContactUsClicked() {
        requestCallPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                PhoneCallHelper.showPhoneDialog(getSupportFragmentManager(), PilesConstants.ServiceInfo.SERVICE_PHONE);
            }

            @Override
            public void onPermissionDenied() {
                ToastUitl.showShort("请打开权限，以便功能正常使用");
            }
        });
    }

    /**
     * Presenter callback after fetchChargeList succeeds.
     */
    @Override
    public void showChargeList(ChargeListBean bean) {
        // The device id is stored in the shared ObjectCache under "device_id", where other screens
        // can read it without the intent.
        ObjectCache.getInstance().put("device_id", bean.getDevice_id());
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode337));

        Intent intent = new Intent(this, ChargeActivity.class);
        intent.putExtra("ChargeListBean", bean);
        intent.putExtra("QRCode", deviceNumber);
        intent.putExtra("Type", 1);
        // Request code 10 is the one onActivityResult checks.
        startActivityForResult(intent, 10);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            // Only result code 10 from ChargeActivity keeps this input screen open. Any other
            // result, such as RESULT_OK (-1) or RESULT_CANCELED (0), finishes it.
            if (resultCode != 10) {
                finish();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
    }

    @Override
    public void showChargeResult(ChargeResultBean result) {
    }

    @Override
    public void showToast(String message) {

    }


    @Override
    protected void onStart() {
        super.onStart();
        keyboardHideHandler = new QRcodeInputActivity.KeyboardHideHandler(mCetwInput, keyboardUtils);
        // The keyboard is requested 300 ms after the activity starts rather than at once.
        keyboardHideHandler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    protected void onStop() {

        if (keyboardUtils != null) {
            if (softInputShown) {
                // getCurrentFocus() is dereferenced without a null check on this path.
                keyboardUtils.hideKeyboardFromWindow(this, getCurrentFocus().getWindowToken());

            }
        }


        // Clears a show request still pending from onStart, so the keyboard is not raised after
        // the screen is stopped.
        if (keyboardHideHandler != null) {
            keyboardHideHandler.removeCallbacksAndMessages(null);
        }

        super.onStop();
    }

    /**
     * 点击其他的地方关闭软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // An activity receives only touches that no view consumed. Each ACTION_DOWN on empty space
        // hides the keyboard, and both null checks skip the call when nothing holds focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {// 点击屏幕

            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {

                keyboardUtils.hideKeyboardFromWindow(this, getCurrentFocus().getWindowToken());// 如果获取到焦点，则关闭软件盘
            }

        }

        return super.onTouchEvent(event);
    }

    /**
     * Static, so queued messages hold no reference to the activity. The input is held weakly, and
     * any message, whatever its what, shows the keyboard for it.
     */
    private static class KeyboardHideHandler extends Handler {
        private WeakReference<ClearEditTextWithoutBack> inputRef;
        private KeyboardUtils2 keyboardHelper;

        public KeyboardHideHandler(ClearEditTextWithoutBack e, KeyboardUtils2 keyboardHelper) {
            inputRef = new WeakReference<>(e);
            this.keyboardHelper = keyboardHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ClearEditTextWithoutBack e = inputRef.get();

            // The input may already have been collected when the delayed message runs; then
            // nothing happens.
            if (e != null) {

                keyboardHelper.showKeyboard(e, e.getContext());
            }
        }
    }
}
