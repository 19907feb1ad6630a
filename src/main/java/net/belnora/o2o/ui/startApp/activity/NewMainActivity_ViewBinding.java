/*
 * Connects NewMainActivity's bottom-bar fields and click handlers to the views of a layout tree,
 * and later detaches them. The constructor fills eight fields: the container, the icons and labels
 * for the two tabs, the progress bar, the door icon and its caption. Three click targets send taps
 * to the same onBottomClick(v): the door icon and the two tab rows. The handler gets the clicked
 * view, so it must tell the targets apart by that view. unbind may run once only; it nulls the
 * fields and removes the three listeners.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.CircleProgressBar;

public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  /**
   * Reference to the door icon's view, kept for removing its listener in unbind.
   */
  private View openDoorView;

  /**
   * The "my" tab row has no activity field; this is the only reference to it.
   */
  private View myTabView;

  private View communityTabView;

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.ivCommunity = Utils.findRequiredViewAsType(source, R.id.iv_community, "field 'ivCommunity'", ImageView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    // The field is named cpb but the view's id is cpb_anim, and the cast is to CircleProgressBar;
    // a view of another class under this id throws.
    target.cpb = Utils.findRequiredViewAsType(source, R.id.cpb_anim, "field 'cpb'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_open_the_door, "field 'ivOpenDoor' and method 'onBottomClick'");
    target.ivOpenDoor = Utils.castView(view, R.id.iv_open_the_door, "field 'ivOpenDoor'", ImageView.class);
    openDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on rather than calling a separate method, so onBottomClick sees
        // which of the three targets was tapped.
        target.onBottomClick(v);
      }
    });
    target.tvDoorDesc = Utils.findRequiredViewAsType(source, R.id.tv_door_desc, "field 'tvDoorDesc'", TextView.class);
    // Only the row is bound for clicks; its icon and label were bound to fields above without
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'onBottomClick'");
    myTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    // Same handler as the door and "my" targets; a new target that shares this handler must have
    // an id onBottomClick can tell apart.
    view = Utils.findRequiredView(source, R.id.ll_community, "method 'onBottomClick'");
    communityTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainActivity target = this.target;
    // A second call throws, because the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.ivMy = null;
    target.ivCommunity = null;
    target.tvCommunity = null;
    target.tvMy = null;
    target.cpb = null;
    target.ivOpenDoor = null;
    target.tvDoorDesc = null;

    // Taking off the listeners stops the three views from holding the unbound activity.
    openDoorView.setOnClickListener(null);
    openDoorView = null;
    myTabView.setOnClickListener(null);
    myTabView = null;
    communityTabView.setOnClickListener(null);
    communityTabView = null;
  }
}
