/*
 * Binds the title and tip TextViews onto GuestSuccessActivity and wires two buttons through
 * debouncing listeners: the title back button calls back() and btn_history calls toHistory().
 * Missing views throw during construction. unbind() clears the fields and detaches both listeners,
 * and a second call throws.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class GuestSuccessActivity_ViewBinding implements Unbinder {
  private GuestSuccessActivity target;

  private View viewTitleBack;

  /**
   * Held, like viewTitleBack, only so that unbind() can remove its click listener.
   */
  private View viewHistory;

  @UiThread
  public GuestSuccessActivity_ViewBinding(GuestSuccessActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestSuccessActivity_ViewBinding(final GuestSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The variable view is reused for the second button, so the first button must be saved in
    // viewTitleBack before this reassignment.
    view = Utils.findRequiredView(source, R.id.btn_history, "method 'toHistory'");
    viewHistory = view;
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
    GuestSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line any further unbind() call fails the null check above.
    this.target = null;

    target.tvTitle = null;
    target.tv_tip = null;

    // Both listeners capture the activity. Removing them means neither button can call into it
    // after unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
  }
}
