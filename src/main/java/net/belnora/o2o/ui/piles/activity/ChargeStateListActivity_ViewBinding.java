/*
 * Binds ChargeStateListActivity's recycler view, title and root fields to views in its layout and
 * routes the back icon to its back method through a debouncing listener. Each required lookup
 * throws if the id is missing or has the wrong type. unbind clears the fields and the listener and
 * throws if called a second time.
 */
package net.belnora.o2o.ui.piles.activity;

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

public class ChargeStateListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means already cleared.
   */
  private ChargeStateListActivity target;

  private View viewTitleBack;

  @UiThread
  public ChargeStateListActivity_ViewBinding(ChargeStateListActivity target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeStateListActivity_ViewBinding(final ChargeStateListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_my_charge, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    // The back icon is a click target only, not assigned to an activity field.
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
    ChargeStateListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;
    target.rlRoot = null;

    // The listener is removed so the back icon no longer refers to the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
