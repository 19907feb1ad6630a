/*
 * Connects ChargeRuleActivity to its layout: the constructor assigns the title and the four power
 * and four time text views into the activity by id, and routes debounced clicks on the title back
 * arrow to the activity's back method. unbind clears those fields and detaches the listener; it
 * may run only once, and a second call throws IllegalStateException.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ChargeRuleActivity_ViewBinding implements Unbinder {
    private ChargeRuleActivity target;

    /**
     * Back arrow view, held only so unbind can detach its listener.
     */
    private View backView;

    @UiThread
    public ChargeRuleActivity_ViewBinding(ChargeRuleActivity target) {
        // Binding against the decor view searches the whole window, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeRuleActivity_ViewBinding(final ChargeRuleActivity target, View view) {
        this.target = target;

        View view_1;
        // Each lookup throws IllegalStateException naming the field when its id is absent, so all
        // nine text views must be in the layout.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
        target.mTvPower1 = Utils.findRequiredViewAsType(view, R.id.tv_power1, "field 'mTvPower1'", TextView.class);
        target.mTvTime1 = Utils.findRequiredViewAsType(view, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
        target.mTvPower2 = Utils.findRequiredViewAsType(view, R.id.tv_power2, "field 'mTvPower2'", TextView.class);
        target.mTvTime2 = Utils.findRequiredViewAsType(view, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
        target.mTvPower3 = Utils.findRequiredViewAsType(view, R.id.tv_power3, "field 'mTvPower3'", TextView.class);
        target.mTvTime3 = Utils.findRequiredViewAsType(view, R.id.tv_time3, "field 'mTvTime3'", TextView.class);
        target.mTvPower4 = Utils.findRequiredViewAsType(view, R.id.tv_power4, "field 'mTvPower4'", TextView.class);
        target.mTvTime4 = Utils.findRequiredViewAsType(view, R.id.tv_time4, "field 'mTvTime4'", TextView.class);
        view_1 = Utils.findRequiredView(view, R.id.iv_title_back, "method 'back'");
        backView = view_1;
        // The anonymous listener captures target, so the back arrow refers to the activity until
        // unbind removes the listener.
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
        // Reading target into a local and nulling the field first makes a second unbind throw.
        ChargeRuleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.mTvPower1 = null;
        target.mTvTime1 = null;
        target.mTvPower2 = null;
        target.mTvTime2 = null;
        target.mTvPower3 = null;
        target.mTvTime3 = null;
        target.mTvPower4 = null;
        target.mTvTime4 = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
