/*
 * Connects RenewMonthCardSuccessActivity's annotated fields and click methods to the views in its
 * layout. The one-argument constructor searches from the window's decor view, and the two-argument
 * form accepts any root view. Each lookup goes through ButterKnife's Utils, which fails during
 * construction if an id is absent or the view has the wrong type. unbind reverses the work: it
 * clears every bound field, detaches the three click listeners, and may run only once per binding.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class RenewMonthCardSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; setting it to null is what marks the binding as cleared.
     */
    private RenewMonthCardSuccessActivity target;

    /**
     * The views that received listeners are kept so unbind can detach them without looking them up
     * again.
     */
    private View viewCharge;
    private View viewBuyMemberShipCard;
    private View viewTitleBack;

    @UiThread
    public RenewMonthCardSuccessActivity_ViewBinding(RenewMonthCardSuccessActivity target) {
        // The decor view is used as the root so that ids anywhere in the activity's window can be
        // found.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public RenewMonthCardSuccessActivity_ViewBinding(final RenewMonthCardSuccessActivity target,
                                                     View source) {
        this.target = target;

        View view;
        target.mTvGoodsExplain = Utils.findRequiredViewAsType(source, R.id.tv_goods_explain, "field 'mTvGoodsExplain'", TextView.class);
        target.mTvCurrentConsume = Utils.findRequiredViewAsType(source, R.id.tv_current_consume, "field 'mTvCurrentConsume'", TextView.class);
        target.mTvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'mTvWalletBalance'", TextView.class);
        target.mTvRechargeDate = Utils.findRequiredViewAsType(source, R.id.tv_recharge_date, "field 'mTvRechargeDate'", TextView.class);
        target.mTvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'mTvExpireTime'", TextView.class);
        target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
        target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
        // The button is found once as a plain View, so the same instance is cast for the field and
        // also receives the click listener.
        view = Utils.findRequiredView(source, R.id.btn_charge, "field 'mBtnCharge' and method 'onChargeClicked'");
        target.mBtnCharge = Utils.castView(view, R.id.btn_charge, "field 'mBtnCharge'", Button.class);
        viewCharge = view;
        // Clicks pass through ButterKnife's debouncing listener, which ignores repeat clicks that
        // arrive in quick succession, and then call the activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChargeClicked();
            }
        });
        // The tv_title view is bound to the field named tvRenew, which is the view that
        // bindCardInfo writes the order title into.
        target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvRenew'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_buy_member_ship_card, "field 'mIvBuyMemberShipCard' and method 'onBuyMemberShipCardClicked'");
        target.mIvBuyMemberShipCard = Utils.castView(view, R.id.iv_buy_member_ship_card, "field 'mIvBuyMemberShipCard'", ImageView.class);
        viewBuyMemberShipCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyMemberShipCardClicked();
            }
        });
        // The back arrow has no field, only a method, so the listener holder below is the only
        // reference kept to it.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
        viewTitleBack = view;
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
        RenewMonthCardSuccessActivity target = this.target;
        // A second call to unbind throws here, because the next line sets target to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field that was filled during construction is set to null, so the activity no
        // longer points at views after unbinding.
        target.mTvGoodsExplain = null;
        target.mTvCurrentConsume = null;
        target.mTvWalletBalance = null;
        target.mTvRechargeDate = null;
        target.mTvExpireTime = null;
        target.mTvTitleMiddle = null;
        target.mFlRoot = null;
        target.mBtnCharge = null;
        target.tvRenew = null;
        target.mIvBuyMemberShipCard = null;

        // Each listener is detached before its view reference is dropped, so the views stop
        // holding the activity through the anonymous listeners.
        viewCharge.setOnClickListener(null);
        viewCharge = null;
        viewBuyMemberShipCard.setOnClickListener(null);
        viewBuyMemberShipCard = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
