/*
 * Connects ChargeStateActivity's annotated fields to views in its layout and routes four clickable
 * views to its handler methods through debouncing listeners. The constructor looks up every view
 * by id, and each required lookup throws if the id is missing or has the wrong type. unbind
 * reverses this: it clears the fields, detaches the listeners and can run only once.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ChargeStateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private ChargeStateActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewTitleBack;

  private View viewFinishCharge;

  private View viewCard;

  private View viewFaultRemoving;

  @UiThread
  public ChargeStateActivity_ViewBinding(ChargeStateActivity target) {
    // Without an explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeStateActivity_ViewBinding(final ChargeStateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.mTvCardDate = Utils.findRequiredViewAsType(source, R.id.tv_card_date, "field 'mTvCardDate'", TextView.class);
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mTvCommunity'", TextView.class);
    target.mTvChargeNumber = Utils.findRequiredViewAsType(source, R.id.tv_charge_number, "field 'mTvChargeNumber'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvChargeName = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'mTvChargeName'", TextView.class);
    target.mTvChargeNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_charge_number2, "field 'mTvChargeNumber2'", TextView.class);
    target.mTvChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'mTvChargeTime'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    target.charPerson = Utils.findRequiredViewAsType(source, R.id.tv_charge_person, "field 'charPerson'", TextView.class);
    // The finish button is both a field and a click target, so it is found once, cast to Button
    // and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_finish_charge, "field 'btnFinishCharge' and method 'onChargeFinishClicked'");
    target.btnFinishCharge = Utils.castView(view, R.id.btn_finish_charge, "field 'btnFinishCharge'", Button.class);
    viewFinishCharge = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do not
    // run onChargeFinishClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeFinishClicked();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The back, card and fault views are click targets only and are not assigned to activity
    // fields.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card, "method 'pay'");
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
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
    ChargeStateActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mTvCardDate = null;
    target.mTvCommunity = null;
    target.mTvChargeNumber = null;
    target.mTvState = null;
    target.mTvChargeName = null;
    target.mTvChargeNumber2 = null;
    target.mTvChargeTime = null;
    target.rlRoot = null;
    target.charPerson = null;
    target.btnFinishCharge = null;
    target.tvTip = null;

    // Detaching the listeners stops the views from keeping the activity reachable through their
    // callbacks.
    viewFinishCharge.setOnClickListener(null);
    viewFinishCharge = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewFaultRemoving.setOnClickListener(null);
    viewFaultRemoving = null;
  }
}
