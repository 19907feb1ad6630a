/*
 * Binds the thirteen TextViews of ParkingRenewDetailActivity and its back button to a layout, and
 * undoes all of it in unbind. The constructor takes each view by id and type and fails with an
 * exception naming the field when an id is absent or has another type. The back button gets a
 * debounced listener that calls back(). unbind nulls the target first, so a second call throws,
 * and then clears the view fields and detaches the one listener.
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

public class ParkingRenewDetailActivity_ViewBinding implements Unbinder {
    private ParkingRenewDetailActivity target;

    private View viewBack;

    @UiThread
    public ParkingRenewDetailActivity_ViewBinding(ParkingRenewDetailActivity target) {
        // The decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkingRenewDetailActivity_ViewBinding(final ParkingRenewDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvRenewExpiredDate = Utils.findRequiredViewAsType(source, R.id.tv_renew_expired_date, "field 'tvRenewExpiredDate'", TextView.class);
        target.tvRenewEndDate = Utils.findRequiredViewAsType(source, R.id.tv_renew_end_date, "field 'tvRenewEndDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'tvRoomInfo'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
        // Found only for its listener; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
        viewBack = view;
        // Debounced, so a fast double tap calls back() once until the main thread resets the
        // listener.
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
        ParkingRenewDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleMiddle = null;
        target.tvMoney = null;
        target.tvPayTime = null;
        target.tvRenewExpiredDate = null;
        target.tvRenewEndDate = null;
        target.tvTime = null;
        target.tvUnitPrice = null;
        target.tvPrice = null;
        target.tvDiscountPrice = null;
        target.tvRoomInfo = null;
        target.tvNumber = null;
        target.tvOrder = null;
        target.tvPayMethod = null;

        // Removing the listener drops its reference to the activity, held through the captured
        // target.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
