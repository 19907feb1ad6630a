/*
 * Runs a phone-number login screen that also takes a password and a four-digit SMS code. Three
 * text watchers re-check the fields on every edit, clip input that is too long, and switch the
 * get-code and login buttons between their normal and pressed looks. Tapping get-code asks the
 * presenter to send a code. When the presenter calls showResult, or an event with resultCode285
 * arrives, a 60-second CaptchaTimer relabels the button each second and makes it clickable again
 * at the end. Tapping login validates all three fields again and hands them to the presenter as a
 * map. A successful login reaches showLogin, which registers push alias and tags, opens the next
 * screen, applies the font theme, stores the login data and tokens, and finishes the activity.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.theme.ThemeManager;
import net.belnora.baselibrary.http.TokenManager;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CaptchaBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.startApp.contract.LoginContract;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.ui.startApp.presenter.LoginPresenter;
import net.belnora.o2o.ui.startApp.remote.LoginApiImpl;
import net.belnora.o2o.utils.ThreadUtils;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.ClearEditTextWithoutBack;
import net.belnora.o2o.view.ShowPassWordEditText;
import net.belnora.o2o.view.dialog.PromptDialog;

/**
 * 验证码登录Fragment
 */

public class LoginCheckCodeFragment extends BaseFragment<LoginPresenter, LoginApiImpl> implements LoginContract.LoginView {


