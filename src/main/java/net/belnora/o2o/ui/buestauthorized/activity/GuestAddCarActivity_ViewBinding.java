/*
 * Connects GuestAddCarActivity's view fields to the views with matching ids under a root view. It
 * routes clicks on rl_common and rl_new_energy to onViewClicked and clicks on iv_title_back to
 * back. unbind reverses all of this and may run only once; after it, the activity's view fields
 * are null. The Utils.findRequired lookups throw if a view is missing or of the wrong type, naming
 * the field in the message.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class GuestAddCarActivity_ViewBinding implements Unbinder {
  private GuestAddCarActivity target;

  private View rlCommonView;
  private View rlNewEnergyView;
  private View backView;

  @UiThread
  public GuestAddCarActivity_ViewBinding(GuestAddCarActivity target) {
    // Without an explicit root, the lookup starts at the activity window's decor view, so any view
    // in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestAddCarActivity_ViewBinding(final GuestAddCarActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitle'", TextView.class);
    target.mCarLayout = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'mCarLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Views that get click listeners are kept in fields so unbind can remove those listeners
    // later. rl_common and rl_new_energy also fill fields on the activity.
    view = Utils.findRequiredView(source, R.id.rl_common, "field 'rlCommon' and method 'onViewClicked'");
    target.rlCommon = Utils.castView(view, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
    rlCommonView = view;
    // Butter Knife's DebouncingOnClickListener filters out repeated clicks that arrive in quick
    // succession before passing the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_energy, "field 'rlNewEnergy' and method 'onViewClicked'");
    target.rlNewEnergy = Utils.castView(view, R.id.rl_new_energy, "field 'rlNewEnergy'", RelativeLayout.class);
    rlNewEnergyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    target.tvNewEnergy = Utils.findRequiredViewAsType(source, R.id.tv_new_energy, "field 'tvNewEnergy'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // The back button is bound only for its click, so it has no field on the activity.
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
    GuestAddCarActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCarLayout = null;
    target.mRecyclerView = null;
    target.rlCommon = null;
    target.rlNewEnergy = null;
    target.tvCommon = null;
    target.tvNewEnergy = null;
    target.view1 = null;
    target.tv1 = null;

    // Clearing the listeners removes the anonymous listeners from the views; those listeners hold
    // a reference to the activity.
    rlCommonView.setOnClickListener(null);
    rlCommonView = null;
    rlNewEnergyView.setOnClickListener(null);
    rlNewEnergyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
