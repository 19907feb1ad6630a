/*
 * Connects the three TextViews in MonthChargeFromQRCodeActivity's layout to its fields and routes
 * the back, charge-month and switch-port clicks to its handlers; unbind reverses this. The
 * one-argument constructor uses the window's decor view as the root. The charge-month button is
 * bound here only as a click source, with no field. Each clickable view is kept in a field so
 * unbind can remove its listener. unbind nulls target first, so a second call throws.
 */
package net.belnora.o2o.ui.piles.activity.portInQRCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class MonthChargeFromQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MonthChargeFromQRCodeActivity target;

  private View viewBack;

  private View viewChargeMonth;

  private View viewSwitchPort;

  @UiThread
  public MonthChargeFromQRCodeActivity_ViewBinding(MonthChargeFromQRCodeActivity target) {
    // The decor view root lets ids be found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthChargeFromQRCodeActivity_ViewBinding(final MonthChargeFromQRCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.tvChargeName = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tvChargeName'", TextView.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    // The description string names the missing method binding if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    viewBack = view;
    // Debouncing suppresses a rapid second click, so a tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge_month, "method 'onChargeMonthBtnClick'");
    viewChargeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeMonthBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_port, "method 'switchPort'");
    viewSwitchPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchPort(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthChargeFromQRCodeActivity target = this.target;
    // The check-then-null order makes a repeated unbind throw instead of dereferencing views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvChargeName = null;
    target.tvPort = null;

    // Clearing listeners releases the anonymous listeners, which hold the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChargeMonth.setOnClickListener(null);
    viewChargeMonth = null;
    viewSwitchPort.setOnClickListener(null);
    viewSwitchPort = null;
  }
}
