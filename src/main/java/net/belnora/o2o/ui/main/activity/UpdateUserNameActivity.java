/*
 * Lets the user set a username that can also be used to log in. Setup fills the field from the
 * "account_name" preference and adds an emoji filter and a fixed hint. A TextWatcher caps input at
 * 15 characters, clears input starting with a digit and enables Save only for 4 or more trimmed
 * characters. save() records the trimmed text in mSentName and sends it as "username" through
 * mPresenter.loadFirst. showResult then closes the screen. Touches reaching the activity hide the
 * soft keyboard.
 */
package net.belnora.o2o.ui.main.activity;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.EmojiFilter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.ui.main.contract.MultiCommonContract;
import net.belnora.o2o.ui.main.presenter.MultiActionPresenter;
import net.belnora.o2o.ui.main.repository.MultiCommonRepository;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.ClearEditTextWithoutBack;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户名
 */

public class UpdateUserNameActivity extends BaseActivity<MultiActionPresenter,
        MultiCommonRepository> implements MultiCommonContract.MultiCommonView {
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.cet_user_name)
    ClearEditTextWithoutBack mCetUserName;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Trimmed text from the latest save(), so showResult reports what was sent even if the field
     * changes while waiting; it stays null until save() runs.
     */
    private String mSentName;

    @OnClick(R.id.title_right_tv)
    public void save() {
        // Taps for which UiHelper.isFastClick() returns true are ignored; each other tap sends a
        // new map through loadFirst.
        if (!UiHelper.isFastClick()) {
            HashMap<String, Object> mHashMap = new HashMap<>();
            // Surrounding spaces are dropped, e.g. "  alice " becomes "alice".
            mSentName = mCetUserName.getText().toString().trim();
            mHashMap.put("username", mSentName);
            mPresenter.loadFirst(mHashMap);
        }
    }

    @OnClick(R.id.iv_title_back)
    public void backClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_name;
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this activity as its view and mModel as its repository; save()
        // relies on mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("修改用户名");
        mTitleRightTv.setText("保存");
        // Save starts disabled and only the watcher enables it. The watcher is attached after the
        // stored username is filled in, so a preset value leaves Save disabled until the user
        // edits it.
        mTitleRightTv.setEnabled(false);
        mTitleRightTv.setTextColor(getResources().getColor(R.color.login_login));

        mCetUserName.setHint("请设置用户名，用户名可用于登录");
        mTvHint.setText("用户名由4-15个字符组成，可以使用大小写字母、数字、汉字、下划线，不能以数字开头。");


        // setFilters replaces any filters already on the field, including a layout length limit,
        // so the 15-character cap comes from the watcher.
        mCetUserName.setFilters(new InputFilter[]{new EmojiFilter()});

        // With no stored username the default "" is returned and the field stays empty.
        String accountName = (String) SPUtils.get(AppApplication.getAppContext(), "account_name", "");
        if (!TextUtils.isEmpty(accountName)) {
            mCetUserName.setText(accountName);
        }


        // Places the cursor after the last character, e.g. a stored "alice" puts it at position 5.
        if (mCetUserName.getText() instanceof Spannable) {
            Spannable spanText1 = mCetUserName.getText();
            Selection.setSelection(spanText1, mCetUserName.getText().length());
        }


        mCetUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mStr = s.toString();
                // Pasting 18 characters keeps the first 15. setText re-enters this watcher with
                // those 15, which sets Save, and the cursor is moved back to position 15. This
                // outer call then goes on with the old 18-character string.
                if (mStr.length() > 15) {
                    ToastUitl.showShort("用户名长度为4-15位");
                    String mStrNum = mStr.substring(0, 15);
                    mCetUserName.setText(mStrNum.substring(0, 15));
                    if (mCetUserName.getText() instanceof Spannable) {
                        Spannable spanText1 = mCetUserName.getText();
                        Selection.setSelection(spanText1, mCetUserName.getText().length());
                    }
                }
                // Only the first character is tested against ASCII 0-9: "1bob" is cleared, "bob1"
                // is kept.
                if (mStr.length() >= 1) {
                    String ab = mStr.substring(0, 1);
                    Pattern pattern = Pattern.compile("[0-9]");
                    Matcher isNum = pattern.matcher(ab);
                    if (isNum.matches()) {

                        ToastUitl.showShort("用户名开头不能为数字");
                        mCetUserName.setText("");
                        // the cleared text has already updated the save button
                        return;
                    }
                }

                // Length is counted after trimming: " abc" gives 3 and disables Save, while "ab c"
                // gives 4 and enables it. The 15-character cap above counts untrimmed characters.
                if (mStr.trim().length() >= 4) {
                    mTitleRightTv.setEnabled(true);
                    mTitleRightTv.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    mTitleRightTv.setEnabled(false);
                    mTitleRightTv.setTextColor(getResources().getColor(R.color.login_login));
                }
            }
        });

    }

    @Override
    public void showResult(CommonResponse mResult) {
        // Stores and broadcasts the name that was sent, under
        // "account_name" and Constants.requestCode13.
        SPUtils.putAndApply(AppApplication.getAppContext(), "account_name", mSentName);
        EventBus.getDefault().post(new EventCenter(Constants.requestCode13, mSentName));
        finish();
    }

    /**
     * No-op callbacks: this screen shows nothing for empty, loading or stop-loading states.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Only touches that no view consumed arrive here, so tapping blank space hides the keyboard on
     * finger down before the superclass handles the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null
                    && this.getCurrentFocus().getWindowToken() != null) {
                hideKeyboard(this.getCurrentFocus()
                        .getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * With HIDE_NOT_ALWAYS, a keyboard shown with SHOW_FORCED stays open.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
