/*
 * Binds MyPilesActivity's layout views and click handlers for the activity. The constructor finds
 * each view by id in the given root and fills the activity's five view fields. It then attaches
 * one debouncing click listener per clickable view, forwarding to skipTo, back or
 * onContactUsClicked, and keeps each view so unbind can detach that listener. unbind may run only
 * once. It clears the target's fields and every listener.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class MyPilesActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have been cleared.
     */
    private MyPilesActivity target;

    /**
     * These views are kept only so unbind can remove their listeners; nothing else reads them.
     */
    private View viewBuyRecord;
    private View viewEarningRecord;
    private View viewAddress;
    private View viewVipCard;
    private View viewTitleBack;
    private View viewContactUs;
    private View viewChargeCard;
    private View viewChargeRecord;
    private View viewChargeState;
    private View viewMyWallet;
    private View viewIcCard;

    @UiThread
    public MyPilesActivity_ViewBinding(MyPilesActivity target) {
        // The window's decor view is the lookup root, so the activity's content must already be
        // inflated; otherwise each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPilesActivity_ViewBinding(final MyPilesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text only names the member in that error.
        target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
        // A single lookup serves both the field and the click binding, so the error text names
        // both members.
        view = Utils.findRequiredView(source, R.id.ll_buy_record, "field 'mLlBuyRecord' and method 'skipTo'");
        target.mLlBuyRecord = Utils.castView(view, R.id.ll_buy_record, "field 'mLlBuyRecord'", RelativeLayout.class);
        viewBuyRecord = view;
        // The debouncing listener drops a click that arrives right after a previous one, so a fast
        // double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipTo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_earning_record, "field 'mLlEarningRecord' and method 'skipTo'");
        target.mLlEarningRecord = Utils.castView(view, R.id.ll_earning_record, "field 'mLlEarningRecord'", RelativeLayout.class);
        viewEarningRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipTo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'skipTo'");
        target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", RelativeLayout.class);
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipTo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_vip_card, "field 'rlVipCard' and method 'skipTo'");
        target.rlVipCard = Utils.castView(view, R.id.rl_vip_card, "field 'rlVipCard'", RelativeLayout.class);
        viewVipCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipTo(v);
            }
        });
        // The back arrow has no field, only a click binding.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onContactUsClicked'");
        viewContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContactUsClicked();
            }
        });
        // These rows have no fields but still route to skipTo, which picks the destination from
        // the clicked view's id.
        view = Utils.findRequiredView(source, R.id.ll_charge_card, "method 'skipTo'");
        viewChargeCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipTo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_charge_record, "method 'skipTo'");
        viewChargeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipTo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_charge_state, "method 'skipTo'");
        viewChargeState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipTo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_wallet, "method 'skipTo'");
        viewMyWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipTo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ic_card, "method 'skipTo'");
        viewIcCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipTo(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPilesActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first, so this binding no longer points at the activity
        // even if a later step throws.
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind; any later use of
        // them would throw a NullPointerException.
        target.mTvTitleMiddle = null;
        target.mLlBuyRecord = null;
        target.mLlEarningRecord = null;
        target.mLlAddress = null;
        target.rlVipCard = null;

        // Each listener is detached before the view reference is dropped, because the listener
        // captures target and would otherwise keep the activity reachable from the view.
        viewBuyRecord.setOnClickListener(null);
        viewBuyRecord = null;
        viewEarningRecord.setOnClickListener(null);
        viewEarningRecord = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewVipCard.setOnClickListener(null);
        viewVipCard = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewContactUs.setOnClickListener(null);
        viewContactUs = null;
        viewChargeCard.setOnClickListener(null);
        viewChargeCard = null;
        viewChargeRecord.setOnClickListener(null);
        viewChargeRecord = null;
        viewChargeState.setOnClickListener(null);
        viewChargeState = null;
        viewMyWallet.setOnClickListener(null);
        viewMyWallet = null;
        viewIcCard.setOnClickListener(null);
        viewIcCard = null;
    }
}
