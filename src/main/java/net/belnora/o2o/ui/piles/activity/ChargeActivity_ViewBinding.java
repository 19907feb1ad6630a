/*
 * Binds the views of a ChargeActivity layout into the activity's fields and wires two clicks to
 * its chargeNow and back methods, then undoes both in unbind. Every lookup is required and fails
 * when an id is absent or has another view type. unbind may run only once.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the binding as cleared.
   */
  private ChargeActivity target;

  /**
   * Kept so unbind can detach the click listener from the charge button.
   */
  private View viewChargeNow;

  /**
   * Kept so unbind can detach the click listener from the title back arrow.
   */
  private View viewBack;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvChargeDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_charge_device_name, "field 'mTvChargeDeviceName'", TextView.class);
    target.mRcChargeList = Utils.findRequiredViewAsType(source, R.id.rc_charge_list, "field 'mRcChargeList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    // One lookup serves both the btnCharge field and the chargeNow handler; castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'chargeNow'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", Button.class);
    viewChargeNow = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap does not run chargeNow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chargeNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChargeDeviceName = null;
    target.mRcChargeList = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.rlRoot = null;
    target.btnCharge = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    viewChargeNow.setOnClickListener(null);
    viewChargeNow = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
