/*
 * Connects a ChargeRechargeActivity to its layout. The constructor looks up each required view by
 * resource id, casts it to the field's type and assigns it into the activity. It also wires three
 * debounced click handlers: the charge button calls recharge, the earn-money image calls
 * onEarnMoneyClicked and the title back arrow calls back. Views that carry a listener are kept in
 * this object's own fields so unbind can detach them later, and unbind may run only once.
 */
package net.belnora.o2o.ui.piles.activity;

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

public class ChargeRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private ChargeRechargeActivity target;

    /**
     * Views that hold click listeners, kept so unbind can remove those listeners; the activity has
     * no field for the back arrow, so ivTitleBackView is its only reference here.
     */
    private View btnChargeView;
    private View ivEarnMoneyView;
    private View ivTitleBackView;

    @UiThread
    public ChargeRechargeActivity_ViewBinding(ChargeRechargeActivity target) {
        // Binds against the window's decor view, so lookups search the whole window hierarchy; the
        // content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeRechargeActivity_ViewBinding(final ChargeRechargeActivity target, View view) {
        this.target = target;

        View view_1;

        // Each findRequiredViewAsType throws IllegalStateException naming the field from the
        // quoted description when the id is absent, so a layout missing any of these ids fails at
        // bind time rather than later with a null field.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
        target.mTvChargeName = Utils.findRequiredViewAsType(view, R.id.tv_charge_name, "field 'mTvChargeName'", TextView.class);
        target.mTvChargeNumber = Utils.findRequiredViewAsType(view, R.id.tv_charge_number, "field 'mTvChargeNumber'", TextView.class);
        target.mRcRechargeList = Utils.findRequiredViewAsType(view, R.id.rc_recharge_list, "field 'mRcRechargeList'", RecyclerView.class);
        // The charge button is both a field and a click target, so it is found once as a plain
        // View, then cast for the field and reused for the listener.
        view_1 = Utils.findRequiredView(view, R.id.btn_charge, "field 'mBtnCharge' and method 'recharge'");
        target.mBtnCharge = Utils.castView(view_1, R.id.btn_charge, "field 'mBtnCharge'", Button.class);
        btnChargeView = view_1;
        // DebouncingOnClickListener ignores further clicks until its re-enable runnable, posted to
        // the main thread, has run, so a rapid double tap reaches recharge once.
        view_1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recharge();
            }
        });
        target.flRoot = Utils.findRequiredViewAsType(view, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(view, R.id.nested_srroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.tvRule = Utils.findRequiredViewAsType(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
        view_1 = Utils.findRequiredView(view, R.id.iv_earn_money, "field 'mIvEarnMoney' and method 'onEarnMoneyClicked'");
        target.mIvEarnMoney = Utils.castView(view_1, R.id.iv_earn_money, "field 'mIvEarnMoney'", ImageView.class);
        ivEarnMoneyView = view_1;
        view_1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEarnMoneyClicked();
            }
        });
        target.llRule = Utils.findRequiredViewAsType(view, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
        target.mTvPower1 = Utils.findRequiredViewAsType(view, R.id.tv_power1, "field 'mTvPower1'", TextView.class);
        target.mTvTime1 = Utils.findRequiredViewAsType(view, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
        target.mTvPower2 = Utils.findRequiredViewAsType(view, R.id.tv_power2, "field 'mTvPower2'", TextView.class);
        target.mTvTime2 = Utils.findRequiredViewAsType(view, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
        target.mTvPower3 = Utils.findRequiredViewAsType(view, R.id.tv_power3, "field 'mTvPower3'", TextView.class);
        target.mTvTime3 = Utils.findRequiredViewAsType(view, R.id.tv_time3, "field 'mTvTime3'", TextView.class);
        target.mTvPower4 = Utils.findRequiredViewAsType(view, R.id.tv_power4, "field 'mTvPower4'", TextView.class);
        target.mTvTime4 = Utils.findRequiredViewAsType(view, R.id.tv_time4, "field 'mTvTime4'", TextView.class);
        target.tvUseRule = Utils.findRequiredViewAsType(view, R.id.tv_use_rule, "field 'tvUseRule'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'mBanner'", StrongerBanner.class);
        // The back arrow is only a click target with no field in the activity, so no cast is done.
        view_1 = Utils.findRequiredView(view, R.id.iv_title_back, "method 'back'");
        ivTitleBackView = view_1;
        view_1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled first, so a second unbind sees null and throws
        // instead of clearing an already released activity.
        ChargeRechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbinding, the activity no longer references any of these views.
        target.tvTitle = null;
        target.mTvChargeName = null;
        target.mTvChargeNumber = null;
        target.mRcRechargeList = null;
        target.mBtnCharge = null;
        target.flRoot = null;
        target.tvMoney = null;
        target.mNestedScrollView = null;
        target.tvRule = null;
        target.mIvEarnMoney = null;
        target.llRule = null;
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

        // Listeners are detached because each anonymous listener captures the target activity.
        btnChargeView.setOnClickListener(null);
        btnChargeView = null;
        ivEarnMoneyView.setOnClickListener(null);
        ivEarnMoneyView = null;
        ivTitleBackView.setOnClickListener(null);
        ivTitleBackView = null;
    }
}
