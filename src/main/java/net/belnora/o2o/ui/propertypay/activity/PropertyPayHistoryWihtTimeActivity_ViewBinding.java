/*
 * Binds the history activity's views and click handlers by id, in the form ButterKnife uses for a
 * binder. The constructor looks up each required view in the source view and stores it in the
 * activity's fields. Clicks on the delete icon and the back button are routed through
 * DebouncingOnClickListener to deleteHint and back. unbind clears these fields and listeners, and
 * only one call is allowed.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class PropertyPayHistoryWihtTimeActivity_ViewBinding implements Unbinder {
  private PropertyPayHistoryWihtTimeActivity target;

  /**
   * The views with click listeners are kept so unbind can detach them.
   */
  private View deleteView;

  private View backView;

  @UiThread
  public PropertyPayHistoryWihtTimeActivity_ViewBinding(PropertyPayHistoryWihtTimeActivity target) {
    // The window's decor view is used as the root that every id is looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyPayHistoryWihtTimeActivity_ViewBinding(final PropertyPayHistoryWihtTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail, with the quoted description, when a view is missing or has the
    // wrong type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // iv_delete is both a field and a click target, so one lookup fills ivDelete and registers
    // deleteHint.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'deleteHint'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteHint();
      }
    });
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mRvPayList = Utils.findRequiredViewAsType(source, R.id.rv_history_pay_list, "field 'mRvPayList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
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
    PropertyPayHistoryWihtTimeActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.ivDelete = null;
    target.mTvCondition = null;
    target.mTvTitleMiddle = null;
    target.mRvPayList = null;
    target.mSwipeLayout = null;
    target.rlDelete = null;

    // Removing the listeners drops their captured reference to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
