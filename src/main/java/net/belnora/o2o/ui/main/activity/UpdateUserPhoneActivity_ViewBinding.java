/*
 * Binds UpdateUserPhoneActivity's views to its fields and sends their clicks to its handlers, and
 * unbind undoes both. The one-argument constructor passes the window's decor view as the search
 * root to the two-argument one. That constructor looks up each required view, casts and assigns
 * it, and keeps each clickable view in a field so unbind can detach its listener. The title-right
 * text and the check-code text both call clicks(View), so that handler must tell them apart by the
 * view it receives; the back icon calls backClick(). unbind works once per binding, and a second
 * call throws.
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
import net.belnora.o2o.view.ClearEditTextWithoutBack;

public class UpdateUserPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live and cleared first in unbind, which is how a repeated unbind is
   * detected.
   */
  private UpdateUserPhoneActivity activity;

  private View titleRightView;
  private View checkCodeView;
  private View backView;

  @UiThread
  public UpdateUserPhoneActivity_ViewBinding(UpdateUserPhoneActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserPhoneActivity_ViewBinding(final UpdateUserPhoneActivity activity, View source) {
    this.activity = activity;

    activity.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    // Looked up once as a plain View so the same reference serves the typed field, the saved
    // listener view and the listener; the description string goes into the exception thrown when
    // the id is absent from source.
    View view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'clicks'");
    activity.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    titleRightView = view;
    // ButterKnife's debouncing listener ignores further clicks until the first one has been handed
    // to the main thread, so a fast double tap reaches clicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.clicks(p0);
      }
    });
    activity.mCetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'mCetPhone'", ClearEditTextWithoutBack.class);
    activity.mCetCheckCode = Utils.findRequiredViewAsType(source, R.id.cet_check_code, "field 'mCetCheckCode'", ClearEditTextWithoutBack.class);
    // The variable is reused for each view, so the field assignment right after it must happen
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'mTvCheckCode' and method 'clicks'");
    activity.mTvCheckCode = Utils.castView(view, R.id.tv_check_code, "field 'mTvCheckCode'", TextView.class);
    checkCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.clicks(p0);
      }
    });

    // Only a handler is bound here, with no field, so the view is kept just in backView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'backClick'");
    backView = view;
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
    UpdateUserPhoneActivity activity = this.activity;
    // Reading the field into a local and nulling it before the rest means a second unbind fails
    // here instead of on the views already set to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTvTitleMiddle = null;
    activity.mTitleRightTv = null;
    activity.mCetPhone = null;
    activity.mCetCheckCode = null;
    activity.mTvCheckCode = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping the activity reachable after unbind.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    checkCodeView.setOnClickListener(null);
    checkCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
