/*
 * Wires the owner application screen's views into OwnerApplyForActivity fields and routes taps on
 * the submit and title back views to its submit() and back() methods. The one-argument constructor
 * binds against the window's decor view, so it must run after the activity's content view is set.
 * The two-argument form binds against any given root. unbind() reverses the binding: it clears
 * each field, detaches both listeners and may succeed only once.
 */
package net.belnora.o2o.ui.villagein.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.ClearEditTextWithoutBack;

public class OwnerApplyForActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the fields; it is set to null on unbind, which is how a second
   * unbind() is detected.
   */
  private OwnerApplyForActivity target;

  private View submitView;

  private View backView;

  @UiThread
  public OwnerApplyForActivity_ViewBinding(OwnerApplyForActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerApplyForActivity_ViewBinding(final OwnerApplyForActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not the requested type, so
    // a layout change fails here rather than later. Note that mEtPhone is bound as a plain
    // TextView.
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mTvCommunity'", TextView.class);
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'mTvRoom'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", ClearEditTextWithoutBack.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", ClearEditTextWithoutBack.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView = view;
    // The debouncing listener drops further clicks until it is re-enabled on the main thread, so a
    // fast double tap calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerApplyForActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompany = null;
    target.mTvCommunity = null;
    target.mTvRoom = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtReason = null;
    target.mTvTitleMiddle = null;
    target.root = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
