/*
 * Binds the card-number input screen's views to the activity's fields and wires its confirm and
 * title-back clicks to `commit` and `back`. The constructor looks each view up by id under a root
 * view and fails at once if one is missing. It stores the clickable views, and `unbind` can then
 * detach their listeners. `unbind` may run once per binding, after which the activity's view
 * fields are null.
 */
package net.belnora.o2o.ui.piles.activity.ICCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.ClearEditTextWithoutBack;

public class InputCardNumActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; `unbind` uses a null value here as its sign that
   * the bindings were already cleared.
   */
  private InputCardNumActivity target;

  /**
   * Kept so `unbind` can remove the listener from this view; the activity keeps no field for it.
   */
  private View viewTitleBack;

  private View viewBtnSure;

  @UiThread
  public InputCardNumActivity_ViewBinding(InputCardNumActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCardNumActivity_ViewBinding(final InputCardNumActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error thrown when the id is missing or has the
    // wrong type.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mCetwInput = Utils.findRequiredViewAsType(source, R.id.cetw_input, "field 'mCetwInput'", ClearEditTextWithoutBack.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // One lookup serves both the `btnSure` field and the `commit` click handler.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'commit'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    // The debouncing listener ignores further clicks that arrive before it re-enables, so a fast
    // double tap calls `commit` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewTitleBack = view;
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
    InputCardNumActivity target = this.target;
    // A second call to `unbind` throws instead of running against views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the guard above even if a step below throws.
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mCetwInput = null;
    target.root = null;
    target.llBottom = null;
    target.rlBottom = null;
    target.btnSure = null;

    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
