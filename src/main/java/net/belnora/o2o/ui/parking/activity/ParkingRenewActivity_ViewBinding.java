/*
 * Connects ParkingRenewActivity's fields to a layout. Display-only views are looked up and cast in
 * one step. The payment-method rows and the pay button are looked up, cast into their fields and
 * given click listeners that call the activity's handlers; the back button only gets a listener.
 * Each clickable view is also kept in a field here, so unbind can remove its listener after
 * clearing the activity's fields. unbind may run only once, and a second call throws.
 */
package net.belnora.o2o.ui.parking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ParkingRenewActivity_ViewBinding implements Unbinder {
    private ParkingRenewActivity target;

    /**
     * There are six views with listeners, kept so unbind can detach them; the back view is stored
     * only here.
     */
    private View viewBack;
    private View viewWechatPay;
    private View viewAbcBank;
    private View viewAlipay;
    private View viewPay;
    private View viewCebPay;

    @UiThread
    public ParkingRenewActivity_ViewBinding(ParkingRenewActivity target) {
        // Views are resolved from the decor view, so the activity's content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkingRenewActivity_ViewBinding(final ParkingRenewActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
        target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        target.tvPaymentDue = Utils.findRequiredViewAsType(source, R.id.tv_payment_due, "field 'tvPaymentDue'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        // The description names both the field and the handler, so a missing id reports both in
        // the exception.
        view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'wechatPay'");
        // castView checks that the found view is a RelativeLayout before assigning it, and fails
        // with the field description if it is not.
        target.rlWechatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'", RelativeLayout.class);
        viewWechatPay = view;
        // Debounced, so a quick double tap on the row calls wechatPay once until the main thread
        // resets the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wechatPay();
            }
        });
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'alipay'");
        target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alipay();
            }
        });
        target.ivAbcBank = Utils.findRequiredViewAsType(source, R.id.iv_abcbank, "field 'ivAbcBank'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_abcBank, "field 'rlAbcBank' and method 'abcBankPay'");
        target.rlAbcBank = Utils.castView(view, R.id.rl_abcBank, "field 'rlAbcBank'", RelativeLayout.class);
        viewAbcBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.abcBankPay();
            }
        });
        // These three are plain lookups with no listener; the activity only reads or toggles them.
        target.rlDiscountPrice = Utils.findRequiredViewAsType(source, R.id.rl_discount_price, "field 'rlDiscountPrice'", RelativeLayout.class);
        target.rlRenewEndTime = Utils.findRequiredViewAsType(source, R.id.rl_renew_end_time, "field 'rlRenewEndTime'", RelativeLayout.class);
        target.tvRenewEndTime = Utils.findRequiredViewAsType(source, R.id.tv_renew_end_time, "field 'tvRenewEndTime'", TextView.class);
        // Follows the same find, cast and listen pattern as the payment rows, with onPayClicked as
        // the handler.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onPayClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayClicked();
            }
        });
        // The remaining payment row uses the same pattern; its icon and the month input below are
        // plain lookups.
        view = Utils.findRequiredView(source, R.id.rl_ceb_pay, "field 'rl_ceb_pay' and method 'CEBPay'");
        target.rl_ceb_pay = Utils.castView(view, R.id.rl_ceb_pay, "field 'rl_ceb_pay'", RelativeLayout.class);
        viewCebPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CEBPay();
            }
        });
        target.iv_ceb_pay = Utils.findRequiredViewAsType(source, R.id.iv_ceb_pay, "field 'iv_ceb_pay'", ImageView.class);
        target.et_month = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'et_month'", EditText.class);
        // Bound for its click only; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
        viewBack = view;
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
        ParkingRenewActivity target = this.target;
        // The target is nulled before anything else, so a repeat call fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before the listeners are removed; the order is free because the
        // listener views are held separately in this class.
        target.mTvTitleMiddle = null;
        target.tvCommunity = null;
        target.tvNumber = null;
        target.tvExpireTime = null;
        target.tvTotalPrice = null;
        target.tvHour = null;
        target.tvUnitPrice = null;
        target.tvPaymentDue = null;
        target.tvDiscountPrice = null;
        target.ivWechat = null;
        target.rlWechatPay = null;
        target.ivAlipay = null;
        target.rlAlipay = null;
        target.ivAbcBank = null;
        target.rlAbcBank = null;
        target.rlDiscountPrice = null;
        target.rlRenewEndTime = null;
        target.tvRenewEndTime = null;
        target.tvPay = null;
        target.rl_ceb_pay = null;
        target.iv_ceb_pay = null;
        target.et_month = null;

        // Detaching each listener drops its captured reference to the activity, and nulling the
        // field releases the view.
        viewWechatPay.setOnClickListener(null);
        viewWechatPay = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewAbcBank.setOnClickListener(null);
        viewAbcBank = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewCebPay.setOnClickListener(null);
        viewCebPay = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
