/*
 * Connects CardRechargeActivity's title text, amount grid and recharge button for ButterKnife, and
 * gives the button and the back arrow debounced click listeners that call onRechargeClicked and
 * back. The one-argument constructor uses the window's decor view as the root view to search.
 * unbind reverses all of this, and a second call throws.
 */
package net.belnora.o2o.ui.piles.activity.ICCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

/**
 * Provides access to the view hierarchy for an instance of {@code CardRechargeActivity} and its
 * subclasses. Use {@link CardRechargeActivity_ViewBinding} to create a new binding.
 */

public class CardRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CardRechargeActivity target;

  /**
   * Kept so that unbind can detach the click listeners from the same views.
   */
  private View btnRechargeView;

  private View backView;

  @UiThread
  public CardRechargeActivity_ViewBinding(CardRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRechargeActivity_ViewBinding(final CardRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // One lookup serves both the btnRecharge field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onRechargeClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClicked();
      }
    });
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
    CardRechargeActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call throws instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mRv = null;
    target.btnRecharge = null;

    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
