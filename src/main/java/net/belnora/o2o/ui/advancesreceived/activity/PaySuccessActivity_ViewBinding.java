/*
 * Binds PaySuccessActivity's title and amount texts and its two action links by ID. Clicks on the
 * history link, the pay-again link and the back icon are routed to toHistory, toPay and back. Each
 * of the three clicked views is also kept here, so unbind can detach its listener after the
 * activity's view fields are nulled. The constructor must run before the activity uses its fields,
 * and unbind is allowed only once.
 */
package net.belnora.o2o.ui.advancesreceived.activity;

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

  /**
   * References kept only so unbind can remove listeners; backView has no counterpart field in the
   * activity.
   */
  private View historyView;
  private View payView;
  private View backView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches from the window's decor view, so every ID below must be in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mTvMoneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'mTvMoneyNumber'", TextView.class);
    target.mTvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'mTvMoneyTotal'", TextView.class);
    // findRequiredView throws IllegalStateException quoting this description when the ID is
    // missing, and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_to_history, "field 'mTvToHistory' and method 'toHistory'");
    target.mTvToHistory = Utils.castView(view, R.id.tv_to_history, "field 'mTvToHistory'", TextView.class);
    historyView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap opens one history screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay' and method 'toPay'");
    target.mTvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'mTvToPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    // The back icon is bound for its click only.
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
    PaySuccessActivity target = this.target;
    // A second call finds target null and throws, since bindings can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mTvMoneyNumber = null;
    target.mTvMoneyTotal = null;
    target.mTvToHistory = null;
    target.mTvToPay = null;

    // The anonymous listeners hold the activity, so removing them drops the views' references back
    // to it.
    historyView.setOnClickListener(null);
    historyView = null;
    payView.setOnClickListener(null);
    payView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
