/*
 * Binding for the fragment's two views: the constructor finds the required swipe layout and list
 * in the inflated source and assigns them to its fields, and unbind clears both.
 */
package net.belnora.o2o.ui.repair.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class RepairDealingFragment_ViewBinding implements Unbinder {
  private RepairDealingFragment target;

  @UiThread
  public RepairDealingFragment_ViewBinding(RepairDealingFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.suggest_list = Utils.findRequiredViewAsType(source, R.id.suggest_list_dealing, "field 'suggest_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDealingFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.suggest_list = null;
  }
}
