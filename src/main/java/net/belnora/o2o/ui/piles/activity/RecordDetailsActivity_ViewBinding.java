/*
 * Binds RecordDetailsActivity's annotated views and click handlers. The constructor finds each
 * view by id under the source view and assigns it directly into the activity's package-visible
 * fields. It wires DebouncingOnClickListeners from the title back arrow to back and from the
 * contact view to onContactUsClicked. unbind clears every bound field and both listeners, and
 * throws if it is called a second time. Only the two clickable views are kept in this class's own
 * fields, because they are needed to detach the listeners later. All lookups are required, so the
 * layout must contain every id bound here, including rows that the activity later hides.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
  private RecordDetailsActivity target;

  private View titleBackView;

  private View contactUsView;

  @UiThread
  public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target) {
    // With no root given, the activity's window decor view is searched, covering its entire
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailsActivity_ViewBinding(final RecordDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or its view has another type.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mIvPayMethod = Utils.findRequiredViewAsType(source, R.id.iv_pay_method, "field 'mIvPayMethod'", TextView.class);
    target.mIvShoppingDetail = Utils.findRequiredViewAsType(source, R.id.iv_shopping_detail, "field 'mIvShoppingDetail'", TextView.class);
    target.mIvMontyDetail = Utils.findRequiredViewAsType(source, R.id.iv_monty_detail, "field 'mIvMontyDetail'", TextView.class);
    target.mIvPayTime = Utils.findRequiredViewAsType(source, R.id.iv_pay_time, "field 'mIvPayTime'", TextView.class);
    target.mIvOrderNumber = Utils.findRequiredViewAsType(source, R.id.iv_order_number, "field 'mIvOrderNumber'", TextView.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    // tv_monty_detail is a separate id from iv_monty_detail; the two are bound to different
    // fields.
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_monty_detail, "field 'tvDetails'", TextView.class);
    target.rlDetails = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'rlDetails'", RelativeLayout.class);
    target.tvEndType = Utils.findRequiredViewAsType(source, R.id.iv_end_type, "field 'tvEndType'", TextView.class);
    // The card-number row must exist even though the activity may hide it right after binding.
    target.rlCardNumber = Utils.findRequiredViewAsType(source, R.id.rl_card_number, "field 'rlCardNumber'", RelativeLayout.class);
    target.tvChargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_charge_money, "field 'tvChargeMoney'", TextView.class);
    target.tvMemberDiscount = Utils.findRequiredViewAsType(source, R.id.tv_member_discount, "field 'tvMemberDiscount'", TextView.class);
    target.rlChargeMoney = Utils.findRequiredViewAsType(source, R.id.rl_charge_money, "field 'rlChargeMoney'", RelativeLayout.class);
    target.rlMemberDiscount = Utils.findRequiredViewAsType(source, R.id.rl_member_discount, "field 'rlMemberDiscount'", RelativeLayout.class);
    // The back arrow is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    titleBackView = view;
    // The debouncing wrapper drops taps that repeat too fast, on top of the activity's own
    // isFastClick check in back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Contact clicks go to onContactUsClicked, which opens the current hintUrl.
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onContactUsClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactUsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailsActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the bound views be collected; the activity must not touch them after
    // this.
    target.mIvLogo = null;
    target.mTvMoney = null;
    target.mIvPayMethod = null;
    target.mIvShoppingDetail = null;
    target.mIvMontyDetail = null;
    target.mIvPayTime = null;
    target.mIvOrderNumber = null;
    target.mTvTitleMiddle = null;
    target.root = null;
    target.tvDetails = null;
    target.rlDetails = null;
    target.tvEndType = null;
    target.rlCardNumber = null;
    target.tvChargeMoney = null;
    target.tvMemberDiscount = null;
    target.rlChargeMoney = null;
    target.rlMemberDiscount = null;

    // Detaching the listeners removes the anonymous classes' reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
  }
}
