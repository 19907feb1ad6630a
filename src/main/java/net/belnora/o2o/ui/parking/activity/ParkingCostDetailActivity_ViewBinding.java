/*
 * Connects ParkingCostDetailActivity's title, refresh layout and list fields, and its back button,
 * to the layout, and releases them in unbind. When only the activity is given, lookups start from
 * its decor view. Each lookup requires the view to exist with the given type. A back click goes
 * through a debouncing listener before it reaches back().
 */
package net.belnora.o2o.ui.parking.activity;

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

public class ParkingCostDetailActivity_ViewBinding implements Unbinder {
  private ParkingCostDetailActivity target;

  private View viewBack;

  @UiThread
  public ParkingCostDetailActivity_ViewBinding(ParkingCostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingCostDetailActivity_ViewBinding(final ParkingCostDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDetailList = Utils.findRequiredViewAsType(source, R.id.rl_detail_list, "field 'mDetailList'", RecyclerView.class);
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
    ParkingCostDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mSwipeRefreshLayout = null;
    target.mDetailList = null;

    // Removing the listener drops the anonymous listener's hold on the activity; viewBack is kept
    // only for this step.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
