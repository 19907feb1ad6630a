/*
 * Wires the login fragment's fields and clicks. The constructor looks up the two input fields, the
 * password field and the two buttons in source; Utils throws if one is missing or of the wrong
 * type. It attaches debouncing click listeners that call getCaptcha and login. unbind clears those
 * fields and detaches the listeners, and a second call throws IllegalStateException.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.ClearEditTextWithoutBack;
import net.belnora.o2o.view.ShowPassWordEditText;

public class LoginCheckCodeFragment_ViewBinding implements Unbinder {
  private LoginCheckCodeFragment target;

  /**
   * Kept so unbind can still detach the listener after the fragment's own field has been set to
   * null.
   */
  private View getCheckcodeView;

  private View loginView;

  @UiThread
  public LoginCheckCodeFragment_ViewBinding(final LoginCheckCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mCetUesrname = Utils.findRequiredViewAsType(source, R.id.cet_uesrname, "field 'mCetUesrname'", ClearEditTextWithoutBack.class);
    target.mCetCaptcha = Utils.findRequiredViewAsType(source, R.id.cet_captcha, "field 'mCetCaptcha'", ClearEditTextWithoutBack.class);
    view = Utils.findRequiredView(source, R.id.btn_get_checkcode, "field 'mBtnGetCheckcode' and method 'getCaptcha'");
    target.mBtnGetCheckcode = Utils.castView(view, R.id.btn_get_checkcode, "field 'mBtnGetCheckcode'", Button.class);
    getCheckcodeView = view;
    // The debouncing listener drops a click that comes straight after another, so a quick double
    // tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.cet_reset_password, "field 'resetPassword'", ShowPassWordEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCheckCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call to unbind throws.
    this.target = null;

    target.mCetUesrname = null;
    target.mCetCaptcha = null;
    // Once this is null, handleEvent's null check skips starting the countdown.
    target.mBtnGetCheckcode = null;
    target.mBtnLogin = null;
    target.resetPassword = null;

    getCheckcodeView.setOnClickListener(null);
    getCheckcodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
