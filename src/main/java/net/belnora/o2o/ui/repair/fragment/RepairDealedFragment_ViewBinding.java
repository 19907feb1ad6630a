/*
 * Fills the fragment's RecyclerView and SwipeRefreshLayout fields from the inflated view, and
 * Butter Knife throws if either id is missing or has the wrong type. unbind clears both fields and
 * may run only once.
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

public class RepairDealedFragment_ViewBinding implements Unbinder {
  private RepairDealedFragment target;

  @UiThread
  public RepairDealedFragment_ViewBinding(RepairDealedFragment target, View source) {
    this.target = target;

    target.suggest_list_deaed = Utils.findRequiredViewAsType(source, R.id.suggest_list_deaed, "field 'suggest_list_deaed'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDealedFragment target = this.target;
    // target is nulled below, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggest_list_deaed = null;
    target.swipeLayout = null;
  }
}
