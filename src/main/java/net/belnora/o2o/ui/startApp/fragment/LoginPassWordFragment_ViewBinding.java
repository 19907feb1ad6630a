/*
 * Binds the login fragment's username field, password field and login button by id, and routes
 * debounced button clicks to login(); unbind clears the fields and the listener.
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

public class LoginPassWordFragment_ViewBinding implements Unbinder {
  private LoginPassWordFragment target;

  private View btnLoginView;

  @UiThread
  public LoginPassWordFragment_ViewBinding(final LoginPassWordFragment target, View source) {
    this.target = target;

    View view;
    target.mCetUesrname = Utils.findRequiredViewAsType(source, R.id.cet_uesrname, "field 'mCetUesrname'", ClearEditTextWithoutBack.class);
    target.mCetPassword = Utils.findRequiredViewAsType(source, R.id.cet_password, "field 'mCetPassword'", ShowPassWordEditText.class);
    // The description string names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPassWordFragment target = this.target;
    // A second unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCetUesrname = null;
    target.mCetPassword = null;
    target.mBtnLogin = null;

    // The button is held in btnLoginView because target.mBtnLogin is already null here.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
