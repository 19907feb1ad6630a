/*
 * Binds RentDetailActivity's four text views and its back and rebuy click handlers from a root
 * view, and releases them again in unbind.
 */
package net.belnora.o2o.ui.piles.activity.BuyChargingPiles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class RentDetailActivity_ViewBinding implements Unbinder {
  private RentDetailActivity target;

  /**
   * Kept so unbind can remove the listeners from these views.
   */
  private View backView;

  private View rebuyView;

  @UiThread
  public RentDetailActivity_ViewBinding(RentDetailActivity target) {
    // The window's decor view is the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentDetailActivity_ViewBinding(final RentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookups fail with the quoted description when an id is missing or has the wrong view type.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'mTvRentTime'", TextView.class);
    target.mTvEnterAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_account_time, "field 'mTvEnterAccountTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backView = view;
    // Debounced listeners drop rapid repeated taps before calling back() or onRebuyClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebuy, "method 'onRebuyClicked'");
    rebuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRebuyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvRentTime = null;
    target.mTvEnterAccountTime = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    rebuyView.setOnClickListener(null);
    rebuyView = null;
  }
}
