/*
 * Connects NoCompleteReasonActiivty's three view fields and its submit and back handlers to views
 * in the layout, and undoes that in unbind. Lookups go through ButterKnife's Utils, which throw if
 * an id is missing or a view has the wrong type. The layout must therefore contain et_reason,
 * tv_title_middle, title_right_tv and iv_title_back.
 */
package net.belnora.o2o.ui.repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.ClearEditText;

public class NoCompleteReasonActiivty_ViewBinding implements Unbinder {
    private NoCompleteReasonActiivty target;

    /**
     * Kept so that unbind can remove the click listeners, which hold a reference to the activity.
     */
    private View viewSubmit;
    private View viewBack;

    @UiThread
    public NoCompleteReasonActiivty_ViewBinding(NoCompleteReasonActiivty target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoCompleteReasonActiivty_ViewBinding(final NoCompleteReasonActiivty target, View source) {
        this.target = target;

        View view;
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvSubmit' and method 'submit'");
        target.tvSubmit = Utils.castView(view, R.id.title_right_tv, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        // After a click, a debounced listener ignores further clicks on every debounced view until
        // its re-enable task runs on the main thread. This stops a quick double tap from
        // submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
        viewBack = view;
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
        NoCompleteReasonActiivty target = this.target;
        // A second unbind fails at once instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReason = null;
        target.mTitle = null;
        target.tvSubmit = null;

        // Each listener is detached before its reference is dropped, so these views stop calling
        // into the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
