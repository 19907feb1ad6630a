/*
 * Binds UpdateUserSexActivity's title and its two check-mark images to the activity's fields and
 * routes three click targets to its handlers. Both sex rows call the single setClick(View), which
 * switches on the view id, and the back icon calls backClick(). Each clickable view is held in a
 * field so unbind can clear its listener. unbind nulls the activity fields, detaches the
 * listeners, and throws if it is called a second time.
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

public class UpdateUserSexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on this to reject a second call.
   */
  private UpdateUserSexActivity activity;

  private View backView;
  private View manCheckView;
  private View womanCheckView;

  @UiThread
  public UpdateUserSexActivity_ViewBinding(UpdateUserSexActivity activity) {
    // The decor view serves as root, so the ids are searched across the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserSexActivity_ViewBinding(final UpdateUserSexActivity activity, View source) {
    this.activity = activity;

    activity.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    // A required lookup fails with an exception naming this field if the layout lacks the id,
    // rather than leaving the field null.
    activity.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_sex_man_check, "field 'ivMan'", ImageView.class);
    activity.ivWoMan = Utils.findRequiredViewAsType(source, R.id.iv_sex_woman_check, "field 'ivWoMan'", ImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.backClick();
      }
    });
    // The row containers, not the check images, receive the clicks, so a tap anywhere in a row
    // reaches setClick with that row's view.
    view = Utils.findRequiredView(source, R.id.rl_sex_man_check, "method 'setClick'");
    manCheckView = view;
    // The debouncing listener drops clicks that come in before the previous one has been
    // delivered, so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.setClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_sex_woman_check, "method 'setClick'");
    womanCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.setClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserSexActivity activity = this.activity;
    // The activity is read into a local and the field is cleared before any other step, so a
    // repeated call throws instead of acting on fields already set to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTvTitleMiddle = null;
    activity.ivMan = null;
    activity.ivWoMan = null;

    // Each listener captures the activity, so detaching it releases that reference along with the
    // views.
    backView.setOnClickListener(null);
    backView = null;
    manCheckView.setOnClickListener(null);
    manCheckView = null;
    womanCheckView.setOnClickListener(null);
    womanCheckView = null;
  }
}
