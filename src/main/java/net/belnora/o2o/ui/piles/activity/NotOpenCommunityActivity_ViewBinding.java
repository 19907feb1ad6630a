/*
 * Fills NotOpenCommunityActivity's tip and title fields from its layout and connects the back
 * arrow to iv_title_back through a debouncing listener. The back arrow view is kept so unbind can
 * later remove its listener and clear both fields.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class NotOpenCommunityActivity_ViewBinding implements Unbinder {
  private NotOpenCommunityActivity target;

  private View viewTitleBack;

  @UiThread
  public NotOpenCommunityActivity_ViewBinding(NotOpenCommunityActivity target) {
    // Searches from the window decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotOpenCommunityActivity_ViewBinding(final NotOpenCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    // The back arrow has a handler but no field, so the view is stored only for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_title_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotOpenCommunityActivity target = this.target;
    // Nulling target makes a second unbind throw rather than repeat the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.mTvTitleMiddle = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
