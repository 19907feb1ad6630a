/*
 * Binds the font size screen's title text, avatar, range bar and three sample texts to their
 * fields. It sends clicks on the title's right button to title_right_tv and clicks on the back
 * arrow to iv_title_back. Unbind nulls the fields and detaches both listeners, and may be called
 * only once.
 */
package net.belnora.o2o.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatTextView;

import net.belnora.o2o.R;
import net.belnora.o2o.view.seekbar.TextSizeRangeBar;

public class ChangeFontSizeActivity_ViewBinding implements Unbinder {
  private ChangeFontSizeActivity target;

  private View viewTitleBack;

  private View viewTitleRight;

  @UiThread
  public ChangeFontSizeActivity_ViewBinding(ChangeFontSizeActivity target) {
    // Uses the window's decor view as the root for lookups, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeFontSizeActivity_ViewBinding(final ChangeFontSizeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    // A single lookup serves both the title_right_tv field and its click handler. The view is then
    // cast to TextView, and the binding fails if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'title_right_tv'");
    target.title_right_tv = Utils.castView(view, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    // Kept so that unbind can detach the listener.
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.title_right_tv();
      }
    });
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", ImageView.class);
    target.rangeBar = Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'rangeBar'", TextSizeRangeBar.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", ChatTextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", ChatTextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", ChatTextView.class);
    // The back arrow is bound only as a click target, and it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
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
    ChangeFontSizeActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_middle = null;
    target.title_right_tv = null;
    target.civ_head = null;
    target.rangeBar = null;
    target.tv_content = null;
    target.tv_content1 = null;
    target.tv_content2 = null;

    // Both click listeners are removed so the views no longer refer to the activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
