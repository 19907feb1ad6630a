/*
 * Binds four views of the history layout onto ApplyForHistoryActivity. It also wires the title
 * back button and the tv_apply_for view to its back and toHistory methods through debounced click
 * listeners. unbind clears the target's fields and detaches both listeners, and throws if called
 * again.
 */
package net.belnora.o2o.ui.villagein.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ApplyForHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private ApplyForHistoryActivity target;

  private View titleBackView;

  private View applyForView;

  @UiThread
  public ApplyForHistoryActivity_ViewBinding(ApplyForHistoryActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForHistoryActivity_ViewBinding(final ApplyForHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mRlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'mRlHistory'", RecyclerView.class);
    // Only the click is bound for this view; the reference is kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_for, "method 'toHistory'");
    applyForView = view;
    // Debounced, so rapid taps on tv_apply_for call toHistory once per main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForHistoryActivity target = this.target;
    // A second call finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.mSwipeRefreshLayout = null;
    target.mTvTitleMiddle = null;
    target.mRlHistory = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    applyForView.setOnClickListener(null);
    applyForView = null;
  }
}
