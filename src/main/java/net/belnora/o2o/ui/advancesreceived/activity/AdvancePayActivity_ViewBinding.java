/*
 * Wires an AdvancePayActivity to its layout. The constructor looks up each required view by ID
 * under a root view and stores it in the activity's fields. It attaches click listeners that
 * forward to the activity's handlers for history, paying, each payment channel and going back.
 * Views that carry a listener are also kept in this object's own fields, so unbind can detach
 * those listeners after clearing the activity's references. The constructor must run before the
 * activity reads its bound fields, and unbind may run only once per instance.
 */
package net.belnora.o2o.ui.advancesreceived.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class AdvancePayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private AdvancePayActivity target;

  /**
   * Each of these keeps a clicked view so unbind can remove its listener; the activity fields are
   * not enough on their own, since the back icon has no activity field.
   */
  private View titleRightView;
  private View payView;
  private View alipayView;
  private View wechatPayView;
  private View abcBankPayView;
  private View cebPayView;
  private View backView;

  @UiThread
  public AdvancePayActivity_ViewBinding(AdvancePayActivity target) {
    // Uses the window's decor view as the search root, so every ID below must be somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancePayActivity_ViewBinding(final AdvancePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the ID is absent,
    // so a layout missing any of these views fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvTitleRight' and method 'toHistory'");
    target.tvTitleRight = Utils.castView(view, R.id.title_right_tv, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap runs toHistory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistory();
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_cpmpany_name, "field 'tvCompanyName'", TextView.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTvCommunity'", TextView.class);
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tv_community_room, "field 'mTvRoom'", TextView.class);
    // The same view is both stored as mTvPay and given the pay listener; castView throws if it is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'pay'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    // Each payment-channel row (alipay, wechatPay, abcBankPay, CEBPay) gets its own handler, while
    // the matching ImageViews are bound without listeners.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'alipay'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechat' and method 'wechatPay'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechat'", RelativeLayout.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPay();
      }
    });
    // Bound as a plain View with no cast, since only the base type is needed.
    target.line = Utils.findRequiredView(source, R.id.v_line, "field 'line'");
    target.mEtPay = Utils.findRequiredViewAsType(source, R.id.et_pay, "field 'mEtPay'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_abcBank, "field 'rlAbcBank' and method 'abcBankPay'");
    target.rlAbcBank = Utils.castView(view, R.id.rl_abcBank, "field 'rlAbcBank'", RelativeLayout.class);
    abcBankPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abcBankPay();
      }
    });
    target.ivAbcBank = Utils.findRequiredViewAsType(source, R.id.iv_abcbank, "field 'ivAbcBank'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ceb_pay, "field 'rl_ceb_pay' and method 'CEBPay'");
    target.rl_ceb_pay = Utils.castView(view, R.id.rl_ceb_pay, "field 'rl_ceb_pay'", RelativeLayout.class);
    cebPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CEBPay();
      }
    });
    target.iv_ceb_pay = Utils.findRequiredViewAsType(source, R.id.iv_ceb_pay, "field 'iv_ceb_pay'", ImageView.class);
    // The back icon is looked up only for its click listener; nothing is stored in the activity
    // for it.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvancePayActivity target = this.target;
    // After the first call target is null, so a repeat call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so even if one of them throws, this instance refuses any
    // further unbind.
    this.target = null;

    // Dropping the activity's references to views lets the view tree be released while the
    // activity object may still be reachable.
    target.tvTitleRight = null;
    target.tvState = null;
    target.tvOwnerName = null;
    target.tvCompanyName = null;
    target.mTvTitleMiddle = null;
    target.mTvCommunity = null;
    target.mTvRoom = null;
    target.mTvPay = null;
    target.ivWechat = null;
    target.ivAlipay = null;
    target.rlAlipay = null;
    target.rlWechat = null;
    target.line = null;
    target.mEtPay = null;
    target.tvHint = null;
    target.rlAbcBank = null;
    target.ivAbcBank = null;
    target.rl_ceb_pay = null;
    target.iv_ceb_pay = null;

    // Each anonymous listener holds the activity, so removing it breaks the link from the view
    // back to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    payView.setOnClickListener(null);
    payView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    abcBankPayView.setOnClickListener(null);
    abcBankPayView = null;
    cebPayView.setOnClickListener(null);
    cebPayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
