/*
 * Butter Knife binding for UpdateUserAccountNameActivity. The constructor finds the title, Save
 * and name views by id, writes them into the activity's fields and attaches debounced click
 * listeners that call save() and backClick(). A required id that is missing fails with its
 * description string. unbind() undoes all of this once; a second call throws
 * IllegalStateException.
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

public class UpdateUserAccountNameActivity_ViewBinding implements Unbinder {
  private UpdateUserAccountNameActivity target;

  /**
   * Views that carry listeners are kept so unbind() can detach them.
   */
  private View viewTitleRight;

  private View viewTitleBack;

  @UiThread
  public UpdateUserAccountNameActivity_ViewBinding(UpdateUserAccountNameActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserAccountNameActivity_ViewBinding(final UpdateUserAccountNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    // The Save view backs both the mTitleRightTv field and the save() click, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'save'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    target.mCetUserName = Utils.findRequiredViewAsType(source, R.id.cet_user_name, "field 'mCetUserName'", ClearEditTextWithoutBack.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'backClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserAccountNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest of the cleanup makes any later unbind() fail at the check
    // above.
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mTitleRightTv = null;
    target.mCetUserName = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
