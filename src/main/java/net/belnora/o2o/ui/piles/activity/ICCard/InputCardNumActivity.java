/*
 * Collects an IC card number, checks it locally and asks the presenter for that card's recharge
 * amounts, then opens the recharge screen through Navigator. A text watcher cuts input to
 * MAX_CARD_NUM_LENGTH characters, and commit accepts only exactly that many characters after
 * trimming. The keyboard is shown 300 ms after each onStart by a static Handler that holds the
 * input only weakly. It is hidden again in onStop and when a touch-down reaches the activity.
 */
package net.belnora.o2o.ui.piles.activity.ICCard;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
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
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CardRechargeMoney;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.api.CardRechargeMoneyFetcher;
import net.belnora.o2o.ui.piles.charge.CardRechargeMoneyContract;
import net.belnora.o2o.ui.piles.presenter.CardRechargeMoneyPresenter;
import net.belnora.o2o.utils.KeyboardUtils2;
import net.belnora.o2o.view.ClearEditTextWithoutBack;

public class InputCardNumActivity extends BaseActivity<CardRechargeMoneyPresenter, CardRechargeMoneyFetcher> implements CardRechargeMoneyContract.View2 {
    @BindView(R.id.cetw_input)
    ClearEditTextWithoutBack mCetwInput;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    private KeyboardUtils2 softInputUtils;
    /**
     * Set in commit and reused in showCardRechargeMoney, so the number sent on is the one that
     * passed the checks.
     */
    private String cardNumber;
    private static final int MAX_CARD_NUM_LENGTH = 6;//卡号最多多少位

    @Override
    public int getLayoutId() {
        return R.layout.activity_ic_card_input;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    @Override
    public boolean isShowSoft() {
        return true;
    }

    @OnClick(R.id.btn_sure)
    public void commit() {
        // Surrounding spaces are trimmed first. For example, " 123456 " passes as "123456", while
        // "12345" gets the wrong-number toast and no request.
        cardNumber = mCetwInput.getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUitl.showShort("请输入IC卡号");
            return;
        }
        if (cardNumber.length() != MAX_CARD_NUM_LENGTH) {
            ToastUitl.showShort("请输入正确的IC卡号");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("card_number", cardNumber);
        mPresenter.loadCardRechargeMoney(params, true);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("输入卡片编号");
        mCetwInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etNum = s.toString().trim();
                // The length check uses the untrimmed text but the cut uses the trimmed text.
                // Typing a seventh character into "123456" shows the limit toast and resets the
                // text to "123456". The nested afterTextChanged caused by setText then sees 6
                // characters and stops.
                if (s.toString().length() > MAX_CARD_NUM_LENGTH) {
                    ToastUitl.showShort("卡片编号最多" + MAX_CARD_NUM_LENGTH + "位");
                    String newStr = etNum.substring(0, Math.min(etNum.length(), MAX_CARD_NUM_LENGTH));
                    //设置新的截取的字符串
                    mCetwInput.setText(newStr);
                    // Moves the cursor to the end of the shortened text so typing continues after
                    // the last digit.
                    if (mCetwInput.getText() instanceof Spannable) {
                        Selection.setSelection(mCetwInput.getText(), mCetwInput.getText().length());
                    }
                }
            }
        });
        softInputUtils = new KeyboardUtils2();
    }

    @Override
    public void showCardRechargeMoney(List<CardRechargeMoney> rechargeMoneyList) {
        // An empty or missing result is passed on as null instead of an empty list;
        // CardRechargeActivity fetches the amounts itself when it gets no list.
        if (rechargeMoneyList == null || rechargeMoneyList.size() == 0) {
            Navigator.goToCardRecharge(this, cardNumber, null);
        } else {
            Navigator.goToCardRecharge(this, cardNumber, rechargeMoneyList);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from request 10 with any result code other than 10 also closes this screen.
        if (requestCode == 10 && resultCode != 10) {
            finish();
        }
    }

    /**
     * Being static and holding the input through a WeakReference, a delayed message does not keep
     * the activity's views alive; if the input is already gone, the message does nothing.
     */
    private static class KeyboardHandler extends Handler {

        private WeakReference<ClearEditTextWithoutBack> editTextRef;
        private KeyboardUtils2 keyboardUtil;

        public KeyboardHandler(ClearEditTextWithoutBack editText, KeyboardUtils2 util) {
            editTextRef = new WeakReference<>(editText);
            keyboardUtil = util;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ClearEditTextWithoutBack editText = editTextRef.get();
            if (editText != null) {
                keyboardUtil.showKeyboard(editText, editText.getContext());
            }
        }
    }

    private KeyboardHandler keyboardHandler;

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh handler is made on every start, and the keyboard appears after 300 ms.
        keyboardHandler = new KeyboardHandler(mCetwInput, softInputUtils);
        keyboardHandler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    protected void onStop() {
        if (softInputUtils != null && getCurrentFocus() != null) {
            softInputUtils.hideKeyboardFromWindow(this, getCurrentFocus().getWindowToken());
        }
        if (keyboardHandler != null) {
            // Drops a pending show message so that the keyboard cannot pop up after the screen has
            // stopped.
            keyboardHandler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a touch-down that reaches the activity, with a focused view that still has a window
        // token, hides the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                softInputUtils.hideKeyboardFromWindow(this, getCurrentFocus().getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }
}
