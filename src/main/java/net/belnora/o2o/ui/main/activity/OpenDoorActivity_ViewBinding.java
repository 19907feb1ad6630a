/*
 * Connects OpenDoorActivity's annotated fields and click methods to the views in its layout, and
 * disconnects them again. The constructor finds each required view under the source root, casts it
 * where the field has a type, and stores it in the activity. It attaches listeners that forward
 * clicks to backClick or openTheDoorClick. The clickable views are kept here so that unbind can
 * remove their listeners and null the activity's fields. A second unbind throws
 * IllegalStateException.
 */
package net.belnora.o2o.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class OpenDoorActivity_ViewBinding implements Unbinder {
  private OpenDoorActivity target;

  private View doorOffView;
  private View doorAbuttView;
  private View titleBackView;

  @UiThread
  public OpenDoorActivity_ViewBinding(OpenDoorActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDoorActivity_ViewBinding(final OpenDoorActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    // Both door icons are bound to the same handler method, which is why each description names
    // openTheDoorClick.
    view = Utils.findRequiredView(source, R.id.iv_shark_it_off, "field 'mIvSharkItOff' and method 'openTheDoorClick'");
    target.mIvSharkItOff = Utils.castView(view, R.id.iv_shark_it_off, "field 'mIvSharkItOff'", ImageView.class);
    doorOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on, because openTheDoorClick switches on its id to tell
        // the two icons apart.
        target.openTheDoorClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shark_it_abutt, "field 'mIvSharkItAbutt' and method 'openTheDoorClick'");
    target.mIvSharkItAbutt = Utils.castView(view, R.id.iv_shark_it_abutt, "field 'mIvSharkItAbutt'", ImageView.class);
    doorAbuttView = view;
    // Each icon gets its own debouncing listener, so quick repeated taps on one icon do not send
    // several requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTheDoorClick(p0);
      }
    });
    // The prompt view has no click handler, so it is looked up by type only and is not kept for
    // listener removal.
    target.mWarmPrompt = Utils.findRequiredViewAsType(source, R.id.warm_prompt, "field 'mWarmPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'backClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorActivity target = this.target;
    // Guards against unbinding twice. After the first call the target reference is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mIvSharkItOff = null;
    target.mIvSharkItAbutt = null;
    target.mWarmPrompt = null;

    // Each stored view has its listener detached before the reference is dropped, so the views no
    // longer point back to the activity.
    doorOffView.setOnClickListener(null);
    doorOffView = null;
    doorAbuttView.setOnClickListener(null);
    doorAbuttView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
