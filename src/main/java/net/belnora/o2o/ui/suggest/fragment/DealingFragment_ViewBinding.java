/*
 * Finds DealingFragment's swipe layout, list and content container by id in the inflated view and
 * assigns them to its fields, then nulls them on unbind. findRequiredViewAsType fails with the
 * quoted field name when a view is missing or has the wrong type.
 */
package net.belnora.o2o.ui.suggest.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class DealingFragment_ViewBinding implements Unbinder {
  private DealingFragment target;

  @UiThread
  public DealingFragment_ViewBinding(DealingFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_dealing, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.suggest_list = Utils.findRequiredViewAsType(source, R.id.suggest_list_dealing, "field 'suggest_list'", RecyclerView.class);
    target.ll_content_dealing = Utils.findRequiredViewAsType(source, R.id.ll_content_dealing, "field 'll_content_dealing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealingFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.suggest_list = null;
    target.ll_content_dealing = null;
  }
}
