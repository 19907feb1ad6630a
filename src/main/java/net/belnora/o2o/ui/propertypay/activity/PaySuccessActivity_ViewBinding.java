/*
 * Binds PaySuccessActivity's title, history text and detail text, and routes clicks on history,
 * detail and the back button to toHistory, toDetail and back. Each clickable view is also kept
 * here so that unbind can remove its listener before dropping it. unbind clears the three activity
 * fields and throws IllegalStateException if it is called a second time.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View historyView;

  private View detailView;

  private View backView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches from the decor view, so the layout must already be set, or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    // The description string goes into the exception thrown when tv_history is missing or is not a
    // TextView.
    View view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'toHistory'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    this.historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toHistory();
        }
      });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'toDetail'");
    target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    this.detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toDetail();
        }
      });
    // The back button has no field, so backView is the only reference kept for clearing its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    this.backView = view;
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
    PaySuccessActivity paySuccessActivity = this.target;
    // target is nulled before the fields, so a second call falls through to the exception below.
    if (paySuccessActivity != null) {
      this.target = null;
      paySuccessActivity.mTvTitleMiddle = null;
      paySuccessActivity.mTvHistory = null;
      paySuccessActivity.mTvDetail = null;
      this.historyView.setOnClickListener(null);
      this.historyView = null;
      this.detailView.setOnClickListener(null);
      this.detailView = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
