/*
 * Lets the user change their phone number with a 4-digit code. A valid phone enables the code
 * button, and a valid phone plus a valid code enable Save. Typing updates the phone and checkCode
 * fields, which both watchers read to set the button states, while codeSent keeps the code button
 * locked during a 60-second countdown. The countdown is a chain of one-shot TimerTasks on one
 * Timer, each hopping to the main thread to update the label and schedule the next. Presenter
 * callbacks start that countdown, show a dialog or toast, or save the new number, post it on
 * EventBus and close the screen; onDestroy stops the timer.
 */
package net.belnora.o2o.ui.main.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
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
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.main.contract.MultiActionContract;
import net.belnora.o2o.ui.main.presenter.OrderPresenter;
import net.belnora.o2o.ui.main.repository.MultiActionRepository;
import net.belnora.o2o.ui.startApp.fragment.VerificationCodeDialog;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.ClearEditTextWithoutBack;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;

public class UpdateUserPhoneActivity extends BaseActivity<OrderPresenter, MultiActionRepository> implements MultiActionContract.MultiActionView {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.tv_check_code)
    TextView mTvCheckCode;
    @BindView(R.id.cet_check_code)
    ClearEditTextWithoutBack mCetCheckCode;
    @BindView(R.id.cet_phone)
    ClearEditTextWithoutBack mCetPhone;


    /**
     * Raw, untrimmed text of the phone field, refreshed on every edit.
     */
    String phone = "";
    String checkCode = "";

    /**
     * True from the moment a countdown starts until it reaches zero; while it is set, typing a
     * valid phone does not re-enable the code button.
     */
    boolean codeSent;

    @OnClick(R.id.iv_title_back)
    public void backClick() {
        finish();
    }

    @OnClick({R.id.title_right_tv, R.id.tv_check_code})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.title_right_tv://提交
                // Returns without sending anything when UiHelper.isFastClick() reports true.
                if (UiHelper.isFastClick()) return;
                if (!isValidPhone(phone)) {
                    ToastUitl.showShort("电话号码为11位纯数字");
                    return;
                }
                if (!isValidCode(checkCode)) {
                    ToastUitl.showShort("验证码为4位纯数字");
                    return;
                }
                HashMap<String, String> options = new HashMap<>();
                // The request uses the trimmed field text, while the checks above used the
                // untrimmed phone and checkCode values.
                options.put("mobile", mCetPhone.getText().toString().trim());
                options.put("code", mCetCheckCode.getText().toString().trim());
                mPresenter.loadFirst(options);
                break;
            case R.id.tv_check_code://获取验证码
                if (UiHelper.isFastClick()) return;
                HashMap<String, String> options1 = new HashMap<>();
                // The code request sends the trimmed phone text under the key username.
                options1.put("username", mCetPhone.getText().toString().trim());
                mPresenter.loadSecond(options1);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_phone;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * A single Timer thread serves every countdown tick; it is created with the activity and
     * cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    TimerTask countdownTask;
    /**
     * Seconds left in the current countdown; the timer thread decrements it and the main thread
     * displays it.
     */
    int countdown;

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // An event with resultCode285 starts the countdown exactly as showFirst does.
            case MessageCodes.resultCode285:
                codeSent = true;
                countdown = 60;
                mTvCheckCode.setTextColor(getResources().getColor(R.color.login_passwrod_input_hint_color));
                mTvCheckCode.setText("获取验证码(" + countdown + "s)");
                // A new task is needed for each run, because a TimerTask that has already been
                // scheduled cannot be scheduled again.
                countdownTask = new CountdownTask();
                // The label already shows 60s, so the first tick fires one second later.
                timer.schedule(countdownTask, 1000);
                mTvCheckCode.setClickable(false);
                break;
        }
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("更换手机号");
        mTitleRightTv.setText("保存");
        mTitleRightTv.setEnabled(false);
        mTitleRightTv.setTextColor(getResources().getColor(R.color.login_login));
        // The code button starts unclickable, and only the phone watcher or the end of a countdown
        // unlocks it.
        mTvCheckCode.setClickable(false);
        mTvCheckCode.setFilters(new InputFilter[]{new EmojiFilter()});
        mCetPhone.setFilters(new InputFilter[]{new EmojiFilter()});

        mCetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                // Example: pasting a 13-digit string keeps the first 11, and setText re-enters
                // this watcher with those 11, so the checks below run again.
                if (phone.length() > 11) {
                    ToastUitl.showShort("手机号码长度为11位");
                    phone = phone.substring(0, 11);
                    mCetPhone.setText(phone);
                    if (mCetPhone.getText() instanceof Spannable) {
                        Selection.setSelection(mCetPhone.getText(), mCetPhone.getText().length());
                    }
                }
                // The code button is offered only for a valid number while no countdown is
                // running.
                if (isValidPhone(phone) && !codeSent) {
                    mTvCheckCode.setTextColor(getResources().getColor(R.color.login_captcha_press_color));
                    mTvCheckCode.setClickable(true);
                } else {
                    mTvCheckCode.setTextColor(getResources().getColor(R.color.login_passwrod_input_hint_color));
                    mTvCheckCode.setClickable(false);
                }
                // Save needs both a valid phone and a valid code; the code watcher repeats this
                // same check, so an edit in either field updates it.
                if (!isValidPhone(phone) || !isValidCode(checkCode)) {
                    mTitleRightTv.setEnabled(false);
                    mTitleRightTv.setTextColor(getResources().getColor(R.color.login_login));
                } else {
                    mTitleRightTv.setEnabled(true);
                    mTitleRightTv.setTextColor(getResources().getColor(R.color.main_color));
                }
            }
        });

        mCetCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCode = s.toString();
                // Same truncation as the phone field, here at 4 characters.
                if (checkCode.length() > 4) {
                    ToastUitl.showShort("验证码长度为4位");
                    checkCode = checkCode.substring(0, 4);
                    mCetCheckCode.setText(checkCode);
                    if (mCetCheckCode.getText() instanceof Spannable) {
                        Selection.setSelection(mCetCheckCode.getText(), mCetCheckCode.getText().length());
                    }
                }
                if (!isValidPhone(phone) || !isValidCode(checkCode)) {
                    mTitleRightTv.setEnabled(false);
                    mTitleRightTv.setTextColor(getResources().getColor(R.color.login_login));
                } else {
                    mTitleRightTv.setEnabled(true);
                    mTitleRightTv.setTextColor(getResources().getColor(R.color.main_color));
                }
            }
        });

    }

    @Override
    public void showFirst(CommonResponse response) {
        // Starts the 60-second countdown: codeSent locks the code button, the label shows 60s, and
        // the first tick is queued one second ahead.
        codeSent = true;
        countdown = 60;
        mTvCheckCode.setTextColor(getResources().getColor(R.color.login_passwrod_input_hint_color));
        mTvCheckCode.setText("获取验证码(" + countdown + "s)");
        countdownTask = new CountdownTask();
        timer.schedule(countdownTask, 1000);
        mTvCheckCode.setClickable(false);
    }

    @Override
    public void showSecond(CommonResponse response) {
        // Only response code 414 opens the dialog, passing the untrimmed phone text; every other
        // code just shows the response message as a toast.
        if (response.getCode()==414){
            VerificationCodeDialog  fm = VerificationCodeDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("phone", mCetPhone.getText().toString());
            fm.setArguments(bundle);
            fm.show(getFragmentManager(), "");
        }else {
            ToastUitl.showShort(response.getMsg());
        }
    }

    @Override
    public void showNone() {

    }

    @Override
    public void showThird(CommonResponse response) {
        // Saves the untrimmed phone under mobile_number and posts it on EventBus with
        // requestCode16 before the screen closes.
        SPUtils.putAndApply(AppApplication.getAppContext(), "mobile_number", phone);
        EventBus.getDefault().post(new EventCenter(Constants.requestCode16, phone));
        finish();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    public boolean isValidPhone(String phone) {
        // Exactly 11 digits made of a leading 1, then 3 to 9, then nine more: "13812345678"
        // passes, while "12812345678" and "1381234567" fail.
        String regex = "[1][3-9]\\d{9}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phone); // 进行正则匹配
        return m.matches();
    }

    public boolean isValidCode(String code) {
        // Exactly four digits: "0427" passes, while "427" and "04a7" fail.
        String regex = "\\d{4}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(code); // 进行正则匹配
        return m.matches();
    }


    class CountdownTask extends TimerTask {

        @Override
        public void run() {
            // countdown-- runs on the timer thread, so the field drops by one before the main
            // thread sees it; the emitted old value is ignored, and updateCountdown reads the
            // field instead.
            Observable.just(countdown--)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            updateCountdown((Integer) o);
                        }

                        public void updateCountdown(Integer o) {
                            // Example: the tick that starts at 1 leaves countdown at 0, so the
                            // label resets; the labels shown run from 60s down to 1s, about sixty
                            // seconds in all.
                            if (countdown > 0) {
                                mTvCheckCode.setText("获取验证码(" + countdown + "s)");
                                countdownTask = new CountdownTask();
                                timer.schedule(countdownTask, 1000);
                            } else {
                                // The button is unlocked only if the field holds a valid number
                                // right now; otherwise the phone watcher unlocks it later, since
                                // codeSent is cleared below.
                                if (isValidPhone(mCetPhone.getText().toString().trim())) {
                                    mTvCheckCode.setTextColor(getResources().getColor(R.color.login_captcha_press_color));
                                    mTvCheckCode.setClickable(true);
                                }
                                codeSent = false;
                                mTvCheckCode.setText("获取验证码");
                            }
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending task and the Timer stops further ticks from being scheduled once
        // the screen is gone.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 实现触摸屏幕隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method; finger-down on empty space
        // hides the keyboard of whichever view has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    hideKeyboard(getCurrentFocus().getWindowToken());
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏键盘的方法
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
