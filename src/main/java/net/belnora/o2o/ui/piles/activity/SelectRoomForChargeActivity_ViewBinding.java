/*
 * Binds SelectRoomForChargeActivity's title, list and swipe-layout fields to views under the given
 * root, and routes title back-button clicks to back(). A missing view or a wrong type fails inside
 * the Utils lookups while the binding is being built. unbind clears the three fields and the back
 * listener, and it throws if called a second time.
 */
package net.belnora.o2o.ui.piles.activity;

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

public class SelectRoomForChargeActivity_ViewBinding implements Unbinder {
    private SelectRoomForChargeActivity target;

    /**
     * Only the back button gets a listener, and it is kept here so unbind can detach it.
     */
    private View viewTitleBack;

    @UiThread
    public SelectRoomForChargeActivity_ViewBinding(SelectRoomForChargeActivity target) {
        // The decor view is used as the root so that ids anywhere in the activity's window can be
        // found.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public SelectRoomForChargeActivity_ViewBinding(final SelectRoomForChargeActivity target,
                                                   View source) {
        this.target = target;

        View view;
        target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
        target.mElvList = Utils.findRequiredViewAsType(source, R.id.elv_list, "field 'mElvList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
        viewTitleBack = view;
        // ButterKnife's debouncing listener ignores rapid repeat taps before calling back(), which
        // also has its own fast-click check.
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
        SelectRoomForChargeActivity target = this.target;
        // The null check relies on the next line clearing target, so a second unbind fails here
        // instead of writing to a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleMiddle = null;
        target.mElvList = null;
        target.mSwipeRefreshLayout = null;

        // The listener is detached before the reference is dropped, so the view no longer holds
        // the activity.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
