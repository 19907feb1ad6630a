/*
 * Binds CommunityNewsListActivity's title text, news RecyclerView and SwipeRefreshLayout by id,
 * failing if any of them is missing or has the wrong type. Clicks on the back icon go through a
 * debounced listener to iv_title_back. unbind clears those fields and the listener, and calling it
 * a second time throws IllegalStateException.
 */
package net.belnora.o2o.ui.communitynews.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class CommunityNewsListActivity_ViewBinding implements Unbinder {
  private CommunityNewsListActivity target;

  /**
   * Held so unbind can detach the back icon's click listener.
   */
  private View viewIvTitleBack;

  @UiThread
  public CommunityNewsListActivity_ViewBinding(CommunityNewsListActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityNewsListActivity_ViewBinding(final CommunityNewsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    target.rcl_community_news = Utils.findRequiredViewAsType(source, R.id.rcl_community_news, "field 'rcl_community_news'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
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
    CommunityNewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_middle = null;
    target.rcl_community_news = null;
    target.swipeLayout = null;

    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
  }
}
