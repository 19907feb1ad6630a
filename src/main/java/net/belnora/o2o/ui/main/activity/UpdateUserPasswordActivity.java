/*
 * Lets the user change their password through two password fields that are checked as they are
 * typed. Each field's watcher cleans its own text by clearing CJK input or cutting it to 16
 * characters. It then recomputes the Save title button from both values, so the two watchers share
 * oldPassword, newPassword and the button state. Save hands both values to the presenter, and any
 * result that comes back through showResult closes the screen. Touches that no child view takes
 * hide the keyboard.
 */
package net.belnora.o2o.ui.main.activity;

import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.EmojiFilter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.MultiCommonContract;
import net.belnora.o2o.ui.main.presenter.MultiActionPresenter;
import net.belnora.o2o.ui.main.repository.MultiCommonRepository;
import net.belnora.o2o.view.ShowPassWordEditText;

/**
 * 更改密码
 */
public class UpdateUserPasswordActivity extends BaseActivity<MultiActionPresenter, MultiCommonRepository>
  implements MultiCommonContract.MultiCommonView {

  @BindView(R.id.tv_title_middle)
  TextView mTvTitleMiddle;
  @BindView(R.id.title_right_tv)
  TextView mTitleRightTv;
  @BindView(R.id.cet_old_password)
  ShowPassWordEditText mOldPassword;
  @BindView(R.id.cet_new_password)
  ShowPassWordEditText mNewPassword;
  /**
   * Trimmed text of the old-password field, refreshed on every edit; it starts empty, so
   * validation fails until the user types.
   */
  private String oldPassword = "";
  private String newPassword = "";

  @OnClick(R.id.iv_title_back)
  public void backClick() {
    finish();
  }

  @OnClick(R.id.title_right_tv)
  public void submit() {
    // Re-checks both values even though the button is only enabled once they pass, so a click
    // cannot send a password outside the allowed pattern.
    if (isValidPassword(oldPassword) && isValidPassword(newPassword)) {
      HashMap<String, String> options = new HashMap<>();
      options.put("old_password", oldPassword);
      options.put("new_password", newPassword);
      // The map goes to the presenter's loadFourth; its outcome comes back through showResult.
      mPresenter.loadFourth(options);
    } else {
      ToastUitl.showShort("密码为6-16位大小写字母、数字");
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_update_user_password;
  }

  @Override
  public void initPresenter() {
    // Hands this view and mModel to the presenter so that its later results reach showResult.
    mPresenter.setVM(this, mModel);
  }

  /**
   * True if any character lies in the CJK range U+4E00 to U+9FA5; find() searches anywhere in the
   * string, so "ab中12" returns true.
   */
  public boolean containsChinese(String newPassword) {
    Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
    Matcher m = p.matcher(newPassword); // 进行正则匹配
    return m.find();
  }

  @Override
  public void initViewAndEvent() {
    SetStatusBarColor(R.color.white);
    mTvTitleMiddle.setText("修改密码");
    mTitleRightTv.setText("保存");
    // Save starts disabled and greyed out; only the watchers below turn it on.
    mTitleRightTv.setEnabled(false);
    mTitleRightTv.setTextColor(getResources().getColor(R.color.login_login));
    // Emoji characters are filtered out of the new-password field as they are typed.
    mNewPassword.setFilters(new InputFilter[]{new EmojiFilter()});

    mOldPassword.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Because of the trim, leading or trailing spaces never count toward length or validity.
        oldPassword = s.toString().trim();
        if (containsChinese(oldPassword)) {
          ToastUitl.showShort("密码不能为中文，请重新输入！");
          // Clearing the text fires this watcher again with an empty string, which falls to the
          // last branch and disables Save.
          mOldPassword.setText("");
        } else if (oldPassword.length() > 16) {
          ToastUitl.showShort("密码长度为6-16位");
          // Example: 18 typed characters are cut to their first 16, and setText re-enters this
          // watcher with the 16-character text, which then decides the button state.
          oldPassword = oldPassword.substring(0, 16);
          mOldPassword.setText(oldPassword.substring(0, 16));
          if (mOldPassword.getText() instanceof Spannable) {
            // Moves the cursor to the end of the shortened text so that typing continues after it.
            Selection.setSelection(mOldPassword.getText(), mOldPassword.getText().length());
          }
        } else if (isValidPassword(oldPassword) && isValidPassword(newPassword)) {
          mTitleRightTv.setEnabled(true);
          mTitleRightTv.setTextColor(getResources().getColor(R.color.main_color));
        } else {
          mTitleRightTv.setEnabled(false);
          mTitleRightTv.setTextColor(getResources().getColor(R.color.login_login));
        }
      }
    });

    mNewPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Same steps as the old-password watcher with the roles swapped; both watchers test both
        // values, so an edit in either field can enable Save.
        newPassword = s.toString().trim();
        if (containsChinese(newPassword)) {
          ToastUitl.showShort("密码不能为中文，请重新输入！");
          mNewPassword.setText("");
        } else if (newPassword.length() > 16) {
          ToastUitl.showShort("密码长度为6-16位");
          newPassword = newPassword.substring(0, 16);
          mNewPassword.setText(newPassword.substring(0, 16));
          if (mNewPassword.getText() instanceof Spannable) {
            Selection.setSelection(mNewPassword.getText(), mNewPassword.getText().length());
          }
        } else if (isValidPassword(oldPassword) && isValidPassword(newPassword)) {
          mTitleRightTv.setEnabled(true);
          mTitleRightTv.setTextColor(getResources().getColor(R.color.main_color));
        } else {
          mTitleRightTv.setEnabled(false);
          mTitleRightTv.setTextColor(getResources().getColor(R.color.login_login));
        }
      }

    });
  }

  public boolean isValidPassword(String newPassword) {
    // Whole-string match of 6 to 16 ASCII letters or digits: "abc123" passes, "abc12" is too
    // short, "abc_123" fails on the underscore, and an empty string fails.
    String regex = "[0-9a-zA-Z]{6,16}";
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(newPassword); // 进行正则匹配
    return m.matches();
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


  @Override
  public void showResult(CommonResponse response) {
    // Closes the screen for any response without reading its contents.
    finish();
  }


  /**
   * 实现触摸屏幕隐藏键盘
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Activity.onTouchEvent receives only touches that no child view consumed, so tapping empty
    // space hides the keyboard on finger-down.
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
      // HIDE_NOT_ALWAYS leaves on screen a keyboard that was shown with SHOW_FORCED.
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
