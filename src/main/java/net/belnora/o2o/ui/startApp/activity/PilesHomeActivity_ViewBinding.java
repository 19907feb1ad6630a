/*
 * Connects PilesHomeActivity's fields and click handlers to the views of a layout tree, and later
 * detaches them. The constructor fills ten fields. It gives eight views debouncing listeners:
 * back, the title's right-hand text, the input-number row, the charge icon, the earn-money icon,
 * the customer-service call icon, the safe-charging icon and the my-charge row, each calling its
 * own method on the activity. The binding stores each clickable view in its own field. unbind
 * nulls the activity's fields first and then uses those stored references to remove the eight
 * listeners.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.ui.startApp.view.StrongerBanner;

public class PilesHomeActivity_ViewBinding implements Unbinder {
  private PilesHomeActivity target;

  /**
   * Each of the eight references below belongs to one clickable view and is used only in unbind.
   */
  private View backView;

  private View titleRightView;

  private View inputNumView;

  private View chargeView;

  private View earnMoneyView;

  /**
   * The customer-service, safe-charging and my-charge views have no activity field, so these
   * references are the only handles to them.
   */
  private View customServiceCallView;

  private View safeChargeUnderstandingView;

  private View myChargeView;

  @UiThread
  public PilesHomeActivity_ViewBinding(PilesHomeActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PilesHomeActivity_ViewBinding(final PilesHomeActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once, cast into ivBack and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Title text is bound without a click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    // The title's right-hand text opens skipToMyVillage.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvRight' and method 'skipToMyVillage'");
    target.tvRight = Utils.castView(view, R.id.title_right_tv, "field 'tvRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToMyVillage();
      }
    });
    // The generic id rv_list ends up in rvCharging; the view under it must be a RecyclerView or
    // the cast throws.
    target.rvCharging = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvCharging'", RecyclerView.class);
    // The input-number row is clickable, but its icon imgvInputNum is bound below without a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_input_num, "field 'llInputNum' and method 'skipToInputNum'");
    target.llInputNum = Utils.castView(view, R.id.ll_input_num, "field 'llInputNum'", LinearLayout.class);
    inputNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToInputNum();
      }
    });
    // The field is imgvCharge but the id is iv_charge; the view's tap calls skipToCharge.
    view = Utils.findRequiredView(source, R.id.iv_charge, "field 'imgvCharge' and method 'skipToCharge'");
    target.imgvCharge = Utils.castView(view, R.id.iv_charge, "field 'imgvCharge'", ImageView.class);
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToCharge();
      }
    });
    target.imgvInputNum = Utils.findRequiredViewAsType(source, R.id.imgv_input_num, "field 'imgvInputNum'", ImageView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    // Must be a StrongerBanner, the project's own banner view, or the cast throws.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", StrongerBanner.class);
    // The earn-money icon is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_earn_money, "field 'mIvEarnMoney' and method 'onEarnMoneyClicked'");
    target.mIvEarnMoney = Utils.castView(view, R.id.iv_earn_money, "field 'mIvEarnMoney'", ImageView.class);
    earnMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEarnMoneyClicked();
      }
    });
    // Only the handler is bound; the activity gets no field for the call icon.
    view = Utils.findRequiredView(source, R.id.iv_call_custom_service, "method 'onCustomServiceCallClick'");
    customServiceCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCustomServiceCallClick();
      }
    });
    // Only the handler is bound for the safe-charging icon.
    view = Utils.findRequiredView(source, R.id.iv_safe_charge_understanding, "method 'onSafeChargeUnderstandingClicked'");
    safeChargeUnderstandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSafeChargeUnderstandingClicked();
      }
    });
    // Only the handler is bound for the my-charge row.
    view = Utils.findRequiredView(source, R.id.ll_my_charge, "method 'skipToMyCharge'");
    myChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToMyCharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PilesHomeActivity target = this.target;
    // Reading and then clearing the target makes a second unbind throw before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the binding's own view references stay valid
    // until their listener is gone.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvCharging = null;
    target.llInputNum = null;
    target.imgvCharge = null;
    target.imgvInputNum = null;
    target.mLlRoot = null;
    target.mBanner = null;
    target.mIvEarnMoney = null;

    // Every listener is removed so that none of the eight views keeps the unbound activity
    // reachable.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    inputNumView.setOnClickListener(null);
    inputNumView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    earnMoneyView.setOnClickListener(null);
    earnMoneyView = null;
    customServiceCallView.setOnClickListener(null);
    customServiceCallView = null;
    safeChargeUnderstandingView.setOnClickListener(null);
    safeChargeUnderstandingView = null;
    myChargeView.setOnClickListener(null);
    myChargeView = null;
  }
}
