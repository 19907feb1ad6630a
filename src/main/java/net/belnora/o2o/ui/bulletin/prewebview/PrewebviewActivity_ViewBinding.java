/*
 * Connects PrewebviewActivity to its layout. The constructor looks up the title text view and the
 * WebView by id into the activity's fields, and wires a debounced click on the back arrow to
 * iv_title_back; unbind undoes all of this. The one-argument constructor searches from the
 * window's decor view, so it must run after the activity's content view is set.
 */
package net.belnora.o2o.ui.bulletin.prewebview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class PrewebviewActivity_ViewBinding implements Unbinder {
  private PrewebviewActivity target;

  private View backClickListenerView;

  @UiThread
  public PrewebviewActivity_ViewBinding(PrewebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrewebviewActivity_ViewBinding(final PrewebviewActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    target.pre_webview = Utils.findRequiredViewAsType(source, R.id.pre_webview, "field 'pre_webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    backClickListenerView = view;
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
    PrewebviewActivity target = this.target;
    // A second unbind throws, because the first clears target before releasing the views and the
    // click listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_middle = null;
    target.pre_webview = null;

    backClickListenerView.setOnClickListener(null);
    backClickListenerView = null;
  }
}
