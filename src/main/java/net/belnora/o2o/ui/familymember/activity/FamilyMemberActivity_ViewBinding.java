/*
 * Binds the family-member screen's views to fields of a FamilyMemberActivity and wires three
 * clickable views to its add, back and closeHint methods. It uses ButterKnife's Utils lookups,
 * which fail when a required view is absent. The one-argument constructor searches the window's
 * decor view, and the two-argument one does the lookups and keeps the clickable views so that
 * unbind can detach their listeners. unbind may be called once, after which the activity's bound
 * fields are null.
 */
package net.belnora.o2o.ui.familymember.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class FamilyMemberActivity_ViewBinding implements Unbinder {
  private FamilyMemberActivity target;

  private View ivAddView;
  private View titleBackView;
  private View closeHintView;

  @UiThread
  public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target) {
    // Uses the whole window as the search root, so a view anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyMemberActivity_ViewBinding(final FamilyMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mRlDeleteLayout = Utils.findRequiredViewAsType(source, R.id.rl_delete_layout, "field 'mRlDeleteLayout'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.mRvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_family_list, "field 'mRvFamilyList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    // iv_add is both a field and a click target, so it is looked up once as a plain View and then
    // cast; the cast fails if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'add'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    // ButterKnife's debouncing listener ignores repeat clicks arriving in quick succession, so a
    // rapid double tap calls add once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_hint, "method 'closeHint'");
    closeHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeHint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemberActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call clears the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.mRlDeleteLayout = null;
    target.root = null;
    target.mRvFamilyList = null;
    target.mSwipeRefreshLayout = null;
    target.addLayout = null;
    target.ivAdd = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    closeHintView.setOnClickListener(null);
    closeHintView = null;
  }
}
