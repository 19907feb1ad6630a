/*
 * Connects BulletinListActivity's annotated fields to views found under a root view and sends
 * back-button clicks to iv_title_back(). unbind detaches the listener and clears the fields.
 */
package net.belnora.o2o.ui.bulletin.activity;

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

public class BulletinListActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which makes a second unbind throw IllegalStateException.
     */
    private BulletinListActivity target;

    /**
     * The back button is kept only for its click listener; the activity has no field for it.
     */
    private View view2131755346;

    /**
     * Uses the window's decor view as the root, so the list, swipe layout, title and back button
     * ids must all be in the activity's content.
     */
    @UiThread
    public BulletinListActivity_ViewBinding(BulletinListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BulletinListActivity_ViewBinding(final BulletinListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
        target.suggest_list = Utils.findRequiredViewAsType(source, R.id.rlv_bulletin_list, "field 'suggest_list'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        // The lookup throws when the id is missing, with a message naming the method.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
        view2131755346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_title_back();
            }
        });
    }

    /**
     * Clears the target first so a repeat call fails fast, then nulls the three fields and removes
     * the click listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        BulletinListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_middle = null;
        target.suggest_list = null;
        target.swipeLayout = null;

        view2131755346.setOnClickListener(null);
        view2131755346 = null;
    }
}
