/*
 * Binds ParkingOtherManageActivity's @BindView fields and its back-button @OnClick to the inflated
 * views, and clears them again in unbind. The one-argument constructor searches from the window's
 * decor view. The two-argument constructor looks up each id, casts it and assigns it straight into
 * the activity's package-visible fields.
 */
package net.belnora.o2o.ui.parking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ParkingOtherManageActivity_ViewBinding implements Unbinder {
    private ParkingOtherManageActivity target;

    private View backView;

    @UiThread
    public ParkingOtherManageActivity_ViewBinding(ParkingOtherManageActivity target) {
        // Uses the whole window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkingOtherManageActivity_ViewBinding(final ParkingOtherManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is missing from the layout or has the wrong type,
        // so layout changes must keep these ids.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rvList'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
        target.tv_card_title_tip_count = Utils.findRequiredViewAsType(source, R.id.tv_card_title_tip_count, "field 'tv_card_title_tip_count'", TextView.class);
        target.tv_card_title_tip = Utils.findRequiredViewAsType(source, R.id.tv_card_title_tip, "field 'tv_card_title_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
        // Kept so unbind can remove the listener from the same view.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View v) {
          // Clicks pass through ButterKnife's debouncing listener before reaching back().
          target.back();
        }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkingOtherManageActivity target = this.target;
        // A second unbind call fails here, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
        target.swipeLayout = null;
        target.mTvTitleMiddle = null;
        target.tv_card_title_tip_count = null;
        target.tv_card_title_tip = null;

        // Removing the listener drops its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
