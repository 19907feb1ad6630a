/*
 * Finds the list, title and swipe layout of a CardChargeListActivity by id, assigns them to its
 * fields, and routes back-icon clicks through a debouncing listener to back. unbind nulls those
 * fields and removes the listener. A missing or mistyped view makes the constructor throw, and a
 * second unbind throws because target is already null.
 */
package net.belnora.o2o.ui.piles.activity.ICCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class CardChargeListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private CardChargeListActivity target;

  private View viewTitleBack;

  @UiThread
  public CardChargeListActivity_ViewBinding(CardChargeListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardChargeListActivity_ViewBinding(final CardChargeListActivity target, View source) {
    this.target = target;

    View view;
    target.mCahrgeList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mCahrgeList'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    // Held only so unbind can remove its click listener.
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardChargeListActivity target = this.target;
    // Guards against running unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCahrgeList = null;
    target.mTitle = null;
    target.mSwipeRefreshLayout = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
