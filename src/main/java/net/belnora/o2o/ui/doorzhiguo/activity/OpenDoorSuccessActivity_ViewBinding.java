/*
 * ButterKnife binder that looks up five views by id and stores them in the activity's
 * package-visible fields; unbind sets them to null again. The one-argument constructor searches
 * the window's decor view. findRequiredViewAsType fails with an exception naming the field if a
 * view is missing or has the wrong type.
 */
package net.belnora.o2o.ui.doorzhiguo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class OpenDoorSuccessActivity_ViewBinding implements Unbinder {
    private OpenDoorSuccessActivity target;

    @UiThread
    public OpenDoorSuccessActivity_ViewBinding(OpenDoorSuccessActivity target) {
        // The decor view covers the whole window, so every id in the set layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenDoorSuccessActivity_ViewBinding(OpenDoorSuccessActivity target, View source) {
        this.target = target;

        target.tv_door_name = Utils.findRequiredViewAsType(source, R.id.tv_door_name, "field 'tv_door_name'", TextView.class);
        target.tv_open_style = Utils.findRequiredViewAsType(source, R.id.tv_open_style, "field 'tv_open_style'", TextView.class);
        target.tv_change_style = Utils.findRequiredViewAsType(source, R.id.tv_change_style, "field 'tv_change_style'", TextView.class);
        target.iv_cancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'iv_cancle'", ImageView.class);
        target.ivSee = Utils.findRequiredViewAsType(source, R.id.iv_see, "field 'ivSee'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenDoorSuccessActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to its views after unbinding.
        target.tv_door_name = null;
        target.tv_open_style = null;
        target.tv_change_style = null;
        target.iv_cancle = null;
        target.ivSee = null;
    }
}
