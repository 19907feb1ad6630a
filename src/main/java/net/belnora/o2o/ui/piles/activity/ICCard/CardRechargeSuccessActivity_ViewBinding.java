/*
 * Connects CardRechargeSuccessActivity's receipt views (balance, pay type, card number, pay time,
 * title, root layout, goods detail and logo) to its fields for ButterKnife, and gives the back
 * arrow a debounced listener that calls back. The one-argument constructor searches the window's
 * decor view. unbind nulls those fields and removes the listener, and it may run only once.
 */
package net.belnora.o2o.ui.piles.activity.ICCard;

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

/**
 * Provides access to the view hierarchy for an instance of {@code CardRechargeSuccessActivity}
 * and its subclasses. Use {@link CardRechargeSuccessActivity_ViewBinding} to create a new binding.
 */

public class CardRechargeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call fails with IllegalStateException.
   */
  private CardRechargeSuccessActivity target;

  /**
   * Holds the back arrow so that unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public CardRechargeSuccessActivity_ViewBinding(CardRechargeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRechargeSuccessActivity_ViewBinding(final CardRechargeSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the view is missing or has another
    // type, so the layout must contain every id listed here.
    target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.mTvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'mTvGoodsDetail'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // The back arrow is found only to attach the listener; no field of the activity holds it.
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
    CardRechargeSuccessActivity target = this.target;
    // The binding is released before any field is touched, so a failure further on cannot leave it
    // half bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCardBalance = null;
    target.mTvPayType = null;
    target.mTvCardNum = null;
    target.mTvPayTime = null;
    target.mTvTitleMiddle = null;
    target.mRoot = null;
    target.mTvGoodsDetail = null;
    target.mIvLogo = null;

    // Removing the listener stops later clicks from reaching the released activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
