/*
 * Binds a SingleChargeSucessActivity to views found under a root view, and later undoes that
 * binding. The constructor looks up each required view by id, stores it in the activity's fields,
 * and attaches debounced click listeners that call back(), onSeeWalletClicked() and
 * onFaultRemovingClicked(). The three clickable views are also kept here so unbind() can detach
 * their listeners. unbind() clears the stored target and every field it set, so it works once per
 * binder.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import net.belnora.o2o.R;

public class SingleChargeSucessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private SingleChargeSucessActivity target;

  /**
   * Clickable views are held here because the activity has no fields for them, yet unbind() must
   * remove their listeners.
   */
  private View ivTitleBackView;

  private View btnSeeWalletView;

  private View tvFaultRemovingView;

  @UiThread
  public SingleChargeSucessActivity_ViewBinding(SingleChargeSucessActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChargeSucessActivity_ViewBinding(final SingleChargeSucessActivity target,
      View source) {
    this.target = target;

    // One local reused for each clickable view; each listener is attached before the variable is
    // reassigned.
    View view;
    // Each lookup casts to the given class, and a missing id or a wrong type stops binding with
    // the quoted field name in the error.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mTvCurrentCharging = Utils.findRequiredViewAsType(source, R.id.tv_current_charging, "field 'mTvCurrentCharging'", TextView.class);
    target.mTvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'mTvWalletBalance'", TextView.class);
    target.mTvPilesMessage = Utils.findRequiredViewAsType(source, R.id.tv_piles_message, "field 'mTvPilesMessage'", TextView.class);
    target.mTvMonthPaySum = Utils.findRequiredViewAsType(source, R.id.tv_month_pay_sum, "field 'mTvMonthPaySum'", TextView.class);
    target.mTvNeedPayMore = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_more, "field 'mTvNeedPayMore'", TextView.class);
    target.mTvBalanceDate = Utils.findRequiredViewAsType(source, R.id.tv_balance_date, "field 'mTvBalanceDate'", TextView.class);
    target.mTvSafeCharge = Utils.findRequiredViewAsType(source, R.id.tv_safe_charge, "field 'mTvSafeCharge'", TextView.class);
    target.mRlMonthPaySum = Utils.findRequiredViewAsType(source, R.id.rl_month_pay_sum, "field 'mRlMonthPaySum'", RelativeLayout.class);
    target.mRlNeedPayMore = Utils.findRequiredViewAsType(source, R.id.rl_need_pay_more, "field 'mRlNeedPayMore'", RelativeLayout.class);
    target.mRlBalanceDate = Utils.findRequiredViewAsType(source, R.id.rl_balance_date, "field 'mRlBalanceDate'", RelativeLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvFreezeBalance = Utils.findRequiredViewAsType(source, R.id.tv_freeze_balance, "field 'mTvFreezeBalance'", TextView.class);
    target.rlFreezeMoney = Utils.findRequiredViewAsType(source, R.id.rl_freeze_money, "field 'rlFreezeMoney'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llChargingTip = Utils.findRequiredViewAsType(source, R.id.ll_charging_tip, "field 'llChargingTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    ivTitleBackView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap runs the callback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final constructor parameter, not this.target, so it still
        // reaches the activity after unbind() unless the listener is detached.
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see_wallet, "method 'onSeeWalletClicked'");
    btnSeeWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeWalletClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fault_removing, "method 'onFaultRemovingClicked'");
    tvFaultRemovingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFaultRemovingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy lets the fields be cleared after this.target is nulled.
    SingleChargeSucessActivity target = this.target;
    // A second unbind() finds null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old view hierarchy.
    target.mTvTitleMiddle = null;
    target.mTvCurrentCharging = null;
    target.mTvWalletBalance = null;
    target.mTvPilesMessage = null;
    target.mTvMonthPaySum = null;
    target.mTvNeedPayMore = null;
    target.mTvBalanceDate = null;
    target.mTvSafeCharge = null;
    target.mRlMonthPaySum = null;
    target.mRlNeedPayMore = null;
    target.mRlBalanceDate = null;
    target.mLlRoot = null;
    target.mBanner = null;
    target.mTvFreezeBalance = null;
    target.rlFreezeMoney = null;
    target.tvTip = null;
    target.llChargingTip = null;

    // Listeners come off before the references are dropped; otherwise a later click would still
    // call into the activity.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    btnSeeWalletView.setOnClickListener(null);
    btnSeeWalletView = null;
    tvFaultRemovingView.setOnClickListener(null);
    tvFaultRemovingView = null;
  }
}
