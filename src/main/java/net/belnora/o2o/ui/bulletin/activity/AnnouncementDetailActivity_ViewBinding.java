/*
 * Connects AnnouncementDetailActivity's annotated fields to views found under a root view and
 * routes back-button clicks to its iv_title_back() method. unbind clears the fields and the click
 * listener again.
 */
package net.belnora.o2o.ui.bulletin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.SuggestDetailLayout.DetailLayout;

public class AnnouncementDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which makes a second unbind throw IllegalStateException.
     */
    private AnnouncementDetailActivity target;

    /**
     * Holds the back button so unbind can remove its click listener.
     */
    private View view2131755346;

    /**
     * Uses the window's decor view as the root, so all four ids must be present in the activity's
     * content.
     */
    @UiThread
    public AnnouncementDetailActivity_ViewBinding(AnnouncementDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws when its id is missing or has the wrong type, with a message
     * naming the field.
     */
    @UiThread
    public AnnouncementDetailActivity_ViewBinding(final AnnouncementDetailActivity target, View source) {
        this.target = target;

        View view;
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", DetailLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'iv_title_back'");
        target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        view2131755346 = view;
        // The debouncing listener filters out repeat clicks that arrive too close together, so a
        // double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_title_back();
            }
        });
        target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
        target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rv_comment'", RecyclerView.class);
    }

    /**
     * Clears the stored target first so a repeat call fails fast, then nulls the fields and
     * detaches the listener so the views are no longer reachable through the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        AnnouncementDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyboardLayout = null;
        target.iv_title_back = null;
        target.tv_title_middle = null;
        target.rv_comment = null;

        view2131755346.setOnClickListener(null);
        view2131755346 = null;
    }
}
