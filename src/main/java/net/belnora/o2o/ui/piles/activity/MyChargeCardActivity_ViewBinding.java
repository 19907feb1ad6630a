/*
 * Connects MyChargeCardActivity's title, right-hand text, card list and root layout to their views
 * by id. It attaches debounced click listeners so the right-hand text calls skipToAddCard and the
 * back icon calls back. unbind nulls those fields, detaches both listeners, and throws if called a
 * second time.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class MyChargeCardActivity_ViewBinding implements Unbinder {
  private MyChargeCardActivity target;

  private View addCardView;

  private View backView;

  @UiThread
  public MyChargeCardActivity_ViewBinding(MyChargeCardActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChargeCardActivity_ViewBinding(final MyChargeCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    // The same title_right_tv view serves as the tvRight field and as the add-card button.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvRight' and method 'skipToAddCard'");
    target.tvRight = Utils.castView(view, R.id.title_right_tv, "field 'tvRight'", TextView.class);
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToAddCard();
      }
    });
    target.mCards = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'mCards'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    // The back icon only gets a listener and has no field.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChargeCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleMiddle = null;
    target.tvRight = null;
    target.mCards = null;
    target.root = null;

    // Detaching the listeners stops these views from calling into the unbound activity.
    addCardView.setOnClickListener(null);
    addCardView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
