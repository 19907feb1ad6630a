/*
 * Connects the views in ChooseMonthChargeActivity's layout to that activity's fields and sends
 * three clicks to its handler methods; unbind undoes both. The one-argument constructor passes the
 * window's decor view to the two-argument one, which looks up each view by id, casting it to the
 * field's type where there is a field, and installs click listeners that call the activity. Each
 * clickable view is also kept in a field here, so that unbind can remove its listener later.
 * unbind can run once per binding: it clears target first, so a second call throws.
 */
package net.belnora.o2o.ui.piles.activity.portInQRCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ChooseMonthChargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and unbind checks that null to detect
   * that the bindings were already cleared.
   */
  private ChooseMonthChargeActivity target;

  private View viewChargeMonth;

  private View viewBack;

  private View viewSwitchPort;

  @UiThread
  public ChooseMonthChargeActivity_ViewBinding(ChooseMonthChargeActivity target) {
    // Uses the decor view as the root, so every id is searched across the whole window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMonthChargeActivity_ViewBinding(final ChooseMonthChargeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.tvChargeName = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tvChargeName'", TextView.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvUsefulTime = Utils.findRequiredViewAsType(source, R.id.tv_useful_time, "field 'mTvUsefulTime'", TextView.class);
    // This one view becomes both the btnChargeMonth field and the click source for
    // onChargeMonthBtnClick. The description string is what the error names if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_charge_month, "field 'btnChargeMonth' and method 'onChargeMonthBtnClick'");
    target.btnChargeMonth = Utils.castView(view, R.id.btn_charge_month, "field 'btnChargeMonth'", Button.class);
    viewChargeMonth = view;
    // DebouncingOnClickListener drops a rapid repeat click, so one tap does not reach
    // onChargeMonthBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeMonthBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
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
    ChooseMonthChargeActivity target = this.target;
    // Reading the field into a local and nulling it before anything else makes the method refuse a
    // second call rather than clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvChargeName = null;
    target.tvPort = null;
    target.mTvPrice = null;
    target.mTvUsefulTime = null;
    target.btnChargeMonth = null;

    // Removing each listener releases the anonymous listener, which holds the activity passed to
    // the constructor.
    viewChargeMonth.setOnClickListener(null);
    viewChargeMonth = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSwitchPort.setOnClickListener(null);
    viewSwitchPort = null;
  }
}
