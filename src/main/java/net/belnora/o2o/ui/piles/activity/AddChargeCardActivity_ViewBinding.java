/*
 * Connects the activity's layout to its fields and click methods. The constructor looks up each
 * required view by id and casts it to its field type. It also attaches debounced click listeners
 * that call selectCommunity, charge, onBuyMemberShipCardClicked and back. unbind reverses all of
 * this: it nulls the fields and removes the listeners, so views can no longer reach the activity.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class AddChargeCardActivity_ViewBinding implements Unbinder {
  private AddChargeCardActivity target;

  private View selectCommunityView;

  private View buyMemberShipCardView;

  private View chargeView;

  private View backView;

  @UiThread
  public AddChargeCardActivity_ViewBinding(AddChargeCardActivity target) {
    // Searching the window's decor view lets every id in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddChargeCardActivity_ViewBinding(final AddChargeCardActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change shows up here at bind time.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'root'", LinearLayout.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_commnnity, "field 'tvCommunity'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_recharge_list, "field 'mRecyclerView'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_community, "field 'rlSelectCommunity' and method 'selectCommunity'");
    target.rlSelectCommunity = Utils.castView(view, R.id.ll_select_community, "field 'rlSelectCommunity'", RelativeLayout.class);
    selectCommunityView = view;
    // The debounced listener drops rapid repeat taps, so a double tap does not open two community
    // dialogs or two confirmations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCommunity();
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'charge'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", Button.class);
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charge();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_member_ship_card, "field 'mIvBuyMemberShipCard' and method 'onBuyMemberShipCardClicked'");
    target.mIvBuyMemberShipCard = Utils.castView(view, R.id.iv_buy_member_ship_card, "field 'mIvBuyMemberShipCard'", ImageView.class);
    buyMemberShipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyMemberShipCardClicked();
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
    AddChargeCardActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.root = null;
    target.tvCommunity = null;
    target.mRecyclerView = null;
    target.llContent = null;
    target.rlSelectCommunity = null;
    target.ivArrow = null;
    target.btnCharge = null;
    target.mIvBuyMemberShipCard = null;

    // Each stored view keeps its listener until this point; removing them means a later tap cannot
    // call into a destroyed activity.
    selectCommunityView.setOnClickListener(null);
    selectCommunityView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    buyMemberShipCardView.setOnClickListener(null);
    buyMemberShipCardView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
