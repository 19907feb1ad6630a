/*
 * Looks up the fragment's swipe-refresh layout, RecyclerView and hint TextView in the inflated
 * source view and assigns them to the fragment's fields. unbind() later sets those fields to null.
 * The constructor runs on the UI thread, and unbind may run only once, because it clears target
 * and a second call throws.
 */
package net.belnora.o2o.ui.repair.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class RepairDealMissCompleteFragment_ViewBinding implements Unbinder {
  private RepairDealMissCompleteFragment target;

  @UiThread
  public RepairDealMissCompleteFragment_ViewBinding(RepairDealMissCompleteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or has
    // another view type, so a layout mismatch shows up at bind time rather than later as a null
    // field.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.suggest_list = Utils.findRequiredViewAsType(source, R.id.suggest_list_dealing, "field 'suggest_list'", RecyclerView.class);
    target.repairHint = Utils.findRequiredViewAsType(source, R.id.repair_hint, "field 'repairHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDealMissCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.suggest_list = null;
    target.repairHint = null;
  }
}
