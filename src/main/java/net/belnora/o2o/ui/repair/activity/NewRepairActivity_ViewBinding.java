/*
 * Connects NewRepairActivity to its views: it looks up the title text, the SuggestLayout and the
 * back button under a root view and routes back clicks to iv_title_back. unbind clears these
 * references and the click listener again.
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
import net.belnora.o2o.view.newSuggestLayout.SuggestLayout;

public class NewRepairActivity_ViewBinding implements Unbinder {
    private NewRepairActivity activity;
    private View backView;

    @UiThread
    public NewRepairActivity_ViewBinding(NewRepairActivity activity) {
        // With no root given, the window's decor view is used, so lookups cover the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NewRepairActivity_ViewBinding(NewRepairActivity activity, View root) {
        this.activity = activity;
        // Each required lookup throws if the id is absent or the view has a different type. The
        // quoted text names the field in that error.
        activity.tv_title_middle = Utils.findRequiredViewAsType(root, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
        activity.suggest_layout = Utils.findRequiredViewAsType(root, R.id.suggest_layout, "field 'suggest_layout'", SuggestLayout.class);

        backView = Utils.findRequiredView(root, R.id.iv_title_back, "method 'iv_title_back'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not run iv_title_back twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.iv_title_back();
            }

        });
    }


    @Override
    @CallSuper
    public void unbind() {
        NewRepairActivity target = this.activity;
        // A second call to unbind throws, because the activity reference is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.tv_title_middle = null;
            target.suggest_layout = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
