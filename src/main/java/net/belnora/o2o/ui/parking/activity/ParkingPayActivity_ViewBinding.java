/*
 * Connects ParkingPayActivity's view fields and click handlers to the views of its window, and
 * later undoes that link. The constructor looks up each view by resource id under the given root
 * and stores it in the activity's package-visible fields. For nine clickable views it attaches a
 * debouncing listener that forwards the tap to a no-argument activity method, and it keeps those
 * nine views in its own fields. unbind must run once after binding: it clears the activity fields,
 * detaches the nine listeners and drops the stored activity, so a second call throws.
 */
package net.belnora.o2o.ui.parking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ParkingPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ParkingPayActivity target;

  /**
   * Views that received a click listener, kept only so unbind can remove each listener. Back and
   * the property payment selector have no matching activity field, so these fields are the only
   * references to them.
   */
  private View parkingCostDetailView;
  private View propertyCostDetailView;
  private View wechatPayView;
  private View alipayView;
  private View abcBankPayView;
  private View cebPayView;
  private View payView;
  private View backView;
  private View propertyPaymentSelectorView;

  @UiThread
  public ParkingPayActivity_ViewBinding(ParkingPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingPayActivity_ViewBinding(final ParkingPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvReceiveDate = Utils.findRequiredViewAsType(source, R.id.tv_receive_date, "field 'tvReceiveDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // For a view that is both a field and a click target, the view is looked up once untyped and
    // then cast for the field. The same untyped reference is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.rl_parking_cost_detail, "field 'rlParkingCostDetail' and method 'onParkingCostDetailClicked'");
    target.rlParkingCostDetail = Utils.castView(view, R.id.rl_parking_cost_detail, "field 'rlParkingCostDetail'", RelativeLayout.class);
    parkingCostDetailView = view;
    // The debouncing listener filters out rapid repeat taps, so one double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParkingCostDetailClicked();
      }
    });
    target.ivMergePaySelector = Utils.findRequiredViewAsType(source, R.id.iv_merge_pay_selector, "field 'ivMergePaySelector'", ImageView.class);
    target.tvPropertyPrice = Utils.findRequiredViewAsType(source, R.id.tv_property_price, "field 'tvPropertyPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_property_cost_detail, "field 'rlPropertyCostDetail' and method 'onPropertyCostDetailClicked'");
    target.rlPropertyCostDetail = Utils.castView(view, R.id.rl_property_cost_detail, "field 'rlPropertyCostDetail'", RelativeLayout.class);
    propertyCostDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPropertyCostDetailClicked();
      }
    });
    target.llPropertyPay = Utils.findRequiredViewAsType(source, R.id.ll_property_pay, "field 'llPropertyPay'", LinearLayout.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivAbcBank = Utils.findRequiredViewAsType(source, R.id.iv_abcbank, "field 'ivAbcBank'", ImageView.class);
    // Each payment channel row gets its own handler on the activity. Which channel counts as
    // chosen is decided there, not here.
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'wechatPay'");
    target.rlWechatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'", RelativeLayout.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'alipay'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_abcBank, "field 'rlAbcBank' and method 'abcBankPay'");
    target.rlAbcBank = Utils.castView(view, R.id.rl_abcBank, "field 'rlAbcBank'", RelativeLayout.class);
    abcBankPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abcBankPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onPayClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClicked();
      }
    });

    // The bank row and its icon are bound here, after the pay button. Lookup order does not change
    // the result, because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.rl_ceb_pay, "field 'rl_ceb_pay' and method 'cebPay'");
    target.rl_ceb_pay = Utils.castView(view, R.id.rl_ceb_pay, "field 'rl_ceb_pay'", RelativeLayout.class);
    cebPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cebPay();
      }
    });
      target.iv_ceb_pay = Utils.findRequiredViewAsType(source, R.id.iv_ceb_pay, "field 'iv_ceb_pay'", ImageView.class);

    // Back and the property payment selector are click targets only, since the activity declares
    // no field for them.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_property_pay_selector, "method 'onPropertyPaymentSelect'");
    propertyPaymentSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPropertyPaymentSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingPayActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes the check above fail on any later call, even if a step
    // below throws.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even while the activity
    // object itself is still reachable.
    target.mTvTitleMiddle = null;
    target.tvCommunity = null;
    target.tvNumber = null;
    target.tvReceiveDate = null;
    target.tvPrice = null;
    target.rlParkingCostDetail = null;
    target.ivMergePaySelector = null;
    target.tvPropertyPrice = null;
    target.rlPropertyCostDetail = null;
    target.llPropertyPay = null;
    target.ivWechat = null;
    target.ivAlipay = null;
    target.ivAbcBank = null;
    target.rlWechatPay = null;
    target.rlAlipay = null;
    target.rlAbcBank = null;
    target.tvPay = null;
      target.rl_ceb_pay = null;
      target.iv_ceb_pay = null;

    // Listeners are removed before the references are dropped. The anonymous listeners capture the
    // activity, so once removed the views no longer keep it reachable.
    parkingCostDetailView.setOnClickListener(null);
    parkingCostDetailView = null;
    propertyCostDetailView.setOnClickListener(null);
    propertyCostDetailView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    abcBankPayView.setOnClickListener(null);
    abcBankPayView = null;
    cebPayView.setOnClickListener(null);
    cebPayView = null;
    payView.setOnClickListener(null);
    payView = null;
    backView.setOnClickListener(null);
    backView = null;
    propertyPaymentSelectorView.setOnClickListener(null);
    propertyPaymentSelectorView = null;
  }
}
