/*
 * Binds the three view fields of PeripheralServiceActivity and wires the back arrow to back().
 * Each view is looked up by id in the given root, and the lookup fails if a view is missing or has
 * the wrong type. unbind clears those fields and the click listener, and it can run only once.
 */
package net.belnora.o2o.ui.peripheralservice.activity;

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

public class PeripheralServiceActivity_ViewBinding implements Unbinder {
  private PeripheralServiceActivity target;

  /**
   * Kept so that unbind can remove the click listener it was given.
   */
  private View titleBackView;

  @UiThread
  public PeripheralServiceActivity_ViewBinding(PeripheralServiceActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeripheralServiceActivity_ViewBinding(final PeripheralServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mRvPayList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvPayList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls back(), which finishes the activity.
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeripheralServiceActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mRvPayList = null;
    target.mSwipeLayout = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
