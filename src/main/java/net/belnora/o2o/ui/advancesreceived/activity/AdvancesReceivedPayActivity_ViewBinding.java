/*
 * Binds AdvancesReceivedPayActivity's title texts, list and refresh layout by ID, and routes
 * clicks on the title action and back icon to showHistory and back. The two clicked views are also
 * kept here, so unbind can detach their listeners after nulling the activity's fields. unbind
 * throws if it is called a second time.
 */
package net.belnora.o2o.ui.advancesreceived.activity;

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

public class AdvancesReceivedPayActivity_ViewBinding implements Unbinder {
  private AdvancesReceivedPayActivity target;

  private View titleRightView;
  private View backView;

  @UiThread
  public AdvancesReceivedPayActivity_ViewBinding(AdvancesReceivedPayActivity target) {
    // Searches from the window's decor view, so every ID must be in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancesReceivedPayActivity_ViewBinding(final AdvancesReceivedPayActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    // A missing ID throws IllegalStateException at bind time, quoting this description of the
    // field and method.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'showHistory'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so history opens once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHistory();
      }
    });
    target.mRvPropertyPay = Utils.findRequiredViewAsType(source, R.id.rv_property_pay, "field 'mRvPropertyPay'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // Bound only for its listener; the activity keeps no field for the back icon.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvancesReceivedPayActivity target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mTitleRightTv = null;
    target.mRvPropertyPay = null;
    target.mSwipeLayout = null;

    // The listeners hold the activity, so detaching them removes the views' references to it.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
