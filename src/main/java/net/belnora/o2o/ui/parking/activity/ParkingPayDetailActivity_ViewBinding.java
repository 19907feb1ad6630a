/*
 * Binds ParkingPayDetailActivity's eleven view fields and its three click targets to views found
 * by id under a root view, and removes those links in unbind. The back icon calls back. Both
 * detail links call onDetailClicked with the clicked view, which is how that method tells them
 * apart. Binding happens once after the layout exists, and unbind may run at most once afterwards.
 */
package net.belnora.o2o.ui.parking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ParkingPayDetailActivity_ViewBinding implements Unbinder {
  private ParkingPayDetailActivity target;

  /**
   * The three clicked views are held only here, since the activity has no fields for them, so that
   * unbind can detach their listeners.
   */
  private View backView;
  private View propertyDetailView;
  private View parkingDetailView;

  @UiThread
  public ParkingPayDetailActivity_ViewBinding(ParkingPayDetailActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingPayDetailActivity_ViewBinding(final ParkingPayDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class. The quoted text
    // names the field in that error.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvParkingPrice = Utils.findRequiredViewAsType(source, R.id.tv_parking_price, "field 'tvParkingPrice'", TextView.class);
    target.tvPropertyPrice = Utils.findRequiredViewAsType(source, R.id.tv_property_price, "field 'tvPropertyPrice'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'tvRoomInfo'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.llProperty = Utils.findRequiredViewAsType(source, R.id.ll_property, "field 'llProperty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not close the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // p0 is the clicked view itself. Passing it through is what lets onDetailClicked switch on its
    // id.
    view = Utils.findRequiredView(source, R.id.tv_property_detail, "method 'onDetailClicked'");
    propertyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parking_detail, "method 'onDetailClicked'");
    parkingDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingPayDetailActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvPayTime = null;
    target.tvParkingPrice = null;
    target.tvPropertyPrice = null;
    target.tvRoomInfo = null;
    target.tvNumber = null;
    target.tvOrderNumber = null;
    target.tvPayMethod = null;
    target.llProperty = null;

    // The listeners capture the activity, so they are detached before the view references are
    // dropped.
    backView.setOnClickListener(null);
    backView = null;
    propertyDetailView.setOnClickListener(null);
    propertyDetailView = null;
    parkingDetailView.setOnClickListener(null);
    parkingDetailView = null;
  }
}
