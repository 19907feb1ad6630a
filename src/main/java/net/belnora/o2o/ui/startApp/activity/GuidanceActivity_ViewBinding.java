/*
 * Binds GuidanceActivity's banner. The constructors look up R.id.banner_guidance under the given
 * root, which is the window's decor view by default, and assign it to mFragmentBanner; unbind
 * clears that field.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.FragmentBanner;

public class GuidanceActivity_ViewBinding implements Unbinder {
  private GuidanceActivity target;

  @UiThread
  public GuidanceActivity_ViewBinding(GuidanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidanceActivity_ViewBinding(GuidanceActivity target, View source) {
    this.target = target;

    target.mFragmentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guidance, "field 'mFragmentBanner'", FragmentBanner.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GuidanceActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentBanner = null;
  }
}
