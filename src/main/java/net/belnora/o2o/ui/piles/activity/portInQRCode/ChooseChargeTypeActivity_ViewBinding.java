/*
 * Binds the charge-type screen's title, pile info and two charge buttons to the activity's fields.
 * It routes clicks on the month button, once button, title back and switch-port views to the
 * matching activity methods. Each view is looked up by id under a root view, and the constructor
 * fails at once if one is missing. The four clickable views are kept so `unbind` can detach their
 * listeners once, after which the activity's bound fields are null.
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

public class ChooseChargeTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until `unbind`; a null value here makes a repeated `unbind` throw.
   */
  private ChooseChargeTypeActivity target;

  private View viewBtnChargeMonth;

  private View viewBtnChargeOnce;

  /**
   * The back and switch-port views have no activity field, so these references are the only way to
   * reach them when unbinding.
   */
  private View viewTitleBack;

  private View viewSwitchPort;

  @UiThread
  public ChooseChargeTypeActivity_ViewBinding(ChooseChargeTypeActivity target) {
    // Uses the decor view as the root, so lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseChargeTypeActivity_ViewBinding(final ChooseChargeTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with the quoted field description, if the id is absent or not a `TextView`.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.tvChargeName = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tvChargeName'", TextView.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvUsefulTime = Utils.findRequiredViewAsType(source, R.id.tv_useful_time, "field 'mTvUsefulTime'", TextView.class);
    // One lookup feeds both the field and the click handler; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_charge_month, "field 'btnChargeMonth' and method 'onChargeMonthBtnClick'");
    target.btnChargeMonth = Utils.castView(view, R.id.btn_charge_month, "field 'btnChargeMonth'", Button.class);
    viewBtnChargeMonth = view;
    // Debounced, so a quick second tap does not start the month flow twice. The clicked view is
    // passed on to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeMonthBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge_once, "field 'btnChargeOnce' and method 'onChargeOnceBtnClick'");
    target.btnChargeOnce = Utils.castView(view, R.id.btn_charge_once, "field 'btnChargeOnce'", Button.class);
    viewBtnChargeOnce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeOnceBtnClick(v);
      }
    });
    // Only the handler is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    // Clicks go to `switchPort`, which does nothing when `PilesState` holds no order id.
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
    ChooseChargeTypeActivity target = this.target;
    // Guards against a second `unbind`, since the fields below would already be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard holds even if a later step fails.
    this.target = null;

    target.tvTitle = null;
    target.tvChargeName = null;
    target.tvPort = null;
    target.mTvPrice = null;
    target.mTvUsefulTime = null;
    target.btnChargeMonth = null;
    target.btnChargeOnce = null;

    // Listeners are removed so the views no longer hold handlers that call into the finished
    // activity.
    viewBtnChargeMonth.setOnClickListener(null);
    viewBtnChargeMonth = null;
    viewBtnChargeOnce.setOnClickListener(null);
    viewBtnChargeOnce = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSwitchPort.setOnClickListener(null);
    viewSwitchPort = null;
  }
}
