/*
 * Binds the three views of OpenDoorSuccess_70AnniversaryActivity, the two text labels and the
 * close icon, to the activity's fields, and clears them again in unbind. No click listeners are
 * installed, because the activity sets its close handler itself. unbind may run once only.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class OpenDoorSuccess_70AnniversaryActivity_ViewBinding implements Unbinder {
  private OpenDoorSuccess_70AnniversaryActivity target;

  @UiThread
  public OpenDoorSuccess_70AnniversaryActivity_ViewBinding(OpenDoorSuccess_70AnniversaryActivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDoorSuccess_70AnniversaryActivity_ViewBinding(OpenDoorSuccess_70AnniversaryActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws an IllegalStateException naming the field.
    target.tv_open_style = Utils.findRequiredViewAsType(source, R.id.tv_open_style, "field 'tv_open_style'", TextView.class);
    target.tv_change_style = Utils.findRequiredViewAsType(source, R.id.tv_change_style, "field 'tv_change_style'", TextView.class);
    // The close icon is bound here, but the listener on it is attached in the activity's
    // initViewAndEvent.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorSuccess_70AnniversaryActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_open_style = null;
    target.tv_change_style = null;
    target.ivClose = null;
  }
}
