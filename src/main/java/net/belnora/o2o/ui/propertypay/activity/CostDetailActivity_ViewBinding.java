/*
 * Wires CostDetailActivity's annotated views and click methods. The constructor finds each
 * required view by id under source and stores it in the activity's field. It also hooks
 * title_right_tv to changeCostType and iv_title_back to back. unbind reverses this by nulling the
 * fields and removing both listeners. The binding holds the target and the two clickable views
 * between those calls.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class CostDetailActivity_ViewBinding implements Unbinder {
  private CostDetailActivity target;

  private View titleRightView;

  private View backView;

  @UiThread
  public CostDetailActivity_ViewBinding(CostDetailActivity target) {
    // With no source given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostDetailActivity_ViewBinding(final CostDetailActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws with the given description when the id is
    // missing or the view has another type.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDetailList = Utils.findRequiredViewAsType(source, R.id.rl_detail_list, "field 'mDetailList'", RecyclerView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    // title_right_tv backs both a field and a click method. It is found once and then cast, and
    // the message names both uses.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvTitleRight' and method 'changeCostType'");
    target.tvTitleRight = Utils.castView(view, R.id.title_right_tv, "field 'tvTitleRight'", TextView.class);
    // Kept so unbind can clear its listener.
    titleRightView = view;
    // Butter Knife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession
    // before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCostType();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CostDetailActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mSwipeRefreshLayout = null;
    target.mDetailList = null;
    target.mTitleLayout = null;
    target.tvTitleRight = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
