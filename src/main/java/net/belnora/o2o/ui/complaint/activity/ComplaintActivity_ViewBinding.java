/*
 * Connects ComplaintActivity's annotated fields and click handlers to views looked up by id under
 * a source view, which defaults to the window's decor view. Each lookup fails with a message
 * naming the field or method if the id is missing or of the wrong type. The publish and back views
 * get debounced listeners that call title_right_tv() and iv_title_back(). unbind clears the fields
 * and those listeners and throws if called a second time.
 */
package net.belnora.o2o.ui.complaint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View titleRightView;
  private View backView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'title_right_tv'");
    target.title_right_tv = Utils.castView(view, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    // Kept so unbind can detach the listener after the field itself is cleared.
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.title_right_tv();
      }
    });
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    target.rlv_complaint = Utils.findRequiredViewAsType(source, R.id.rlv_complaint, "field 'rlv_complaint'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.complaint_layout, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    backView = view;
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
    ComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // cleared views.
    this.target = null;

    target.title_right_tv = null;
    target.tv_title_middle = null;
    target.rlv_complaint = null;
    target.rootLayout = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
