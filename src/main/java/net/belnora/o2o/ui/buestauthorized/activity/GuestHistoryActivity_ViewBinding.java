/*
 * Binds the title, the history RecyclerView, its SwipeRefreshLayout and a SpinnerView onto
 * GuestHistoryActivity fields, and sends debounced clicks on the title back button to back(). Any
 * missing view, or one of the wrong type, throws during construction. unbind() clears the fields
 * and the listener, and it may run only once.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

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
import net.belnora.o2o.view.spinner.SpinnerView;

public class GuestHistoryActivity_ViewBinding implements Unbinder {
  private GuestHistoryActivity target;

  private View viewTitleBack;

  @UiThread
  public GuestHistoryActivity_ViewBinding(GuestHistoryActivity target) {
    // Looks up views from the window's decor view, so the activity's layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestHistoryActivity_ViewBinding(final GuestHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mSpinnerView = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinnerView'", SpinnerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewTitleBack = view;
    // Repeated taps are suppressed until the main thread has run the debouncer's re-enable, so
    // back() runs once per burst.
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
    GuestHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() call throw IllegalStateException in the guard
    // above.
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.mSpinnerView = null;

    // Removing the listener stops the button from calling back() on an activity that is being torn
    // down.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
