/*
 * Wires ParkingRecordActivity's three view fields and its back button to a layout, and undoes that
 * wiring in unbind. The one-argument constructor searches from the window's decor view, so the
 * content view must already be set. Each lookup fails with an exception naming the field if its id
 * is absent or the view has another type.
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

public class ParkingRecordActivity_ViewBinding implements Unbinder {
    private ParkingRecordActivity target;

    private View viewBack;

    @UiThread
    public ParkingRecordActivity_ViewBinding(ParkingRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkingRecordActivity_ViewBinding(final ParkingRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rvList'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
        viewBack = view;
        // The debouncing listener ignores further clicks until the main thread runs the reset that
        // the first click posts, so a double tap calls back() once.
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
        ParkingRecordActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleMiddle = null;
        target.rvList = null;
        target.swipeLayout = null;

        // Detaching the listener drops the anonymous listener's captured reference to the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
