/*
 * Connects NewSuggestActivity's title, suggest layout and speech views to its fields and routes
 * back-button taps to iv_title_back(); unbind() clears those fields and removes the listener.
 */
package net.belnora.o2o.ui.suggest.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;
import net.belnora.o2o.view.newSuggestLayout.SuggestLayout;

public class NewSuggestActivity_ViewBinding implements Unbinder {
  private NewSuggestActivity target;

  private View titleBackView;

  @UiThread
  public NewSuggestActivity_ViewBinding(NewSuggestActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSuggestActivity_ViewBinding(final NewSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    target.suggest_layout = Utils.findRequiredViewAsType(source, R.id.suggest_layout, "field 'suggest_layout'", SuggestLayout.class);
    target.llSpeech = Utils.findRequiredViewAsType(source, R.id.ll_speech, "field 'llSpeech'", LinearLayout.class);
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
    NewSuggestActivity target = this.target;
    // A second unbind throws, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_middle = null;
    target.suggest_layout = null;
    target.llSpeech = null;

    // Dropping the listener keeps a late click from reaching the unbound activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
