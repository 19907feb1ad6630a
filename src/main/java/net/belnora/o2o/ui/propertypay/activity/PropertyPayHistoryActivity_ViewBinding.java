/*
 * Binds PropertyPayHistoryActivity's views and click handlers from a root view, which is the
 * activity's decor view unless one is given. Each required view is looked up by id and either
 * stored on a target field, used as a click target, or both. Every click is wrapped in
 * DebouncingOnClickListener and forwarded to a method on the target. Views that take clicks are
 * also kept in private fields so that unbind can detach their listeners. unbind nulls every field
 * on the target and works only once per binding.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class PropertyPayHistoryActivity_ViewBinding implements Unbinder {
  private PropertyPayHistoryActivity target;

  /**
   * These fields exist only so unbind can detach each listener later; nothing else reads them.
   */
  private View viewTitleRight;

  private View viewFiltrate;

  private View viewType;

  private View viewCommunity;

  private View viewTitleBack;

  private View viewDelete;

  private View viewStart;

  private View viewEnd;

  private View viewMonth;

  private View viewQuarter;

  private View viewCancel;

  private View viewSubmit;

  @UiThread
  public PropertyPayHistoryActivity_ViewBinding(PropertyPayHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyPayHistoryActivity_ViewBinding(final PropertyPayHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    // The title-right view is stored as mTitleRightTv and also forwards clicks to filtrate, so one
    // lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'filtrate'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filtrate();
      }
    });
    target.mRvPayList = Utils.findRequiredViewAsType(source, R.id.rv_history_pay_list, "field 'mRvPayList'", RecyclerView.class);
    // Two separate lists are bound here, rv_history_pay_list and rv_history_pay_list_time, along
    // with two swipe layouts, swipeLayout and serach_swipeLayout.
    target.mRvPayTimeList = Utils.findRequiredViewAsType(source, R.id.rv_history_pay_list_time, "field 'mRvPayTimeList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.serach_swipeLayout = Utils.findRequiredViewAsType(source, R.id.serach_swipeLayout, "field 'serach_swipeLayout'", SwipeRefreshLayout.class);
    // ll_layout_filtrate is both the mllFiltrate field and the trigger for drawer.
    view = Utils.findRequiredView(source, R.id.ll_layout_filtrate, "field 'mllFiltrate' and method 'drawer'");
    target.mllFiltrate = Utils.castView(view, R.id.ll_layout_filtrate, "field 'mllFiltrate'", LinearLayout.class);
    viewFiltrate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawer();
      }
    });
    // These views are bound as fields only, with no click handlers, so the activity has to update
    // them itself.
    target.mllItemFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_item_filtrate, "field 'mllItemFiltrate'", LinearLayout.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_time, "field 'mFrameLayout'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    // The type and community rows are click targets only and forward to toType and toCommunity;
    // their text views are bound separately as tvType and tvCommunity.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'toType'");
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toType();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_community, "method 'toCommunity'");
    viewCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCommunity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // iv_delete forwards to deleteHint, while its surrounding rl_delete is bound above only as a
    // field.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'deleteHint'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHint();
      }
    });
    // Six views route to selectTime: rl_start, rl_end, tv_month, tv_quarter, tv_cancel and
    // tv_submit. Only the clicked view passed through as p0 tells the calls apart, so selectTime
    // has to branch on that view.
    view = Utils.findRequiredView(source, R.id.rl_start, "method 'selectTime'");
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end, "method 'selectTime'");
    viewEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "method 'selectTime'");
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quarter, "method 'selectTime'");
    viewQuarter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'selectTime'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'selectTime'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyPayHistoryActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is nulled so that the activity holds no views
    // after unbind.
    target.mTvTitleMiddle = null;
    target.mTitleRightTv = null;
    target.mRvPayList = null;
    target.mRvPayTimeList = null;
    target.mSwipeLayout = null;
    target.serach_swipeLayout = null;
    target.mllFiltrate = null;
    target.mllItemFiltrate = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvCondition = null;
    target.rlDelete = null;
    target.mFrameLayout = null;
    target.mDrawerLayout = null;
    target.tvType = null;
    target.tvCommunity = null;

    // Every click target has its listener removed before its reference is dropped, which releases
    // the anonymous listeners that capture target.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewFiltrate.setOnClickListener(null);
    viewFiltrate = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewCommunity.setOnClickListener(null);
    viewCommunity = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewQuarter.setOnClickListener(null);
    viewQuarter = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
