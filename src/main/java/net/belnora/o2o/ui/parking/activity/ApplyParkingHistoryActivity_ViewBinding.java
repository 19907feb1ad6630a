/*
 * Connects ApplyParkingHistoryActivity's annotated view fields and its back button to the layout,
 * and undoes this in unbind. The one-argument constructor searches the window's decor view. Each
 * lookup requires the view to exist and to have the given type. Only one click handler is set, so
 * viewBack is the only view kept for later cleanup.
 */
package net.belnora.o2o.ui.parking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ApplyParkingHistoryActivity_ViewBinding implements Unbinder {
  private ApplyParkingHistoryActivity target;

  private View viewBack;

  @UiThread
  public ApplyParkingHistoryActivity_ViewBinding(ApplyParkingHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyParkingHistoryActivity_ViewBinding(final ApplyParkingHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls back() once.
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
    ApplyParkingHistoryActivity target = this.target;
    // unbind may run only once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.tlTab = null;
    target.rvList = null;
    target.swipeLayout = null;

    // Removing the listener also drops the anonymous listener's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
