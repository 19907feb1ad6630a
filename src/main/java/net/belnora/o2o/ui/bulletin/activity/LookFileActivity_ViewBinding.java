/*
 * Connects LookFileActivity's views and click handlers by finding each id under a root view,
 * assigning the activity's fields, and installing click listeners that call the matching handler
 * methods. unbind reverses this: it nulls the fields, removes the listeners and clears the target.
 */
package net.belnora.o2o.ui.bulletin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;

import net.belnora.o2o.R;

public class LookFileActivity_ViewBinding implements Unbinder {
  private LookFileActivity target;

  private View tvDownView;

  private View tvOtherAppView;

  private View tvPreviewView;

  private View ivDelView;

  private View ivTitleBackView;

  @UiThread
  public LookFileActivity_ViewBinding(LookFileActivity target) {
    // The decor view is used as the search root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookFileActivity_ViewBinding(final LookFileActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout or the view has a different
    // type.
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.preview_images, "field 'previewImage'", ImageView.class);
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    // Views that have both a field and a handler are found once, then cast. The view is kept in a
    // field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'tv_down'");
    target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
    tvDownView = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_down();
      }
    });
    target.number_progress_bar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'number_progress_bar'", NumberProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_other_app, "field 'tv_other_app' and method 'tv_other_app'");
    target.tv_other_app = Utils.castView(view, R.id.tv_other_app, "field 'tv_other_app'", TextView.class);
    tvOtherAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_other_app();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tv_preview' and method 'tv_preview'");
    target.tv_preview = Utils.castView(view, R.id.tv_preview, "field 'tv_preview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_preview();
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.ll_down = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'll_down'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'iv_del'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_del();
      }
    });
    // The back button has a handler but no field, so only its view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    ivTitleBackView = view;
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
    LookFileActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_middle = null;
    target.previewImage = null;
    target.tv_file_name = null;
    target.tv_file_size = null;
    target.tv_down = null;
    target.number_progress_bar = null;
    target.tv_other_app = null;
    target.tv_preview = null;
    target.tip = null;
    target.ll_down = null;
    target.iv_del = null;

    // Removing each listener drops the anonymous listener's hold on the activity.
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    tvOtherAppView.setOnClickListener(null);
    tvOtherAppView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
