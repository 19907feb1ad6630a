/*
 * Binds AddMonthCardSuccessActivity's annotated view fields and click handlers. Each view is
 * looked up under a root view, stored on the activity, and given a debouncing listener that calls
 * the matching activity method. The clickable views are also kept here so unbind can detach their
 * listeners after clearing the activity's fields. Binding and unbinding are meant to happen once
 * each, on the UI thread.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class AddMonthCardSuccessActivity_ViewBinding implements Unbinder {
  private AddMonthCardSuccessActivity target;

  private View chargeView;
  private View buyMemberShipCardView;
  private View titleBackView;

  @UiThread
  public AddMonthCardSuccessActivity_ViewBinding(AddMonthCardSuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMonthCardSuccessActivity_ViewBinding(final AddMonthCardSuccessActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the member in that error.
    target.mTvGoodsExplain = Utils.findRequiredViewAsType(source, R.id.tv_goods_explain, "field 'mTvGoodsExplain'", TextView.class);
    target.mTvCurrentConsume = Utils.findRequiredViewAsType(source, R.id.tv_current_consume, "field 'mTvCurrentConsume'", TextView.class);
    target.mTvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'mTvWalletBalance'", TextView.class);
    target.mTvRechargeDate = Utils.findRequiredViewAsType(source, R.id.tv_recharge_date, "field 'mTvRechargeDate'", TextView.class);
    target.mTvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'mTvExpireTime'", TextView.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    View view;
    // The raw view is kept in chargeView as well as cast into the field, so unbind can still reach
    // it after the field is nulled.
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'mBtnCharge' and method 'onChargeClicked'");
    target.mBtnCharge = Utils.castView(view, R.id.btn_charge, "field 'mBtnCharge'", Button.class);
    chargeView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChargeClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_buy_member_ship_card, "field 'mIvBuyMemberShipCard' and method 'onBuyMemberShipCardClicked'");
    target.mIvBuyMemberShipCard = Utils.castView(view, R.id.iv_buy_member_ship_card, "field 'mIvBuyMemberShipCard'", ImageView.class);
    buyMemberShipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyMemberShipCardClicked();
      }
    });
    // The back button has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    titleBackView = view;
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
    AddMonthCardSuccessActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoodsExplain = null;
    target.mTvCurrentConsume = null;
    target.mTvWalletBalance = null;
    target.mTvRechargeDate = null;
    target.mTvExpireTime = null;
    target.mTvTitleMiddle = null;
    target.mFlRoot = null;
    target.mBtnCharge = null;
    target.mTvTitle = null;
    target.mIvBuyMemberShipCard = null;

    // The listeners are anonymous classes holding the activity, so detaching them stops the views
    // from keeping it reachable.
    chargeView.setOnClickListener(null);
    chargeView = null;
    buyMemberShipCardView.setOnClickListener(null);
    buyMemberShipCardView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
