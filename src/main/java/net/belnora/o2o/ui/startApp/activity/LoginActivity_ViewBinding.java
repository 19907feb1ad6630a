/*
 * Connects LoginActivity's view fields and click handlers to the views of a layout tree, and later
 * detaches them. The one-argument constructor passes the window's decor view as that tree. The
 * two-argument constructor looks up each id, casts the view into the activity's field, and gives
 * the two tab views debouncing listeners that call showPassWordLogin or showCheckCodeLogin. unbind
 * may run once only; afterwards the activity's fields are null and both tabs have no listener.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can take the listener off the password tab.
   */
  private View passwordTabView;

  private View securityCodeTabView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the decor view, so the activity's content view must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // missing, so a layout without the tab fails here and not later with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.tv_tab_password_login, "field 'mTvTabPasswordLogin' and method 'showPassWordLogin'");
    target.mTvTabPasswordLogin = Utils.castView(view, R.id.tv_tab_password_login, "field 'mTvTabPasswordLogin'", TextView.class);
    passwordTabView = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls showPassWordLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPassWordLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_securitycode_login, "field 'mLlTabSecuritycodeLogin' and method 'showCheckCodeLogin'");
    target.mLlTabSecuritycodeLogin = Utils.castView(view, R.id.ll_tab_securitycode_login, "field 'mLlTabSecuritycodeLogin'", LinearLayout.class);
    securityCodeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCheckCodeLogin();
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mVLoginTabPageSwitch = Utils.findRequiredView(source, R.id.v_login_tab_page_switch, "field 'mVLoginTabPageSwitch'");
    target.mVpLoginViewpager = Utils.findRequiredViewAsType(source, R.id.vp_login_viewpager, "field 'mVpLoginViewpager'", ViewPager.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_login_tab_layout, "field 'rlTab'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is read and then cleared before the fields are nulled, so a second call fails
    // here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTabPasswordLogin = null;
    target.mLlTabSecuritycodeLogin = null;
    target.mVLoginTabPageSwitch = null;
    target.mVpLoginViewpager = null;
    target.rlTab = null;
    target.root = null;

    // Removing the listeners stops the tab views from keeping the unbound activity reachable
    // through the anonymous listener classes.
    passwordTabView.setOnClickListener(null);
    passwordTabView = null;
    securityCodeTabView.setOnClickListener(null);
    securityCodeTabView = null;
  }
}
