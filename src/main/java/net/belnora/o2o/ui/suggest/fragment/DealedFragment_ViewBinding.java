/*
 * Fills the fragment's list and swipe-layout fields from the inflated view by id, and sets them
 * back to null on unbind.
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

public class DealedFragment_ViewBinding implements Unbinder {
  private DealedFragment fragment;

  @UiThread
  public DealedFragment_ViewBinding(DealedFragment fragment, View source) {
    this.fragment = fragment;

    fragment.suggest_list_deaed = Utils.findRequiredViewAsType(source, R.id.suggest_list_deaed, "field 'suggest_list_deaed'", RecyclerView.class);
    fragment.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealedFragment target = fragment;
    // The fragment reference is cleared on the first unbind, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.suggest_list_deaed = null;
    target.swipeLayout = null;
  }
}
