/*
 * Connects NoCommunityActivity's annotated fields to views found in its layout and gives the
 * clickable ones debouncing listeners that call the activity's handlers. The two texts and two
 * buttons share handlers: tv_content1 and btn_add_community call onAddCommunityClick, and
 * tv_content2 and btn_charge call onChargeClick. Each view that gets a listener is kept in a field
 * so unbind can detach it later. unbind then clears the activity's fields and can run only once.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class NoCommunityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private NoCommunityActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View viewContent1;

  private View viewContent2;

  private View viewTitleBack;

  private View viewAddCommunity;

  private View viewTitleRight;

  private View viewCharge;

  @UiThread
  public NoCommunityActivity_ViewBinding(NoCommunityActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoCommunityActivity_ViewBinding(final NoCommunityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_content1, "field 'tvContent1' and method 'onAddCommunityClick'");
    target.tvContent1 = Utils.castView(view, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    viewContent1 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first one
    // has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCommunityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content2, "field 'tvContent2' and method 'onChargeClick'");
    target.tvContent2 = Utils.castView(view, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    viewContent2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeClick();
      }
    });
    // The title is only a field with no handler, so no view is stored for it.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvRight' and method 'onRightClick'");
    target.tvRight = Utils.castView(view, R.id.title_right_tv, "field 'tvRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The buttons have handlers but no fields, so only the listener is set.
    view = Utils.findRequiredView(source, R.id.btn_add_community, "method 'onAddCommunityClick'");
    viewAddCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCommunityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onChargeClick'");
    viewCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoCommunityActivity target = this.target;
    // A second call to unbind fails here instead of touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so it no longer points at views from its layout.
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.mTvTitleMiddle = null;
    target.tvRight = null;
    target.ivBack = null;

    // Removing the listeners drops the anonymous classes, each of which captures target.
    viewContent1.setOnClickListener(null);
    viewContent1 = null;
    viewContent2.setOnClickListener(null);
    viewContent2 = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewAddCommunity.setOnClickListener(null);
    viewAddCommunity = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
  }
}