    @BindView(R.id.cet_uesrname)
    ClearEditTextWithoutBack mCetUesrname;//手机号码
    @BindView(R.id.cet_captcha)
    ClearEditTextWithoutBack mCetCaptcha;//验证码
    @BindView(R.id.btn_get_checkcode)
    Button mBtnGetCheckcode;//获取验证码
    @BindView(R.id.btn_login)
    Button mBtnLogin;//登录按钮
    @BindView(R.id.cet_reset_password)
    ShowPassWordEditText resetPassword;//密码
    /**
     * 验证码倒计时记时器
     */
    private CaptchaTimer captchaTimer;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {
        // Starts the same 60-second countdown as showResult. The binding's unbind sets
        // mBtnGetCheckcode to null, so an event that arrives after the view is gone does nothing.
        if (eventCenter.getEventCode() == MessageCodes.resultCode285) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if(mBtnGetCheckcode!=null){
                        mBtnGetCheckcode.setTextColor(getResources().getColor(R.color.login_passwrod_input_hint_color));
                        mBtnGetCheckcode.setText("获取验证码(" + 60 + "s)");
                        // Whether the button gets the press colour again at the end depends on the
                        // phone number as it is right now, not when the timer finishes.
                        captchaTimer = new CaptchaTimer(60, mBtnGetCheckcode, mBtnGetCheckcode, isValidPhone(mCetUesrname.getText().toString().trim()));
                        captchaTimer.start();
                        // Blocks further taps until CaptchaTimer.onFinish calls
                        // setClickable(true). The enabled state set by the phone watcher is left
                        // unchanged.
                        mBtnGetCheckcode.setClickable(false);
                    }

                }
            });
        }
    }

    public LoginCheckCodeFragment() {
    }

    /**
     * Returns the phone field's current text without trimming. It returns an empty string when the
     * field is not bound or its text is null.
     */
    public String loadData() {
        return mCetUesrname == null ? "" : mCetUesrname.getText() != null ? mCetUesrname.getText().toString() : "";
    }

    /**
     * Does nothing before binding or after unbinding. setText fires the phone watcher, so both
     * buttons are re-evaluated for the new number.
     */
    public void setUsername(String username) {
        if (mCetUesrname != null) {
            mCetUesrname.setText(username);
            UiHelper.setCursorToEnd(mCetUesrname);
        }
    }

    /**
     * The top edge of the login button, in its parent's coordinates.
     */
    public int getLoginButtonTop() {


        return mBtnLogin.getTop();
    }

    public int getLoginButtonBottom() {
        // Unlike getLoginButtonTop, this returns -1 when the button is not bound.
        return mBtnLogin == null ? -1 : mBtnLogin.getBottom();
    }

    //    判断输入的手机号码
    public boolean isValidPhone(String phone) {
        // Null or empty input returns false before any regex runs. Otherwise the whole string must
        // be 11 digits, starting with 1 and then a digit from 3 to 9: 13812345678 passes, while
        // 12812345678 and 1381234567 fail.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        //匹配手机号码的正则表达式
        Pattern p = Pattern.compile("[1][3-9]\\d{9}");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    //    判断输入的密码
    final String nonChineseRegex = "[^[\u4e00-\u9fa5]]";

    /**
     * A password is valid when it is non-empty, has no character in the U+4E00 to U+9FA5 range,
     * and is 6 to 16 non-whitespace characters. For example, abc123 passes, while abc12 and "abc
     * 123" fail.
     */
    public boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        if (containsChinese(password)) {
            return false;
        }

        Pattern p = Pattern.compile("\\S{6,16}");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    /**
     * Uses find rather than matches, so a single ideograph anywhere in the string is enough. Null
     * or empty input counts as containing none.
     */
    public boolean containsChinese(String password) {
        if (TextUtils.isEmpty(password)) {

            return false;
        }
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(password);
        return m.find();
    }


    /**
     * 点击立即登录,进行登录操作
     */
    @OnClick(R.id.btn_login)
    public void login() {
        // Checks run in order: password, then phone, then code. The first failure stops the login,
        // so only one message is shown. A bad password gets a dialog; the other two get a toast.
        String userName = mCetUesrname.getText().toString();
        String Password = resetPassword.getText().toString();
        String captcha = mCetCaptcha.getText().toString();
        if (!isValidPassword(Password)) {//密码
            PromptDialog.newInstance(getResources().getString(R.string.prompt_password)).show(getActivity().getSupportFragmentManager(), "");
            return;
        }

        if (!isValidPhone(userName)) {//验证手机号
            ToastUitl.showShort("请输入正确的手机号码");
            return;
        }

        if (!isValidCaptcha(captcha)) {
            ToastUitl.showShort("请输入正确的验证码");
            return;
        }
        // The untrimmed values that just passed validation go to the presenter under the keys
        // username, password and code.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("username", userName);
        mMap.put("password", Password);
        mMap.put("code", captcha);
        presenter.login(mMap);
    }


    @Override
    protected int getLayoutId() {//获取布局
        return R.layout.fragment_login_with_checkcodes;
    }

    @Override
    public void initData() {//初始化数据
        presenter.setVM(this, model);
    }

    @Override
    protected void initView() {//设置初始化UI界面

        // Login and get-code both start disabled. Only the text watchers below turn them on.
        mBtnLogin.setEnabled(false);

        //设置控件背景为未选中
        Drawable drawable = getResources().getDrawable(R.drawable.login_edit_back);
        // Each field gets its own drawable instance from the same resource.
        drawable.setBounds(0, 0, mCetCaptcha.getMeasuredWidth(), mCetCaptcha.getMeasuredHeight());
        mCetCaptcha.setBackgroundDrawable(drawable);
        mCetUesrname.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_back));
        mBtnGetCheckcode.setEnabled(false);
        // Phone watcher. It clips input to 11 characters, enables get-code only for a valid
        // 11-digit number, and enables login only when the phone and the current code are both
        // valid.
        mCetUesrname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String userName = s.toString();
                String passWord = resetPassword.getText().toString().trim();
                if (userName.length() > 11) {

                    ToastUitl.showShort("手机号码长度为11位");
                    userName = userName.substring(0, 11);
                    // setText re-enters this watcher with the 11-character text, and that nested
                    // call sets the buttons. The outer call then continues with the clipped
                    // userName and reaches the same state. For example, typing a 12th digit after
                    // 13812345678 ends with 13812345678 and get-code enabled.
                    mCetUesrname.setText(userName);
                    CharSequence text = mCetUesrname.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        // Puts the cursor back at the end after the text was replaced.
                        Selection.setSelection(spanText, mCetUesrname.getText().length());
                    }
                }
                // At exactly 11 characters, an invalid number such as 12812345678 shows a toast,
                // disables both buttons, and returns before the combined check. Input shorter than
                // 11 only greys out get-code, then falls through to the login check.
                if (userName.length() == 11) {
                    if (!isValidPhone(userName)) {
                        ToastUitl.showShort("请输入正确的手机号码");
                        mBtnGetCheckcode.setTextColor(getResources().getColor(R.color.login_captcha_normal_color));
                        mBtnGetCheckcode.setEnabled(false);

                        mBtnLogin.setBackgroundResource(R.drawable.bg_login_normal);
                        mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_normal_color));
                        mBtnLogin.setEnabled(false);
                        return;
                    }
                    mBtnGetCheckcode.setTextColor(getResources().getColor(R.color.login_captcha_press_color));
                    mBtnGetCheckcode.setEnabled(true);
                } else {
                    mBtnGetCheckcode.setTextColor(getResources().getColor(R.color.login_captcha_normal_color));
                    mBtnGetCheckcode.setEnabled(false);
                }
                // The password plays no part in enabling login here; login() checks it when
                // tapped.
                if (!isValidPhone(userName) || !isValidCaptcha(mCetCaptcha.getText().toString().trim())) {//验证手机号和验证码
                    mBtnLogin.setBackgroundResource(R.drawable.bg_login_normal);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_normal_color));
                    mBtnLogin.setEnabled(false);

                } else {

                    mBtnLogin.setBackgroundResource(R.drawable.bg_login_press);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_press_color));
                    mBtnLogin.setEnabled(true);
                }
            }


        });

        // Password watcher. Any ideograph clears the field and disables login. More than 16
        // characters are clipped to 16. Otherwise login is enabled when phone and code are valid.
        // No branch here disables login for a password shorter than 6; login() rejects it on tap
        // with a dialog.
        resetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String userName = mCetUesrname.getText().toString().trim();
                String passWord = s.toString();
                if (containsChinese(passWord)) {
                    ToastUitl.showShort("密码不能为中文，请重新输入！");
                    // setText("") re-enters this watcher with empty text, and that call can enable
                    // login through the last branch. The three lines after it then disable login
                    // again, so their order after setText matters.
                    resetPassword.setText("");
                    mBtnLogin.setBackgroundResource(R.drawable.bg_login_normal);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_normal_color));
                    mBtnLogin.setEnabled(false);

                } else if (passWord.length() > 16) {
                    ToastUitl.showShort("密码长度为6-16位");
                    // Clipping re-enters this watcher with 16 characters, and that nested call
                    // updates login through the last branch. This branch itself does not touch the
                    // button.
                    String resetPassword = passWord.substring(0, 16);
                    // The local String shadows the field, so the view is reached through
                    // LoginCheckCodeFragment.this.
                    LoginCheckCodeFragment.this.resetPassword.setText(resetPassword);
                    CharSequence text = LoginCheckCodeFragment.this.resetPassword.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, LoginCheckCodeFragment.this.resetPassword.getText().length());
                    }
                } else if (isValidPhone(userName) && isValidCaptcha(mCetCaptcha.getText().toString().trim())) {
                    mBtnLogin.setBackgroundResource(R.drawable.bg_login_press);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_press_color));
                    mBtnLogin.setEnabled(true);
                }
            }
        });

        // Code watcher. It clips input to four characters, then enables login only when the code
        // is four digits and the phone is valid.
        mCetCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String userName = mCetUesrname.getText().toString().trim();
                String passWord = resetPassword.getEditableText().toString().trim();
                String captcha = s.toString();

                if (s.toString().length() > 4) {
                    ToastUitl.showShort("验证码长度为4位");

                    captcha = captcha.substring(0, 4);
                    // Re-enters this watcher with the four clipped characters. The outer call then
                    // uses the clipped captcha variable, so both calls reach the same button
                    // state. For example, typing 12345 ends as 1234.
                    mCetCaptcha.setText(captcha);
                    CharSequence text = mCetCaptcha.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, mCetCaptcha.getText().length());
                    }
                }

                if (isValidCaptcha(captcha)) {
                    if (!isValidPhone(userName) || !isValidCaptcha(captcha)) {//验证手机号和验证码
                        mBtnLogin.setBackgroundResource(R.drawable.bg_login_normal);
                        mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_normal_color));
                        mBtnLogin.setEnabled(false);

                    } else {
                        mBtnLogin.setBackgroundResource(R.drawable.bg_login_press);
                        mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_press_color));
                        mBtnLogin.setEnabled(true);
                    }
                } else {
                    // A code such as 12a4 or 123 disables login whatever the phone holds.
                    mBtnLogin.setBackgroundResource(R.drawable.bg_login_normal);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_normal_color));
                    mBtnLogin.setEnabled(false);
                }
            }
        });
    }

    /**
     * Requires exactly four ASCII digits across the whole string: 0427 passes, while 427 and 04275
     * fail. Null or empty input returns false.
     */
    public boolean isValidCaptcha(String verificationCode) {
        if (TextUtils.isEmpty(verificationCode)) {
            return false;
        }
        Pattern p = Pattern.compile("[0-9]{4}");
        Matcher m = p.matcher(verificationCode);
        return m.matches();
    }


    @OnClick(R.id.btn_get_checkcode)
    public void getCaptcha() {
        // Checks the trimmed phone again before asking the presenter to send a code. Nothing is
        // sent while presenter is null. The countdown does not start here; it starts in showResult
        // or on the resultCode285 event.
        String phone = mCetUesrname.getText().toString().trim();
        if (isValidPhone(phone)) {
            if (presenter != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("username", phone);
                presenter.sendCode(map);
            }
        } else {
            ToastUitl.showShort("请输入正确的手机号码");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the countdown stops further onTick and onFinish calls against the view being
        // torn down.
        if (captchaTimer != null) {
            captchaTimer.cancel();
            captchaTimer = null;
        }
        // The field is created once per fragment instance and is not recreated here. Once
        // cancelled, this java.util.Timer rejects any later schedule call for the life of the
        // fragment.
        if (pollTimer != null) {
            pollTimer.cancel();
        }

    }

    private boolean pending = false;

    @Override
    public void showCaptcha(CaptchaBean captchaBean) {
    }

    @Override
    public void showLogin(LoginBean loginBean) {
        setupPush(loginBean);
        // Users with is_join_community 0 or user_type 0 go to the no-community screen; all others
        // open NewMainActivity. The theme and stored data are applied after navigation is
        // requested. The current activity is finished last.
        if (loginBean.getIs_join_community() == 0 || loginBean.getUser_type() == 0) {
            AppLauncher.startNoCommunityActivity(getActivity());
        } else {
            openActivity(NewMainActivity.class);
        }
        applyFontTheme(loginBean);
        saveLoginInfo(loginBean);
        getActivity().finish();
    }

    private void applyFontTheme(LoginBean loginBean) {
        // Maps font_size_position 0 to 5 onto AppTheme0 to AppTheme5, each with the flag false.
        // Any other value applies no theme.
        switch (loginBean.getUser_info().getFont_size_position()) {
            case 0:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme0, false);
                break;
            case 1:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme1, false);
                break;
            case 2:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme2, false);
                break;
            case 3:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme3, false);
                break;
            case 4:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme4, false);
                break;
            case 5:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme5, false);
                break;
            default:
                break;
        }
    }

    private void saveLoginInfo(LoginBean loginBean) {
        PreferenceManager.getInstance().saveLoginBean(getActivity(), loginBean);
        // The third argument carries the "Bearer " prefix, so a user token abc is passed as
        // "Bearer abc". The refresh token and expiry are passed unchanged.
        TokenManager.getInstance().saveTokens(
                loginBean.getToken().getRefresh_token(),
                loginBean.getToken().getExpires_in(),
                "Bearer " + loginBean.getToken().getUser_token());
    }

    private void setupPush(LoginBean loginBean) {
        Set<String> s = null;

        String[] tags = null;
        // Splits the comma-separated push_tag into a HashSet, so "a,b,a" becomes {a, b}. If
        // push_tag is empty, or its first piece is empty as in ",a", s stays null and only the
        // alias is set.
        if (!TextUtils.isEmpty(loginBean.getPush().getPush_tag())) {
            tags = loginBean.getPush().getPush_tag().split(",");
        }
        if (tags != null && !tags[0].equals("")) {
            s = new HashSet<>();
            for (String t : tags) {
                s.add(t);
            }
        }

        if (JPushInterface.isPushStopped(getActivity())) {
            JPushInterface.resumePush(getActivity());
        }
        if (s != null) {
            // Both callbacks are empty, so the result code of the registration is not looked at.
            JPushInterface.setAliasAndTags(getActivity(),
                    loginBean.getPush().getPush_alias(),
                    s,
                    new TagAliasCallback() {
                        @Override
                        public void gotResult(int responseCode, String alias, Set<String> s) {
                        }
                    });
        } else {
            JPushInterface.setAlias(getActivity(),
                    loginBean.getPush().getPush_alias(),
                    new TagAliasCallback() {
                        @Override
                        public void gotResult(int responseCode, String alias, Set<String> s) {
                        }
                    });
        }
    }


    /**
     * Constructing a java.util.Timer starts its background thread at once; onDestroyView cancels
     * it.
     */
    private Timer pollTimer = new Timer();

    @Override
    public void showError(String errorMsg) {
        ToastUitl.showShort(errorMsg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showShort(msg);

    }

    @Override
    public void showResult(CommonResponse commonResponse) {
        // Runs when the presenter reports that a code was sent. It greys the get-code button,
        // shows 60s, and starts the countdown. The 60 passed to CaptchaTimer is seconds, which its
        // constructor turns into 60000 ms.
        mBtnGetCheckcode.setTextColor(getResources().getColor(R.color.login_passwrod_input_hint_color));
        mBtnGetCheckcode.setText("获取验证码(" + 60 + "s)");
        captchaTimer = new CaptchaTimer(60, mBtnGetCheckcode, mBtnGetCheckcode, isValidPhone(mCetUesrname.getText().toString().trim()));
        captchaTimer.start();
        mBtnGetCheckcode.setClickable(false);
    }

    private final int countdownSeconds = 60;

    @Override
    public void showCountdown(String time, int milliSeconds) {
        // Ignores time and milliSeconds. It opens VerificationCodeDialog with the phone text under
        // the key phone, through the platform fragment manager rather than the support one that
        // PromptDialog uses.
        VerificationCodeDialog verificationCodeDialog = VerificationCodeDialog.newInstance();
        Bundle mBundle = new Bundle();
        mBundle.putString("phone", mCetUesrname.getText().toString());
        verificationCodeDialog.setArguments(mBundle);
        verificationCodeDialog.show(getActivity().getFragmentManager(), "");

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * 验证码时间倒计时类
     */
    class CaptchaTimer extends CountDownTimer {
        /**
         * Weak references let the button be collected while the countdown is still running. onTick
         * and onFinish cancel the timer once the referenced view is gone. In every call in this
         * file, both references point at the same button.
         */
        private WeakReference<TextView> viewRef;
        private WeakReference<Button> buttonRef;
        private boolean enableOnFinish;

        public CaptchaTimer(long millisInFuture, TextView textView, Button button, boolean enable) {
            // Takes seconds and hands CountDownTimer milliseconds: 60 becomes 60000 ms, with a
            // tick every 1000 ms.
            super(millisInFuture * 1000, 1000);
            viewRef = new WeakReference<>(textView);
            buttonRef = new WeakReference<>(button);
            enableOnFinish = enable;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (viewRef != null) {
                TextView view = viewRef.get();
                if (view != null) {
                    // Integer division floors the value, so 59400 ms left shows as 59s.
                    view.setText("获取验证码(" + millisUntilFinished / 1000 + "s)");
                } else {
                    cancel();
                }
            }
        }

        @Override
        public void onFinish() {
            if (buttonRef != null) {
                Button view = buttonRef.get();
                if (view != null) {
                    // The press colour is restored only if the phone was valid when the timer
                    // started. Clickability and the label are always reset.
                    if (enableOnFinish) {
                        view.setTextColor(getResources().getColor(R.color.login_captcha_press_color));
                    }
                    view.setClickable(true);
                    view.setText("获取验证码");
                } else {
                    cancel();
                }
            }
        }
    }
}
