/*
 * Connects ChargeStateOnceActivity's annotated fields and click methods to its views. The
 * constructor looks up each id under source, which defaults to the window's decor view, assigns
 * the field and attaches debouncing listeners that call back into the activity. unbind reverses
 * this by nulling the fields and detaching every listener. A second call to unbind throws.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ChargeStateOnceActivity_ViewBinding implements Unbinder {
  private ChargeStateOnceActivity target;

  /**
   * The click views are kept in their own fields so unbind can detach their listeners even though
   * some have no matching activity field.
   */
  private View viewFinishCharge;

  private View viewTitleBack;

  private View viewFaultRemoving;

  @UiThread
  public ChargeStateOnceActivity_ViewBinding(ChargeStateOnceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeStateOnceActivity_ViewBinding(final ChargeStateOnceActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field when the id is missing or the
    // view has the wrong type.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mTvChargeInfo = Utils.findRequiredViewAsType(source, R.id.tv_charge_info, "field 'mTvChargeInfo'", TextView.class);
    target.mTvChargeNumber = Utils.findRequiredViewAsType(source, R.id.tv_charge_number, "field 'mTvChargeNumber'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llCharge = Utils.findRequiredViewAsType(source, R.id.ll_charge, "field 'llCharge'", LinearLayout.class);
    // This view serves as both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_finish_charge, "field 'btnFinishCharge' and method 'onChargeFinishClicked'");
    target.btnFinishCharge = Utils.castView(view, R.id.btn_finish_charge, "field 'btnFinishCharge'", Button.class);
    viewFinishCharge = view;
    // Butter Knife's debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeFinishClicked();
      }
    });
    target.mTvCurrentCharging = Utils.findRequiredViewAsType(source, R.id.tv_current_charging, "field 'mTvCurrentCharging'", TextView.class);
    target.mTvFreezeBalance = Utils.findRequiredViewAsType(source, R.id.tv_freeze_balance, "field 'mTvFreezeBalance'", TextView.class);
    target.mRlFreezeMoney = Utils.findRequiredViewAsType(source, R.id.rl_freeze_money, "field 'mRlFreezeMoney'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fault_removing, "method 'onFaultRemovingClicked'");
    viewFaultRemoving = view;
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
    ChargeStateOnceActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mTvChargeInfo = null;
    target.mTvChargeNumber = null;
    target.mLlRoot = null;
    target.tvTime = null;
    target.llCharge = null;
    target.btnFinishCharge = null;
    target.mTvCurrentCharging = null;
    target.mTvFreezeBalance = null;
    target.mRlFreezeMoney = null;

    // Removing the listeners drops their references to the activity.
    viewFinishCharge.setOnClickListener(null);
    viewFinishCharge = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewFaultRemoving.setOnClickListener(null);
    viewFaultRemoving = null;
  }
}
