/*
 * Binds ParkingPayRenewSuccessActivity's three text fields and its two click targets, the detail
 * button and the back icon, to views under a root view, and unbinds them. The button view is both
 * the tvBtn field and the click target for onDetailBtnClicked, so it is looked up once and cast.
 */
package net.belnora.o2o.ui.parking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ParkingPayRenewSuccessActivity_ViewBinding implements Unbinder {
  private ParkingPayRenewSuccessActivity target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View detailBtnView;
  private View backView;

  @UiThread
  public ParkingPayRenewSuccessActivity_ViewBinding(ParkingPayRenewSuccessActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingPayRenewSuccessActivity_ViewBinding(final ParkingPayRenewSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onDetailBtnClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    detailBtnView = view;
    // Debouncing keeps a double tap from opening the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailBtnClicked();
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
    ParkingPayRenewSuccessActivity target = this.target;
    // A repeated unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.tvContent = null;
    target.tvBtn = null;

    // The listeners capture the activity, so they are removed to stop the views from holding it.
    detailBtnView.setOnClickListener(null);
    detailBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
