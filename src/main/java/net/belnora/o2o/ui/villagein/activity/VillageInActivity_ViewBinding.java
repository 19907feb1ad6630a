/*
 * Binds VillageInActivity's views and click handlers. The constructor finds each required view
 * under the given root, stores views in the activity's fields, and sets debouncing listeners that
 * call the activity's back, menu, add and history methods. unbind undoes both steps.
 */
package net.belnora.o2o.ui.villagein.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class VillageInActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private VillageInActivity target;

  /**
   * These view fields are kept only so that unbind can remove their click listeners.
   */
  private View titleBackView;

  private View titleRightView;

  private View addVillageMainView;

  private View addVillagesView;

  private View historyView;

  @UiThread
  public VillageInActivity_ViewBinding(VillageInActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageInActivity_ViewBinding(final VillageInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    titleBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'toHistory'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_village_main, "field 'tvAdd' and method 'addVillage'");
    target.tvAdd = Utils.castView(view, R.id.tv_add_village_main, "field 'tvAdd'", TextView.class);
    addVillageMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addVillage();
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_village_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeBackLayout'", SwipeRefreshLayout.class);
    // These two views get only a click binding, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_add_villages, "method 'toAddVillage'");
    addVillagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddVillage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'toHistorys'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHistorys();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageInActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and detaching the listeners means neither the activity nor this binding
    // keeps the views alive.
    target.ivBack = null;
    target.mTvTitleMiddle = null;
    target.mTitleRightTv = null;
    target.tvAdd = null;
    target.empty = null;
    target.mRecyclerView = null;
    target.mSwipeBackLayout = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    addVillageMainView.setOnClickListener(null);
    addVillageMainView = null;
    addVillagesView.setOnClickListener(null);
    addVillagesView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
