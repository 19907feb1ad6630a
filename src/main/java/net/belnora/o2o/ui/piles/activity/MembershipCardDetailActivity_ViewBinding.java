/*
 * Connects MembershipCardDetailActivity's fields and click handlers to the views in its layout.
 * The constructor looks up each view by id, assigns it to the activity's field, and attaches
 * debounced click listeners: buy calls onBuyCardClicked, renew calls onRenewCardClicked, and back
 * calls back. unbind later nulls those fields, removes the listeners, and can run only once.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class MembershipCardDetailActivity_ViewBinding implements Unbinder {
  private MembershipCardDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View buyCardView;

  private View renewView;

  private View backView;

  @UiThread
  public MembershipCardDetailActivity_ViewBinding(MembershipCardDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipCardDetailActivity_ViewBinding(final MembershipCardDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The quoted text names the field
    // in that error.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mTvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'mTvCardTitle'", TextView.class);
    target.mTvCardValidPeriod = Utils.findRequiredViewAsType(source, R.id.tv_card_valid_period, "field 'mTvCardValidPeriod'", TextView.class);
    target.mTvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'mTvCardPrice'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // Looked up once, then both cast into the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_buy_card, "field 'mLlBuyCard' and method 'onBuyCardClicked'");
    target.mLlBuyCard = Utils.castView(view, R.id.ll_buy_card, "field 'mLlBuyCard'", LinearLayout.class);
    buyCardView = view;
    // The debouncing listener drops taps that repeat before the first one has been handled, so the
    // dialog does not open twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renew, "field 'mLlRenew' and method 'onRenewCardClicked'");
    target.mLlRenew = Utils.castView(view, R.id.ll_renew, "field 'mLlRenew'", LinearLayout.class);
    renewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRenewCardClicked();
      }
    });
    target.mRvMemberPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_member_privilege, "field 'mRvMemberPrivilege'", RecyclerView.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    target.tvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'tvPriceHint'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // The back view gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backView = view;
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
    MembershipCardDetailActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mTvCardTitle = null;
    target.mTvCardValidPeriod = null;
    target.mTvCardPrice = null;
    target.mTvPrice = null;
    target.mLlBuyCard = null;
    target.mLlRenew = null;
    target.mRvMemberPrivilege = null;
    target.ivHeadBg = null;
    target.tvPriceHint = null;
    target.flContainer = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    buyCardView.setOnClickListener(null);
    buyCardView = null;
    renewView.setOnClickListener(null);
    renewView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
