/*
 * Binds the profile fragment's views by id and connects twelve clickable views to the single
 * onLayoutClick(View) handler through debouncing listeners; unbind reverses all of it. Seven views
 * are both fields and click targets, five are only fields, and five are only click targets, held
 * in private View fields here so their listeners can be removed. Every target passes the clicked
 * view, so onLayoutClick must tell them apart by view.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private MyFragment target;

  /**
   * Each of these fields holds one click target so unbind can detach its listener even when the
   * fragment has no field for that view.
   */
  private View mainMyHeadView;

  private View llMyDelView;

  private View llMyVersionUpdateView;

  private View llMyMessageView;

  private View llOpenTheDoorView;

  private View llMyGenderView;

  private View rlVipCardView;

  private View llMyAboutView;

  private View llMyChangeSizeView;

  private View llMyKeyView;

  private View llMyChargeView;

  private View llMyWalletView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; castView then checks the
    // found view is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.main_my_head, "field 'mMainMyHead' and method 'onLayoutClick'");
    target.mMainMyHead = Utils.castView(view, R.id.main_my_head, "field 'mMainMyHead'", ImageView.class);
    mainMyHeadView = view;
    // DebouncingOnClickListener drops a click arriving right after another, so rapid taps on a
    // target reach onLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    // Display-only views are bound with findRequiredViewAsType and get no listener, so unbind only
    // nulls their fields.
    target.mTvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'mTvDel'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.main_my_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_del, "field 'mLlMyDel' and method 'onLayoutClick'");
    target.mLlMyDel = Utils.castView(view, R.id.ll_my_del, "field 'mLlMyDel'", RelativeLayout.class);
    llMyDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_version_update, "field 'mLlMyVersionUpdate' and method 'onLayoutClick'");
    target.mLlMyVersionUpdate = Utils.castView(view, R.id.ll_my_version_update, "field 'mLlMyVersionUpdate'", RelativeLayout.class);
    llMyVersionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    // The fragment field llMessage, the id ll_my_message and the View field llMyMessageView carry
    // different names, so searching by one will not find the others.
    view = Utils.findRequiredView(source, R.id.ll_my_message, "field 'llMessage' and method 'onLayoutClick'");
    target.llMessage = Utils.castView(view, R.id.ll_my_message, "field 'llMessage'", RelativeLayout.class);
    llMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_open_the_door, "field 'rlOpenDoor' and method 'onLayoutClick'");
    target.rlOpenDoor = Utils.castView(view, R.id.ll_open_the_door, "field 'rlOpenDoor'", RelativeLayout.class);
    llOpenTheDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_gender, "field 'rlMyGender' and method 'onLayoutClick'");
    target.rlMyGender = Utils.castView(view, R.id.ll_my_gender, "field 'rlMyGender'", RelativeLayout.class);
    llMyGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_card, "field 'rlVipCard' and method 'onLayoutClick'");
    target.rlVipCard = Utils.castView(view, R.id.rl_vip_card, "field 'rlVipCard'", RelativeLayout.class);
    rlVipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    // The field headerBg is bound from the id imageView2; the description string carries the field
    // name for error messages.
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'headerBg'", ImageView.class);
    // The remaining five targets have no fragment field; only the private View reference keeps
    // them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.ll_my_about, "method 'onLayoutClick'");
    llMyAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_change_size, "method 'onLayoutClick'");
    llMyChangeSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_key, "method 'onLayoutClick'");
    llMyKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_charge, "method 'onLayoutClick'");
    llMyChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "method 'onLayoutClick'");
    llMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
  }

  /**
   * Nulls the fragment's fields first, then clears each listener through the private View
   * references before dropping them.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind twice throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainMyHead = null;
    target.mTvDel = null;
    target.mTvName = null;
    target.mLlMyDel = null;
    target.mTvUpdate = null;
    target.mLlMyVersionUpdate = null;
    target.llMessage = null;
    target.root = null;
    target.rlOpenDoor = null;
    target.rlMyGender = null;
    target.rlVipCard = null;
    target.headerBg = null;

    // Removing each listener stops the anonymous listeners, which capture target, from keeping the
    // fragment reachable through the views.
    mainMyHeadView.setOnClickListener(null);
    mainMyHeadView = null;
    llMyDelView.setOnClickListener(null);
    llMyDelView = null;
    llMyVersionUpdateView.setOnClickListener(null);
    llMyVersionUpdateView = null;
    llMyMessageView.setOnClickListener(null);
    llMyMessageView = null;
    llOpenTheDoorView.setOnClickListener(null);
    llOpenTheDoorView = null;
    llMyGenderView.setOnClickListener(null);
    llMyGenderView = null;
    rlVipCardView.setOnClickListener(null);
    rlVipCardView = null;
    llMyAboutView.setOnClickListener(null);
    llMyAboutView = null;
    llMyChangeSizeView.setOnClickListener(null);
    llMyChangeSizeView = null;
    llMyKeyView.setOnClickListener(null);
    llMyKeyView = null;
    llMyChargeView.setOnClickListener(null);
    llMyChargeView = null;
    // Last of the twelve targets; a click target added to the constructor needs its own pair of
    // lines here.
    llMyWalletView.setOnClickListener(null);
    llMyWalletView = null;
  }
}
