/*
 * Connects SmartGovernmentActivity's title TextView and RecyclerView fields to views in its
 * layout, and routes the back button to iv_title_back. The constructor finds each required view
 * under the source root and casts it to the field's type. Only the back button gets a listener, so
 * it is the one view this binding keeps. unbind clears the activity's fields, detaches that
 * listener, and throws if it is called a second time.
 */
package net.belnora.o2o.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class SmartGovernmentActivity_ViewBinding implements Unbinder {
  private SmartGovernmentActivity target;

  private View titleBackView;

  @UiThread
  public SmartGovernmentActivity_ViewBinding(SmartGovernmentActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartGovernmentActivity_ViewBinding(final SmartGovernmentActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    // The RecyclerView has id rlv_bulletin_list but is stored in the field suggest_list, so the
    // description names the field.
    target.suggest_list = Utils.findRequiredViewAsType(source, R.id.rlv_bulletin_list, "field 'suggest_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    titleBackView = view;
    // The debouncing listener drops a rapid second tap, so back is handled once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_title_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartGovernmentActivity target = this.target;
    // Throws on a repeated unbind because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_middle = null;
    target.suggest_list = null;

    // Detaching the listener removes the back view's reference to the activity through the
    // anonymous class.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
