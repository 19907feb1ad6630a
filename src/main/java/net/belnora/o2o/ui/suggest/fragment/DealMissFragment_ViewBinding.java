/*
 * Butter Knife view binding for the suggestion list fragment: the constructor finds the
 * RecyclerView and SwipeRefreshLayout by id in the given root view and assigns them to the
 * fragment's fields, failing if either is missing or of the wrong type.
 */
package net.belnora.o2o.ui.suggest.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class DealMissFragment_ViewBinding implements Unbinder {
  private DealMissFragment target;

  @UiThread
  public DealMissFragment_ViewBinding(DealMissFragment target, View source) {
    this.target = target;

    target.suggest_list = Utils.findRequiredViewAsType(source, R.id.suggest_list_dealmiss, "field 'suggest_list'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealMissFragment target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggest_list = null;
    target.swipeLayout = null;
  }
}
