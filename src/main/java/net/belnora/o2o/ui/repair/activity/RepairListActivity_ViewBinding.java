/*
 * Binds RepairListActivity's four view fields and its two title-bar click handlers to views under
 * a layout root, and undoes both in unbind.
 */
package net.belnora.o2o.ui.repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.toptab.SlidingTabLayout;

public class RepairListActivity_ViewBinding implements Unbinder {
  private RepairListActivity target;

  private View titleRightView;

  private View titleBackView;

  @UiThread
  public RepairListActivity_ViewBinding(RepairListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairListActivity_ViewBinding(final RepairListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a wrong view type throws at once, and the message carries
    // the quoted field name.
    target.suggest_tab_layout = Utils.findRequiredViewAsType(source, R.id.suggest_tab_layout, "field 'suggest_tab_layout'", SlidingTabLayout.class);
    target.vp_top = Utils.findRequiredViewAsType(source, R.id.vp_top, "field 'vp_top'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'title_right_tv'");
    target.title_right_tv = Utils.castView(view, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    titleRightView = view;
    // Debounced, so rapid repeated taps are collapsed rather than each one opening a new screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.title_right_tv();
      }
    });
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    // The back arrow is bound only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    titleBackView = view;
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
    RepairListActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggest_tab_layout = null;
    target.vp_top = null;
    target.title_right_tv = null;
    target.tv_title_middle = null;

    // The listeners are detached so the views no longer hold callbacks into the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
