/*
 * Connects NewMessageActivity's annotated fields and click methods to the views in its layout, and
 * undoes that connection again. The constructor looks up each required view under the source root,
 * casts it to the field's type, and stores it in the activity. For clickable views it attaches a
 * listener that forwards to the handler method. Those views are also kept in this object so that
 * unbind can detach the listeners and clear the activity's fields. unbind can run only once per
 * binding.
 */
package net.belnora.o2o.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class NewMessageActivity_ViewBinding implements Unbinder {
  private NewMessageActivity target;

  private View rlMyNewMessageView;
  private View titleBackView;

  @UiThread
  public NewMessageActivity_ViewBinding(NewMessageActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this constructor runs. Otherwise the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field, so the error raised for a missing or wrongly typed
    // view says which binding failed.
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    target.tv_new_message = Utils.findRequiredViewAsType(source, R.id.tv_new_message, "field 'tv_new_message'", TextView.class);
    // One lookup serves both the rlNewMessage field and the click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.rl_my_new_message, "field 'rlNewMessage' and method 'rl_my_new_message'");
    target.rlNewMessage = Utils.castView(view, R.id.rl_my_new_message, "field 'rlNewMessage'", RelativeLayout.class);
    rlMyNewMessageView = view;
    // DebouncingOnClickListener drops a quick second click, so one tap cannot start the help page
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_my_new_message();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_title_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageActivity target = this.target;
    // A second unbind, or one made after the target was cleared, throws instead of failing with a
    // null pointer further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_middle = null;
    target.tv_new_message = null;
    target.rlNewMessage = null;

    // Removing the listeners breaks the link from the views to the activity held by the anonymous
    // listener classes.
    rlMyNewMessageView.setOnClickListener(null);
    rlMyNewMessageView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
