/*
 * Assigns the title text, the history RecyclerView and the SwipeRefreshLayout of a
 * ChargePayHistoryActivity, and connects back-arrow clicks to its back method through a debouncing
 * listener. All four ids are required. unbind nulls the three fields, detaches the listener and
 * throws if the binding was already cleared.
 */
package net.belnora.o2o.ui.piles.activity;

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

public class ChargePayHistoryActivity_ViewBinding implements Unbinder {
  private ChargePayHistoryActivity target;

  private View viewBack;

  @UiThread
  public ChargePayHistoryActivity_ViewBinding(ChargePayHistoryActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargePayHistoryActivity_ViewBinding(final ChargePayHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mRvPayList = Utils.findRequiredViewAsType(source, R.id.rv_history_pay_list, "field 'mRvPayList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewBack = view;
    // This debounce runs before the activity's own isFastClick check in back.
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
    // Reading and nulling target first makes any later unbind call fail with
    // IllegalStateException.
    ChargePayHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mRvPayList = null;
    target.mSwipeLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
