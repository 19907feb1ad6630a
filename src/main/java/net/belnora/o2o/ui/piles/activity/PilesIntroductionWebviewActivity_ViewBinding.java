/*
 * Assigns PilesIntroductionWebviewActivity's progress bar, WebView and title fields from its
 * layout and gives the back arrow a debouncing listener that calls iv_title_back. The back arrow
 * view is stored so unbind can remove its listener. unbind clears the three fields and throws if
 * it is called twice.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import net.belnora.o2o.R;

public class PilesIntroductionWebviewActivity_ViewBinding implements Unbinder {
  private PilesIntroductionWebviewActivity target;

  private View viewTitleBack;

  @UiThread
  public PilesIntroductionWebviewActivity_ViewBinding(PilesIntroductionWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PilesIntroductionWebviewActivity_ViewBinding(final PilesIntroductionWebviewActivity target, View source) {
    this.target = target;

    View view;
    // The cast checks that the view with this id is a ProgressBar and fails with the quoted field
    // name if not.
    target.pb = Utils.findRequiredViewAsType(source, R.id.actAgreementPb, "field 'pb'", ProgressBar.class);
    target.webview_detail = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webview_detail'", WebView.class);
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    // The back arrow has a handler but no field of its own.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    viewTitleBack = view;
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
    PilesIntroductionWebviewActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, pb is null, which is why the activity's progress callback checks pb before using
    // it.
    target.pb = null;
    target.webview_detail = null;
    target.tv_title_middle = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
