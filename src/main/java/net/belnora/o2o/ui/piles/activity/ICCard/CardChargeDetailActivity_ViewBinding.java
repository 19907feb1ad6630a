/*
 * Assigns the eight views a CardChargeDetailActivity declares (title, amount, pay type, card
 * number, pay time, root layout, description and logo) from its layout, and sends clicks on the
 * back icon to its back method. unbind reverses this by nulling each field and removing the
 * listener. Each lookup throws if the id is missing or the view has another type, so the layout
 * must contain all nine ids.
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

public class CardChargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null value marks the bindings as already
   * cleared.
   */
  private CardChargeDetailActivity target;

  private View viewTitleBack;

  @UiThread
  public CardChargeDetailActivity_ViewBinding(CardChargeDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardChargeDetailActivity_ViewBinding(final CardChargeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvChargeDetail = Utils.findRequiredViewAsType(source, R.id.tv_charge_detail, "field 'mTvChargeDetail'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    // Kept so unbind can remove the click listener from this view.
    viewTitleBack = view;
    // Clicks are debounced here, and back also checks isFastClick, so two guards apply to the back
    // icon.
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
    CardChargeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw instead of running
    // twice.
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mTvMoney = null;
    target.mTvPayType = null;
    target.mTvCardNum = null;
    target.mTvPayTime = null;
    target.mLlRoot = null;
    target.mTvChargeDetail = null;
    target.mIvLogo = null;

    // Removing the listener drops the view's reference to the captured target activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
