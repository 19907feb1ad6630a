/*
 * Password login screen: checks a username or mobile number and a password, keeps the login button
 * enabled only while both lengths fit, and sends them through the presenter. Two TextWatchers set
 * up in initView shorten over-long input, clear malformed entries and switch the button's style
 * and enabled state. The success callback showLogin registers push alias and tags, applies a
 * font-size theme, stores login data and tokens, routes to one of two screens and finishes the
 * host activity. initData must run before a click so presenter holds this view and the model.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.os.HandlerThread;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.theme.ThemeManager;
import net.belnora.baselibrary.http.TokenManager;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.startApp.contract.AutoLoginContract;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.ui.startApp.presenter.QuickLoginPresenter;
import net.belnora.o2o.ui.startApp.remote.QuickLoginApiImpl;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.ClearEditTextWithoutBack;
import net.belnora.o2o.view.ShowPassWordEditText;

public class LoginPassWordFragment extends BaseFragment<QuickLoginPresenter, QuickLoginApiImpl>
        implements AutoLoginContract.AutoLoginView {

    @BindView(R.id.cet_uesrname)
    ClearEditTextWithoutBack mCetUesrname;
    @BindView(R.id.cet_password)
    ShowPassWordEditText mCetPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    /**
     * Each password character is tested against this pattern; any character that fails to match
     * counts as Chinese input and clears the field.
     */
    final String chineseCharRegex = "[^[\u4e00-\u9fa5]]";
    /**
     * Shared across password checks; it is reset after clearing and when the password is empty, so
     * one bad entry does not carry into the next check.
     */
    private boolean chineseInputFound = false;
    private HandlerThread handlerThread;


    /**
     * Checks the username in four exclusive branches, then the password length, and calls the
     * presenter only when both pass. Examples: "13812345678" is 11 digits and matches the mobile
     * pattern; "12345" is all digits but not 11 long; "abc" is under 4 characters; "9user" starts
     * with a digit. The last three are rejected with a toast.
     */
    @OnClick(R.id.btn_login)
    public void login() {
        String name = mCetUesrname.getText().toString();
        String password = mCetPassword.getText().toString();
        if (name.length() == 11 && name.matches("[0-9]+")) {//手机号码
            if (!isPhoneNumber(name.trim())) {
                ToastUitl.showShort("请输入正确的手机号码或用户名");
                return;
            }
        } else if (name.length() != 11 && name.matches("[0-9]+")) {//数字也不符合手机号码
            ToastUitl.showShort("请填写正确的手机号码");
            return;
        } else if (name.length() < 4 || name.length() > 15) {//字母满足在4-15位，其他的 不满足在4-15
            ToastUitl.showShort("请输入正确的手机号码或用户名");
            return;
        } else {
            // Non-numeric names of 4-15 characters reach here; only the first character is tested,
            // so "a123" passes and "1abc" fails.
            String str1 = name.substring(0, 1);
            String str2 = "[0-9]+";
            if (str1.matches(str2)) {
                ToastUitl.showShort("请输入正确的手机号码或用户名");
                return;
            }
        }

        // Accepts 6 to 16 characters: length 5 is rejected, 16 accepted.
        if (password.length() <= 5 || password.length() > 16) {
            ToastUitl.showShort("请输入正确的密码");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("username", name);
            params.put("password", password);
            presenter.login(params, true);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_with_passwords;
    }

    @Override
    public void initData() {
        presenter.setVM(this, model);
    }

    /**
     * Same bounds login() enforces, username 4-15 and password 6-16; both watchers use it to
     * decide whether the button is enabled.
     */
    public boolean isValidInput(String name, String pass) {
        return name.length() >= 4 && name.length() <= 15 &&
                pass.length() >= 6 && pass.length() <= 16;
    }

    /**
     * Accepts exactly 11 digits starting with 1 whose second digit is 3-9: "13912345678" matches,
     * "12912345678" fails.
     */
    public boolean isPhoneNumber(String number) {
        String regular = "[1][3-9]\\d{9}";
        Pattern pattern = Pattern.compile(regular);
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    /**
     * Returns an empty string when the field is unbound, so it is callable after the view is gone.
     */
    public String loadData() {

        if (mCetUesrname == null) {
            return "";
        } else if (mCetUesrname.getText() != null) {
            return mCetUesrname.getText().toString();
        }
        return "";
    }

    public void setUsername(String uesrname) {
        if (mCetUesrname != null) {
            mCetUesrname.setText(uesrname);
            UiHelper.setCursorToEnd(mCetUesrname);
        }
    }

    /**
     * Has no unbound guard, unlike getLoginButtonBottom, so call it only while the view exists.
     */
    public int getLoginButtonTop() {
        return mBtnLogin.getTop();
    }

    /**
     * Returns -1 rather than a pixel offset when the view is unbound.
     */
    public int getLoginButtonBottom() {
        if (mBtnLogin == null) {
            return -1;
        }
        return mBtnLogin.getBottom();
    }

    @Override
    protected void initView() {
        // Started here and quit in onDestroyView, so the thread lives no longer than the view.
        handlerThread = new HandlerThread("handlerThread");
        handlerThread.start();


        mBtnLogin.setEnabled(false);
        mCetUesrname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = s.toString();
                String pass = mCetPassword.getText().toString().trim();
                // setText inside afterTextChanged re-enters this watcher with the 15-character
                // text, and the outer call continues with the shortened local copy. The selection
                // is moved to the end so the cursor does not sit at the start after setText.
                if (username.length() > 15) {
                    ToastUitl.showShort("用户名长度为4-15位");
                    username = username.substring(0, 15);
                    mCetUesrname.setText(username.substring(0, 15));

                    if (mCetUesrname.getText() instanceof Spannable) {
                        Spannable spanText = mCetUesrname.getText();
                        Selection.setSelection(spanText, mCetUesrname.getText().length());
                    }
                }
                // An 11-character entry starting with a digit but failing the mobile pattern is
                // wiped, e.g. "12345678901"; "abcdefghijk" is kept as a username.
                if (username.length() == 11 && !isPhoneNumber(username)) {
                    Pattern p = Pattern.compile("\\d");
                    Matcher matcher = p.matcher(username.substring(0, 1));
                    if (matcher.matches()) {
                        ToastUitl.showShort("请输入正确的手机号码或用户名");
                        mCetUesrname.setText("");
                    }
                }
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pass) && isValidInput(username, pass)) {

                    mBtnLogin.setBackgroundResource(R.drawable.bg_login_press);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_press_color));
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setBackgroundResource(R.drawable.bg_login_normal);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_normal_color));
                    mBtnLogin.setEnabled(false);
                }
            }
        });
        mCetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the other field's current text so the button reflects both fields,
                // whichever one changed.
                String username = mCetUesrname.getText().toString().trim();
                String pass = s.toString();
                if (pass.length() > 16) {
                    ToastUitl.showShort("密码长度为6-16位");
                    pass = pass.substring(0, 16);
                    mCetPassword.setText(pass);
                    if (mCetPassword.getText() instanceof Spannable) {
                        Spannable spanText = mCetPassword.getText();
                        Selection.setSelection(spanText, mCetPassword.getText().length());
                    }
                }

                //密码禁止中文
                if (!TextUtils.isEmpty(pass)) {
                    char[] cs = pass.toCharArray();
                    for (int i = 0; i < pass.length(); i++) {
                        if (!String.valueOf(cs[i]).matches(chineseCharRegex)) {
                            chineseInputFound = true;
                        }
                    }
                    // Clearing re-enters this watcher with an empty password, which resets the
                    // flag and disables the button; the return stops this outer call from
                    // overwriting that with its stale text.
                    if (chineseInputFound) {
                        ToastUitl.showShort("密码不能为中文，请重新输入！");
                        mCetPassword.setText("");
                        chineseInputFound = false;

                        return;
                    }
                } else {
                    chineseInputFound = false;
                }
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pass) && isValidInput(username, pass)) {
                    mBtnLogin.setBackgroundResource(R.drawable.bg_login_press);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_press_color));
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setBackgroundResource(R.drawable.bg_login_normal);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.login_captcha_normal_color));
                    mBtnLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Push, theme and storage run before navigation so the next screen starts with saved tokens.
     * is_join_community 0 or user_type 0 leads to the no-community screen, otherwise the main
     * screen; finishing the host activity drops the login screen from the back stack.
     */
    @Override
    public void showLogin(LoginBean result) {
        setupJPush(result);
        applyFontSizeTheme(result);
        saveLoginInfo(result);
        //是否存在小区
        if (result.getIs_join_community() == 0 || result.getUser_type() == 0) {
            AppLauncher.startNoCommunityActivity(getActivity());
        } else {
            openActivity(NewMainActivity.class);
        }
        getActivity().finish();
    }

    /**
     * Font-size positions 0 to 5 map to AppTheme0 to AppTheme5; any other value applies no theme.
     */
    private void applyFontSizeTheme(LoginBean result) {
        switch (result.getUser_info().getFont_size_position()) {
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
        }
    }

    /**
     * Stores the whole bean, then the refresh token, its expiry and the user token prefixed with
     * "Bearer ".
     */
    private void saveLoginInfo(LoginBean result) {
        PreferenceManager.getInstance().saveLoginBean(getActivity(), result);
        //保存用户用户信息
        TokenManager.getInstance().saveTokens(
                result.getToken().getRefresh_token(),
                result.getToken().getExpires_in(),
                "Bearer " + result.getToken().getUser_token());
    }

    /**
     * Splits the comma-separated tag into a set, e.g. "a,b,a" gives {a, b}. An empty tag string,
     * or one whose first piece is empty such as ",a", leaves tags null so only the alias is set.
     * Push is resumed first if the SDK reports it stopped.
     */
    private void setupJPush(LoginBean result) {
        String[] jPushTag = null;
        Set<String> tags = null;

        if (!TextUtils.isEmpty(result.getPush().getPush_tag())) {
            jPushTag = result.getPush().getPush_tag().split(",");
        }
        if (jPushTag != null && !jPushTag[0].equals("")) {
            tags = new HashSet<>();
            for (String s : jPushTag) {
                tags.add(s);
            }
        }
        //推送被停用时重新开启
        if (JPushInterface.isPushStopped(getActivity())) {
            JPushInterface.resumePush(getActivity());
        }

        // Only this call logs its response code; the alias-only callback ignores its result.
        if (tags != null) {
            JPushInterface.setAliasAndTags(getActivity(), result.getPush().getPush_alias(), tags, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    LogUtils.loge("====== responseCode" + i);
                }
            });
        } else {
            JPushInterface.setAlias(getActivity(), result.getPush().getPush_alias(), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        ToastUitl.showShort(msg);
    }
}
