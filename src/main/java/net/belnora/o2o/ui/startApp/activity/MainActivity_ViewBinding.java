/*
 * Connects MainActivity's view fields and click handlers to the views of a layout tree, and later
 * detaches them. The constructor fills seven fields. It makes three views clickable: the network
 * root calls fail, the call icon calls call, and the load-error button calls netWorkFaild. The
 * binding keeps its own reference to each clickable view so that unbind can remove the listeners
 * after it nulls the fields. unbind may run once only.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.bottomtab.MainBottomTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View networkRootView;

  private View callView;

  /**
   * The load-error button has no field in the activity, so this reference is the only way unbind
   * can reach it.
   */
  private View loadErrorButtonView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast together; a missing id or a view of
    // another class throws an IllegalStateException naming the field.
    target.tab_pager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'tab_pager'", ViewPager.class);
    target.main_bottom_tablayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_tablayout, "field 'main_bottom_tablayout'", MainBottomTabLayout.class);
    // The network root serves both as a field and as a click target, so it is looked up once and
    // then cast, and the untyped view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.network_root, "field 'mNetWorkRoot' and method 'fail'");
    target.mNetWorkRoot = Utils.castView(view, R.id.network_root, "field 'mNetWorkRoot'", LinearLayout.class);
    networkRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Called through a debouncing listener, so taps in quick succession on the network root
        // trigger fail once.
        target.fail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'call'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    // Only a click handler is bound here; no activity field is set for this view.
    view = Utils.findRequiredView(source, R.id.load_error_id_btn, "method 'netWorkFaild'");
    loadErrorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.netWorkFaild();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Reading and then clearing the target makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_pager = null;
    target.main_bottom_tablayout = null;
    target.mNetWorkRoot = null;
    target.ivCall = null;
    target.tvCall = null;
    target.viewBottomLine = null;
    target.ivBackground = null;

    // Each listener is removed so that the views no longer keep the unbound activity reachable.
    networkRootView.setOnClickListener(null);
    networkRootView = null;
    callView.setOnClickListener(null);
    callView = null;
    loadErrorButtonView.setOnClickListener(null);
    loadErrorButtonView = null;
  }
}
