/*
 * Connects FeedbackProblemActivity's three annotated view fields and its back and commit click
 * methods. The constructor looks up each id under source, which defaults to the decor view, and
 * attaches debouncing listeners that forward clicks to the activity. unbind nulls the fields,
 * detaches both listeners and throws if it is called again.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.baselibrary.commonwidget.imgUpload.AddImgLayout;
import net.belnora.o2o.R;

public class FeedbackProblemActivity_ViewBinding implements Unbinder {
  private FeedbackProblemActivity target;

  /**
   * Kept so unbind can detach the back listener, since the activity has no field for this view.
   */
  private View viewTitleBack;

  private View viewCommit;

  @UiThread
  public FeedbackProblemActivity_ViewBinding(FeedbackProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackProblemActivity_ViewBinding(final FeedbackProblemActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mEtProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'mEtProblem'", EditText.class);
    target.layoutAddImg = Utils.findRequiredViewAsType(source, R.id.layout_add_img, "field 'layoutAddImg'", AddImgLayout.class);
    // The back handler receives the clicked view, unlike the commit handler, which takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommitClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackProblemActivity target = this.target;
    // target is cleared right after this check, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mEtProblem = null;
    target.layoutAddImg = null;

    // Detaching the listeners drops their references to the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
