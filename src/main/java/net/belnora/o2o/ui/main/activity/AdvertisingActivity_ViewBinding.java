/*
 * Binds an advertising activity's progress bar, web view, title text and root layout to its
 * fields, and sends back-arrow clicks to its iv_title_back method. Each view is looked up by id
 * under the source view. Unbind clears those fields and the click listener, and works only once.
 */
package net.belnora.o2o.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import net.belnora.o2o.R;

public class AdvertisingActivity_ViewBinding implements Unbinder {
  private AdvertisingActivity target;

  private View viewTitleBack;

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    // With no source given, views are looked up under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingActivity_ViewBinding(final AdvertisingActivity target, View source) {
    this.target = target;

    View view;
    target.pb = Utils.findRequiredViewAsType(source, R.id.actAgreementPb, "field 'pb'", ProgressBar.class);
    target.webview_detail = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webview_detail'", WebView.class);
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.activity_community_news_detail, "field 'root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    // Kept so that unbind can remove the listener it sets.
    viewTitleBack = view;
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
    AdvertisingActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.webview_detail = null;
    target.tv_title_middle = null;
    target.root = null;

    // The listener is removed so the view no longer holds the activity through the anonymous
    // class.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
