/*
 * Looks up the seven views a ChargePayDetailActivity uses, assigns them to its fields and sends
 * back-arrow clicks to its back method. Every lookup is required, so the binding fails while it is
 * built if the layout lacks any of these ids or holds one with a different view type. unbind nulls
 * the seven fields, removes the back listener and throws IllegalStateException if the binding was
 * already cleared.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ChargePayDetailActivity_ViewBinding implements Unbinder {
  private ChargePayDetailActivity target;

  /**
   * Only the back arrow has a handler, so it is the only view kept for unbind.
   */
  private View viewBack;

  @UiThread
  public ChargePayDetailActivity_ViewBinding(ChargePayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargePayDetailActivity_ViewBinding(final ChargePayDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // iv_shopping_detail is cast to TextView despite its prefix, so the layout must declare a
    // TextView there.
    target.mIvShoppingDetail = Utils.findRequiredViewAsType(source, R.id.iv_shopping_detail, "field 'mIvShoppingDetail'", TextView.class);
    target.mIvMontyDetail = Utils.findRequiredViewAsType(source, R.id.iv_monty_detail, "field 'mIvMontyDetail'", TextView.class);
    target.mIvOrderNumber = Utils.findRequiredViewAsType(source, R.id.iv_order_number, "field 'mIvOrderNumber'", TextView.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewBack = view;
    // The debouncing listener ignores a click that arrives too soon after the last one.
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
    ChargePayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvMoney = null;
    target.mIvShoppingDetail = null;
    target.mIvMontyDetail = null;
    target.mIvOrderNumber = null;
    target.mTvTitleMiddle = null;
    target.root = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
