/*
 * Binds the views and click handlers of ChargeReNewActivity. The constructor finds each required
 * view by id in the source view, casts it into the matching activity field, and attaches a
 * debouncing click listener that calls back, recharge or onBuyMemberShipCardClicked. The views
 * with listeners are kept in fields so that unbind can detach them. unbind clears the activity's
 * view fields and those listeners, and a second call throws.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ChargeReNewActivity_ViewBinding implements Unbinder {
  private ChargeReNewActivity target;

  private View backView;

  private View chargeButtonView;

  private View buyMemberShipCardView;

  @UiThread
  public ChargeReNewActivity_ViewBinding(ChargeReNewActivity target) {
    // With no source view given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeReNewActivity_ViewBinding(final ChargeReNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type. The quoted
    // description names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.mTvChargeName = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'mTvChargeName'", TextView.class);
    target.mTvChargeNumber = Utils.findRequiredViewAsType(source, R.id.tv_charge_number, "field 'mTvChargeNumber'", TextView.class);
    target.mRcRechargeList = Utils.findRequiredViewAsType(source, R.id.rc_recharge_list, "field 'mRcRechargeList'", RecyclerView.class);
    // btn_charge is both a field and a click target, so a single lookup serves both and the
    // description names each.
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'mBtnCharge' and method 'recharge'");
    target.mBtnCharge = Utils.castView(view, R.id.btn_charge, "field 'mBtnCharge'", Button.class);
    chargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recharge();
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_buy_member_ship_card, "field 'mIvBuyMemberShipCard' and method 'onBuyMemberShipCardClicked'");
    target.mIvBuyMemberShipCard = Utils.castView(view, R.id.iv_buy_member_ship_card, "field 'mIvBuyMemberShipCard'", ImageView.class);
    buyMemberShipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyMemberShipCardClicked();
      }
    });
    // The back arrow is wired only for clicks and is not stored in any activity field.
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
    ChargeReNewActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call reaches the throw
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mTvChargeName = null;
    target.mTvChargeNumber = null;
    target.mRcRechargeList = null;
    target.mBtnCharge = null;
    target.rlRoot = null;
    target.mIvBuyMemberShipCard = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    chargeButtonView.setOnClickListener(null);
    chargeButtonView = null;
    buyMemberShipCardView.setOnClickListener(null);
    buyMemberShipCardView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
