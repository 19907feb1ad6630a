/*
 * Connects BuyRecordListActivity to its layout. The record list, swipe layout and title are looked
 * up by id into the activity's fields, and the title back icon gets a debounced click listener
 * that calls back. unbind clears those fields and the listener, and throws if called a second
 * time. The one-argument constructor searches the window's decor view, so the content view must be
 * set first.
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

public class BuyRecordListActivity_ViewBinding implements Unbinder {
  private BuyRecordListActivity target;

  /**
   * Kept only so unbind can remove the back listener, since the activity has no field for this
   * view.
   */
  private View viewTitleBack;

  @UiThread
  public BuyRecordListActivity_ViewBinding(BuyRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyRecordListActivity_ViewBinding(final BuyRecordListActivity target, View source) {
    this.target = target;

    View view;
    target.mRcRecordList = Utils.findRequiredViewAsType(source, R.id.rc_record_list, "field 'mRcRecordList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewTitleBack = view;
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
    BuyRecordListActivity target = this.target;
    // A null target means unbind already ran; clearing it first makes any repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcRecordList = null;
    target.mSwipeLayout = null;
    target.tvTitle = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
