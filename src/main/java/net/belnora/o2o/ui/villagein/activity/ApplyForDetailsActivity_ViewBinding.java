/*
 * Binds views from the details layout onto ApplyForDetailsActivity's fields, and wires three click
 * handlers to its fold, hideBack and back methods. The constructor looks up each id under the
 * source view; ButterKnife's Utils throws if a required view is missing or has the wrong type. The
 * constructor keeps the three clickable views so that unbind can detach their listeners. unbind
 * clears the target's fields and those listeners, and calling it a second time throws.
 */
package net.belnora.o2o.ui.villagein.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.SuggestDetailLayout.DetailLayout;

public class ApplyForDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null. That null is how unbind detects a repeat call.
   */
  private ApplyForDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener on iv_fold.
   */
  private View foldView;

  private View backgroundView;

  private View titleBackView;

  @UiThread
  public ApplyForDetailsActivity_ViewBinding(ApplyForDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForDetailsActivity_ViewBinding(final ApplyForDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_fold, "field 'mIvFold' and method 'fold'");
    target.mIvFold = Utils.castView(view, R.id.iv_fold, "field 'mIvFold'", ImageView.class);
    foldView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a burst of taps calls fold once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fold();
      }
    });
    target.mTvCommunityRoom = Utils.findRequiredViewAsType(source, R.id.tv_community_room, "field 'mTvCommunityRoom'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvReasonType = Utils.findRequiredViewAsType(source, R.id.tv_reason_type, "field 'mTvReasonType'", TextView.class);
    target.mTvCompleteReason = Utils.findRequiredViewAsType(source, R.id.tv_complete_reason, "field 'mTvCompleteReason'", TextView.class);
    target.mLayoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'mLayoutType'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", DetailLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", FrameLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // The background view has no field on the target; only its click is bound, so this reference
    // exists only for unbind.
    view = Utils.findRequiredView(source, R.id.background, "method 'hideBack'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    titleBackView = view;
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
    ApplyForDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFold = null;
    target.mTvCommunityRoom = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvTime = null;
    target.mTvState = null;
    target.mTvReason = null;
    target.mTvReasonType = null;
    target.mTvCompleteReason = null;
    target.mLayoutType = null;
    target.mLinearLayout = null;
    target.keyboardLayout = null;
    target.mRecyclerView = null;
    target.rlLayout = null;
    target.rlRoot = null;
    target.root = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    foldView.setOnClickListener(null);
    foldView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
