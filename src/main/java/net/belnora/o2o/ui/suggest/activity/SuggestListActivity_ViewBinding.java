/*
 * ButterKnife binding for SuggestListActivity. The constructor looks up the tab layout, pager and
 * two title texts by id and assigns them to the activity's fields. It also attaches debounced
 * click listeners that call title_right_tv and iv_title_back. unbind clears those fields and
 * listeners and may run only once.
 */
package net.belnora.o2o.ui.suggest.activity;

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

public class SuggestListActivity_ViewBinding implements Unbinder {
  private SuggestListActivity target;

  private View titleRightView;
  private View backView;

  @UiThread
  public SuggestListActivity_ViewBinding(SuggestListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestListActivity_ViewBinding(final SuggestListActivity target, View source) {
    this.target = target;

    target.suggest_tab_layout = Utils.findRequiredViewAsType(source, R.id.suggest_tab_layout, "field 'suggest_tab_layout'", SlidingTabLayout.class);
    target.vp_top = Utils.findRequiredViewAsType(source, R.id.vp_top, "field 'vp_top'", ViewPager.class);
    View view;
    // title_right_tv is both a bound field and a click target, hence the combined description used
    // in the lookup error message.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'title_right_tv'");
    target.title_right_tv = Utils.castView(view, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    // The views are kept so unbind can remove the listeners set on them.
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.title_right_tv();
      }
    });
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    backView = view;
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
    SuggestListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggest_tab_layout = null;
    target.vp_top = null;
    target.title_right_tv = null;
    target.tv_title_middle = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
