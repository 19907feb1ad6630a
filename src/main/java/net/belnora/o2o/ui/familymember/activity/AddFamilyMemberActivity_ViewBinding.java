/*
 * Connects AddFamilyMemberActivity's annotated fields and click handlers to the views of its
 * layout. The constructor finds each view by id in the source view and fails with a message naming
 * the field if a view is missing or of the wrong type. Taps on the submit text and the back icon
 * go through DebouncingOnClickListener to submit() and back(). unbind reverses all of this: it
 * nulls every field and detaches both listeners, and a second call throws.
 */
package net.belnora.o2o.ui.familymember.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class AddFamilyMemberActivity_ViewBinding implements Unbinder {
  private AddFamilyMemberActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View backView;

  private View submitView;

  @UiThread
  public AddFamilyMemberActivity_ViewBinding(AddFamilyMemberActivity target) {
    // Without an explicit source, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyMemberActivity_ViewBinding(final AddFamilyMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHint'", TextView.class);
    // The submit view is both a field and a click target, so it is found once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.title_right_tv, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mMemberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'mMemberList'", RecyclerView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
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
    AddFamilyMemberActivity target = this.target;
    // Because target is cleared right after this check, any later unbind call reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHint = null;
    target.submit = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.mTvTitleMiddle = null;
    target.mMemberList = null;
    target.mEtName = null;
    target.mEtPhone = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
