/*
 * Connects ChargeRecordListActivity to its layout: the constructor finds the list, title and swipe
 * layout by id, assigns them into the activity, and routes debounced back-arrow clicks to the
 * activity's back method. unbind clears those fields and the listener and throws
 * IllegalStateException on a second call.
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

public class ChargeRecordListActivity_ViewBinding implements Unbinder {
    private ChargeRecordListActivity target;

    /**
     * Back arrow view, kept only so unbind can remove its listener.
     */
    private View backView;

    @UiThread
    public ChargeRecordListActivity_ViewBinding(ChargeRecordListActivity target) {
        // Searches the whole decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeRecordListActivity_ViewBinding(final ChargeRecordListActivity target, View view) {
        this.target = target;

        View view_1;
        target.mRecordList = Utils.findRequiredViewAsType(view, R.id.rc_record_list, "field 'mRecordList'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.tv_title_middle, "field 'mTitle'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view_1 = Utils.findRequiredView(view, R.id.iv_title_back, "method 'back'");
        backView = view_1;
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
        // Nulling the field before clearing makes any repeated unbind throw.
        ChargeRecordListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecordList = null;
        target.mTitle = null;
        target.mSwipeRefreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
