/*
 * Connects SingleChargeFromQRCodeActivity's view fields to the views in its layout, and connects
 * its click handlers to four of those views. The constructor resolves every id under a root view,
 * assigns the matching activity field, and attaches a debouncing listener that forwards taps to
 * recharge, onEarnMoneyClicked, back or switchPort. The views that carry listeners are also kept
 * in this object's own fields. That lets unbind, called once after binding, detach the listeners
 * and null every reference.
 */
package net.belnora.o2o.ui.piles.activity.portInQRCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.ui.startApp.view.StrongerBanner;

public class SingleChargeFromQRCodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private SingleChargeFromQRCodeActivity target;
    /**
     * These four holders exist only so unbind can remove the listeners; the charge button and
     * earn-money image also have activity fields, but the back and switch-port views have none.
     */
    private View btnChargeView;
    private View ivEarnMoneyView;
    private View backView;
    private View switchPortView;

    @UiThread
    public SingleChargeFromQRCodeActivity_ViewBinding(SingleChargeFromQRCodeActivity target) {
        // Uses the window's decor view as the search root, so every id must already be inflated in
        // the activity's content, that is after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleChargeFromQRCodeActivity_ViewBinding(final SingleChargeFromQRCodeActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under source or the view has another
        // type; the quoted description names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
        target.tvChargeName = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tvChargeName'", TextView.class);
        target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
        target.mRcRechargeList = Utils.findRequiredViewAsType(source, R.id.rc_recharge_list, "field 'mRcRechargeList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_charge, "field 'mBtnCharge' and method 'recharge'");
        target.mBtnCharge = Utils.castView(view, R.id.btn_charge, "field 'mBtnCharge'", Button.class);
        btnChargeView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so recharge runs
        // once per burst of clicks on the charge button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recharge();
            }
        });

        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_srroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.tvChargeText = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvChargeText'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.iv_earn_money, "field 'mIvEarnMoney' and method 'onEarnMoneyClicked'");
        target.mIvEarnMoney = Utils.castView(view1, R.id.iv_earn_money, "field 'mIvEarnMoney'", ImageView.class);
        ivEarnMoneyView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEarnMoneyClicked();
            }
        });

        target.mTvPower1 = Utils.findRequiredViewAsType(source, R.id.tv_power1, "field 'mTvPower1'", TextView.class);
        target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
        target.mTvPower2 = Utils.findRequiredViewAsType(source, R.id.tv_power2, "field 'mTvPower2'", TextView.class);
        target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
        target.mTvPower3 = Utils.findRequiredViewAsType(source, R.id.tv_power3, "field 'mTvPower3'", TextView.class);
        target.mTvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'mTvTime3'", TextView.class);
        target.mTvPower4 = Utils.findRequiredViewAsType(source, R.id.tv_power4, "field 'mTvPower4'", TextView.class);
        target.mTvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'mTvTime4'", TextView.class);
        target.tvUseRule = Utils.findRequiredViewAsType(source, R.id.tv_use_rule, "field 'tvUseRule'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", StrongerBanner.class);
        target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
        // The local view is reused for the two views that bind only a method; the activity gets no
        // field for them, so the listener holders are the only references kept.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch_port, "method 'switchPort'");
        switchPortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other three handlers, switchPort receives the clicked view.
                target.switchPort(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleChargeFromQRCodeActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the check above trips on any later call.
        this.target = null;

        target.tvTitle = null;
        target.tvChargeName = null;
        target.tvPort = null;
        target.mRcRechargeList = null;
        target.mBtnCharge = null;
        target.flRoot = null;
        target.tvMoney = null;
        target.mNestedScrollView = null;
        target.tvChargeText = null;
        target.mIvEarnMoney = null;
        target.mTvPower1 = null;
        target.mTvTime1 = null;
        target.mTvPower2 = null;
        target.mTvTime2 = null;
        target.mTvPower3 = null;
        target.mTvTime3 = null;
        target.mTvPower4 = null;
        target.mTvTime4 = null;
        target.tvUseRule = null;
        target.mBanner = null;
        target.llRule = null;

        // Listeners are removed before the references are dropped, so the detached anonymous
        // listeners no longer reach the activity through target.
        btnChargeView.setOnClickListener(null);
        btnChargeView = null;
        ivEarnMoneyView.setOnClickListener(null);
        ivEarnMoneyView = null;
        backView.setOnClickListener(null);
        backView = null;
        switchPortView.setOnClickListener(null);
        switchPortView = null;
    }
}
