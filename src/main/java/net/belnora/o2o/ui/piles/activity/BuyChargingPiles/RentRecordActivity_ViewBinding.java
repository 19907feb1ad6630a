/*
 * Binds the views of a RentRecordActivity's layout into its fields and wires the title back icon
 * to its back method, then undoes both in unbind. The one-argument constructor searches the
 * activity's window decor view, and the two-argument one looks up each required view by id. A
 * lookup throws if the view is missing or has another type. unbind may run once; a second call
 * throws because target is already null.
 */
package net.belnora.o2o.ui.piles.activity.BuyChargingPiles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class RentRecordActivity_ViewBinding implements Unbinder {
  private RentRecordActivity target;

  /**
   * Kept only so unbind can detach the click listener installed on the back icon.
   */
  private View viewTitleBack;

  @UiThread
  public RentRecordActivity_ViewBinding(RentRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentRecordActivity_ViewBinding(final RentRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mRcRecordList = Utils.findRequiredViewAsType(source, R.id.rc_record_list, "field 'mRcRecordList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewTitleBack = view;
    // The debouncing listener ignores a click that follows right after another, so a quick double
    // tap calls back() once.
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
    RentRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.mRcRecordList = null;
    target.mSwipeLayout = null;
    target.tvTitle = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
