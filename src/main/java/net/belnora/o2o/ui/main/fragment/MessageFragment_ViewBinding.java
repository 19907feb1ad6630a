/*
 * Connects the four entry views of MessageFragment's layout to its click handlers, and removes
 * that connection again. The constructor finds each view by id in the inflated source, keeps it in
 * a field and attaches a listener that calls the matching handler on the fragment. unbind clears
 * the target, then each listener and each field. A binding can be unbound only once.
 */
package net.belnora.o2o.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View bulletinView;

  private View suggestView;

  private View repairView;

  private View communityNewsView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the text names the handler so
    // the failure message says which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_bulletin, "method 'tv_bulletin'");
    bulletinView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_bulletin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suggest, "method 'tv_suggest'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_suggest();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repair, "method 'tv_repair'");
    repairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_repair();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_news, "method 'tv_community_news'");
    communityNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_community_news();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable once the fields are nulled.
    bulletinView.setOnClickListener(null);
    bulletinView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    repairView.setOnClickListener(null);
    repairView = null;
    communityNewsView.setOnClickListener(null);
    communityNewsView = null;
  }
}
