/*
 * Binds the fragment's three view fields, in its constructor, to views found by id under the given
 * root, and sets them back to null in unbind. The target is cleared on the first unbind, so a
 * second call throws IllegalStateException.
 */
package net.belnora.o2o.ui.suggest.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class DealMissCompleteFragment_ViewBinding implements Unbinder {
  private DealMissCompleteFragment target;

  @UiThread
  public DealMissCompleteFragment_ViewBinding(DealMissCompleteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type, naming the field in
    // its message.
    target.suggest_list = Utils.findRequiredViewAsType(source, R.id.suggest_list_dealing, "field 'suggest_list'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_dealing, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.suggestHint = Utils.findRequiredViewAsType(source, R.id.suggest_hint, "field 'suggestHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealMissCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggest_list = null;
    target.swipeLayout = null;
    target.suggestHint = null;
  }
}
