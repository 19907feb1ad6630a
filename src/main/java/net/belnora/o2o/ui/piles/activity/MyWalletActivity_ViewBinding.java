/*
 * Binds MyWalletActivity's annotated views and click handlers by resource id. The constructor
 * finds each required view under source, assigns it to the activity's field, and attaches
 * debouncing listeners that call recharge, back, toDetails and onRefundClicked. The clickable
 * views are kept so that unbind can detach their listeners and set every bound field to null.
 * unbind works once; a second call throws IllegalStateException.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyWalletActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View rechargeView;

  private View backView;

  private View detailsView;

  private View refundView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the
    // description string names the field in that error.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTopText = Utils.findRequiredViewAsType(source, R.id.tv_TopText, "field 'mTvTopText'", TextView.class);
    // btn_recharge is both a bound field and a click target, so it is looked up once and then cast
    // to Button separately.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'recharge'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    rechargeView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls recharge only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recharge();
      }
    });
    target.mTvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'mTvFreezeMoney'", TextView.class);
    target.mLlFreezeMoney = Utils.findRequiredViewAsType(source, R.id.ll_freeze_money, "field 'mLlFreezeMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'toDetails'");
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund, "method 'onRefundClicked'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefundClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.llRoot = null;
    target.mRecyclerView = null;
    target.mTvTopText = null;
    target.btnRecharge = null;
    target.mTvFreezeMoney = null;
    target.mLlFreezeMoney = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    backView.setOnClickListener(null);
    backView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
    refundView.setOnClickListener(null);
    refundView = null;
  }
}
