/*
 * Looks up the fragment's RecyclerView and swipe-refresh layout by id in the inflated source view
 * and assigns them to the fragment's fields. unbind() sets those fields to null. The constructor
 * runs on the UI thread, and unbind may run only once, because it clears target and a second call
 * throws.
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

public class RepairDealMissFragment_ViewBinding implements Unbinder {
  private RepairDealMissFragment target;

  @UiThread
  public RepairDealMissFragment_ViewBinding(RepairDealMissFragment target, View source) {
    this.target = target;

    // Missing ids or a wrong view type fail here with the quoted field description.
    target.suggest_list = Utils.findRequiredViewAsType(source, R.id.suggest_list_dealmiss, "field 'suggest_list'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDealMissFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggest_list = null;
    target.swipeLayout = null;
  }
}
