/*
 * Binds the profile screen's five text views to their fields and wires eight clickable views. The
 * back arrow goes to backClick. The name, account, sex, phone, password, exit and privacy rows all
 * go to layoutClick with the clicked view, and layoutClick picks its action from the view's id.
 * Each clickable view is also kept in its own field, so that unbind can detach every listener
 * after nulling the activity's fields. Unbind may run only once.
 */
package net.belnora.o2o.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * One field for each clicked view, which lets unbind detach its listener. None of them are
   * exposed to the activity.
   */
  private View viewTitleBack;

  private View viewUserName;

  private View viewAccount;

  private View viewSex;

  private View viewUpdatePhone;

  private View viewUpdatePassword;

  private View viewExitLogin;
  private View viewPrivacy;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Lookups start at the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvUpdatePhone = Utils.findRequiredViewAsType(source, R.id.tv_update_phone, "field 'mTvUpdatePhone'", TextView.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'backClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // Passing p0 is what lets layoutClick tell the seven rows apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_user_name, "method 'layoutClick'");
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'layoutClick'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'layoutClick'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_phone, "method 'layoutClick'");
    viewUpdatePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_password, "method 'layoutClick'");
    viewUpdatePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "method 'layoutClick'");
    viewExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'layoutClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // The first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvAccount = null;
    target.mTvSex = null;
    target.mTvUpdatePhone = null;
    target.mTvTitleMiddle = null;

    // Each of the eight listeners is removed before its field is nulled, so no view is left
    // holding the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewUpdatePhone.setOnClickListener(null);
    viewUpdatePhone = null;
    viewUpdatePassword.setOnClickListener(null);
    viewUpdatePassword = null;
    viewExitLogin.setOnClickListener(null);
    viewExitLogin = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
