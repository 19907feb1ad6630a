/*
 * Binds GuidanceFragment's three views from the inflated layout and clears them again. The
 * constructor fills the fields and unbind nulls them, so unbind must come after construction and
 * may run only once.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class GuidanceFragment_ViewBinding implements Unbinder {
    private GuidanceFragment target;

    @UiThread
    public GuidanceFragment_ViewBinding(GuidanceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_guidance, "field 'mImageView'", ImageView.class);
        target.tvExperienceHint = Utils.findRequiredViewAsType(source, R.id.experience_hint, "field 'tvExperienceHint'", TextView.class);
        target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuidanceFragment target = this.target;
        // A second unbind ends here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.tvExperienceHint = null;
        target.tvExperience = null;
    }
}
