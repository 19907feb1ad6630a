/*
 * Wires AddVillageActivity's annotated fields to views found by id under a root view, and routes
 * taps on the back icon to its back method; unbind reverses this. The one-argument constructor
 * uses the window's decor view as the root, so it has to run after the activity's content view is
 * set. findRequiredViewAsType fails when an id is missing or has another view type, so these
 * lookups must change together with the layout.
 */
package net.belnora.o2o.ui.villagein.activity;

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
import net.belnora.o2o.view.SearchView;

public class AddVillageActivity_ViewBinding implements Unbinder {
  private AddVillageActivity target;

  private View backView;

  @UiThread
  public AddVillageActivity_ViewBinding(AddVillageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVillageActivity_ViewBinding(final AddVillageActivity target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mEtSerachCommunity = Utils.findRequiredViewAsType(source, R.id.et_serach_community, "field 'mEtSerachCommunity'", SearchView.class);
    target.mRlVillageList = Utils.findRequiredViewAsType(source, R.id.rl_village_list, "field 'mRlVillageList'", RecyclerView.class);
    target.mSelestList = Utils.findRequiredViewAsType(source, R.id.rl_select_list, "field 'mSelestList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    backView = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    // The debouncing listener drops further clicks that arrive before the main thread has handled
    // the first, on top of the isFastClick check inside back.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVillageActivity target = this.target;
    // A second unbind throws, because the first one clears target; nulling the fields lets the
    // views go with the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTvTitleMiddle = null;
    target.mEtSerachCommunity = null;
    target.mRlVillageList = null;
    target.mSelestList = null;
    target.mSwipeRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
