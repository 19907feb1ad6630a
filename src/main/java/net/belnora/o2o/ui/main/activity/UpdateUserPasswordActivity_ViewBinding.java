/*
 * Wires UpdateUserPasswordActivity's annotated fields and click methods to the views of its
 * layout, and later undoes that wiring. The constructor looks up each view by id under the source
 * view and stores it into the activity's fields. It also attaches click listeners that call submit
 * and backClick. unbind clears the same fields and listeners and may run only once.
 */
package net.belnora.o2o.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.ShowPassWordEditText;

public class UpdateUserPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UpdateUserPasswordActivity activity;
  private View titleRightView;
  private View backView;

  @UiThread
  public UpdateUserPasswordActivity_ViewBinding(UpdateUserPasswordActivity activity) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserPasswordActivity_ViewBinding(final UpdateUserPasswordActivity activity, View source) {
    this.activity = activity;

    activity.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    // A required lookup throws, naming the field and method, when the id is absent, rather than
    // leaving a null field.
    View view =
        Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'submit'");
    activity.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'",
        TextView.class);
    titleRightView=view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps in one burst do not each call submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.submit();
      }
    });
    activity.mOldPassword =  Utils.findRequiredViewAsType(source, R.id.cet_old_password, "field 'mOldPassword'", ShowPassWordEditText.class);
    activity.mNewPassword = Utils.findRequiredViewAsType(source, R.id.cet_new_password, "field 'mNewPassword'", ShowPassWordEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'backClick'");
    backView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserPasswordActivity target = activity;
    // A second call throws, because the first call already nulled activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mTvTitleMiddle = null;
    target.mTitleRightTv = null;
    target.mOldPassword = null;
    target.mNewPassword = null;

    // Removing the listeners drops the views' references to the activity that the anonymous
    // listeners captured.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
