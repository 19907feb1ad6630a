/*
 * Connects a CommunityNewsDetailActivity to its layout views and title-bar clicks, and later
 * undoes that connection. The constructor finds the progress bar, web view, title text, root
 * layout and right title icon by id and stores them in the activity's fields, failing if any
 * required view is absent or has the wrong type. It also attaches debounced click listeners that
 * call the activity's iv_title_right and iv_title_back. unbind nulls those fields and detaches
 * both listeners, and calling it a second time throws IllegalStateException.
 */
package net.belnora.o2o.ui.communitynews.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import net.belnora.o2o.R;

public class CommunityNewsDetailActivity_ViewBinding implements Unbinder {
  private CommunityNewsDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the right title icon.
   */
  private View viewIvTitleRight;

  private View viewIvTitleBack;

  @UiThread
  public CommunityNewsDetailActivity_ViewBinding(CommunityNewsDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityNewsDetailActivity_ViewBinding(final CommunityNewsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.pb = Utils.findRequiredViewAsType(source, R.id.actAgreementPb, "field 'pb'", ProgressBar.class);
    target.webview_detail = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webview_detail'", WebView.class);
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.activity_community_news_detail, "field 'root'", RelativeLayout.class);
    // Found once as a plain View, so the same instance is both cast into ivRight and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivRight' and method 'iv_title_right'");
    target.ivRight = Utils.castView(view, R.id.iv_title_right, "field 'ivRight'", ImageView.class);
    viewIvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_title_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    viewIvTitleBack = view;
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
    CommunityNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.webview_detail = null;
    target.tv_title_middle = null;
    target.root = null;
    target.ivRight = null;

    viewIvTitleRight.setOnClickListener(null);
    viewIvTitleRight = null;
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
  }
}
