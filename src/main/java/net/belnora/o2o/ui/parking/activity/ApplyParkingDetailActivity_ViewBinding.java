/*
 * Connects ApplyParkingDetailActivity's view fields to the views in its layout by ID, and sends
 * clicks on the back icon and the two arrow icons to the activity. The constructor looks up each
 * view and throws if one is missing or of the wrong type. It gives the three clickable views
 * debouncing listeners and keeps them in private fields. unbind may run once: it nulls the
 * activity's fields, then detaches and drops those listeners so the views no longer reference the
 * activity.
 */
package net.belnora.o2o.ui.parking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.SuggestDetailLayout.DetailLayout;

public class ApplyParkingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ApplyParkingDetailActivity activity;

  private View backView;

  private View arrowDownView;

  private View arrowUpView;

  @UiThread
  public ApplyParkingDetailActivity_ViewBinding(ApplyParkingDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyParkingDetailActivity_ViewBinding(final ApplyParkingDetailActivity target,
      View source) {
    this.activity = target;

    View view;
    // The back icon is both a field and a click target, so it is found once and the same instance
    // is cast and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'back'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    backView = view;
    // Debouncing drops extra clicks until the main thread runs the reset posted after the first
    // one, so a double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Cast to TextView despite its name, so the layout view with this ID must be a TextView or
    // subclass, or the lookup throws.
    target.iv_title_right = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'iv_title_right'", TextView.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.slDetail = Utils.findRequiredViewAsType(source, R.id.slDetail, "field 'slDetail'", ScrollView.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.llChat, "field 'llChat'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'tvRoomInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvRemake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tvRemake'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSportSystem = Utils.findRequiredViewAsType(source, R.id.tv_sport_system, "field 'tvSportSystem'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.llSuggest = Utils.findRequiredViewAsType(source, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    // The view with ID kv_bar is stored as keyboardLayout and must be a DetailLayout.
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", DetailLayout.class);
    target.rl_detail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rl_detail'", RecyclerView.class);
    // ID ll_root fills the field ll_chat as a RelativeLayout, separate from llChat, which is bound
    // from llChat as a LinearLayout.
    target.ll_chat = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_chat'", RelativeLayout.class);
    // Both arrows are bound only for their click method and share onDetailArrowClicked, which
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_arrow_down, "method 'onDetailArrowClicked'");
    arrowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetailArrowClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_up, "method 'onDetailArrowClicked'");
    arrowUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetailArrowClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyParkingDetailActivity target = this.activity;
    // Throws on a second call, because the first call nulled activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulls all twenty-six view fields the constructor set, so the activity holds no views after
    // unbinding.
    target.iv_title_back = null;
    target.iv_title_right = null;
    target.mTvTitleMiddle = null;
    target.slDetail = null;
    target.llChat = null;
    target.tvCreateTime = null;
    target.tvStatus = null;
    target.tvSuggest = null;
    target.tvTime = null;
    target.tvRoomInfo = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvRemake = null;
    target.tvPlateNumber = null;
    target.tvType = null;
    target.tvSportSystem = null;
    target.tvPermission = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.llSuggest = null;
    target.llTime = null;
    target.tvTimeTitle = null;
    target.keyboardLayout = null;
    target.rl_detail = null;
    target.ll_chat = null;

    // Each listener captures target, so detaching all three breaks the references from these views
    // back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    arrowDownView.setOnClickListener(null);
    arrowDownView = null;
    arrowUpView.setOnClickListener(null);
    arrowUpView = null;
  }
}
