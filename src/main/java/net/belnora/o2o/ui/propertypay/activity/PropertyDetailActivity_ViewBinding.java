/*
 * Binds PropertyDetailActivity's eleven bill views to its fields, and routes clicks on the
 * iv_monty_detail text to look and on the back button to back. Each lookup throws
 * IllegalStateException when an id is missing or has the wrong type. unbind nulls the fields,
 * detaches both listeners, and throws if it is called again.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class PropertyDetailActivity_ViewBinding implements Unbinder {
  private PropertyDetailActivity target;

  /**
   * montyDetailView and backView are stored only so unbind can detach their listeners.
   */
  private View montyDetailView;

  private View backView;

  @UiThread
  public PropertyDetailActivity_ViewBinding(PropertyDetailActivity target) {
    // The decor view is the search root, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyDetailActivity_ViewBinding(final PropertyDetailActivity target, View source) {
    this.target = target;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mIvPayMethod = Utils.findRequiredViewAsType(source, R.id.iv_pay_method, "field 'mIvPayMethod'", TextView.class);
    target.mIvShoppingDetail = Utils.findRequiredViewAsType(source, R.id.iv_shopping_detail, "field 'mIvShoppingDetail'", TextView.class);
    // The field mIvMontyDetail is bound to iv_monty_detail, the clickable link or address text,
    // while tvDetails is bound to tv_monty_detail, the row label.
    View view = Utils.findRequiredView(source, R.id.iv_monty_detail, "field 'mIvMontyDetail' and method 'look'");
    target.mIvMontyDetail = Utils.castView(view, R.id.iv_monty_detail, "field 'mIvMontyDetail'", TextView.class);
    this.montyDetailView = view;
    // The click always reaches look, which checks canViewDetail itself, so the listener stays
    // attached even when the link should do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.look();
        }
      });
    target.mIvPayTime = Utils.findRequiredViewAsType(source, R.id.iv_pay_time, "field 'mIvPayTime'", TextView.class);
    target.mIvOrderNumber = Utils.findRequiredViewAsType(source, R.id.iv_order_number, "field 'mIvOrderNumber'", TextView.class);
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    // root is the view that initViewAndEvent hands to SwipeRefreshHelper, so this binding must be
    // done before that call.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_monty_detail, "field 'tvDetails'", TextView.class);
    target.rlDetails = Utils.findRequiredViewAsType(source, R.id.rl_details, "field 'rlDetails'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    this.backView = view;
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
    PropertyDetailActivity propertyDetailActivity = this.target;
    // Nulling target first makes any later call fall through to the exception.
    if (propertyDetailActivity != null) {
      this.target = null;
      propertyDetailActivity.mIvLogo = null;
      propertyDetailActivity.mTvMoney = null;
      propertyDetailActivity.mIvPayMethod = null;
      propertyDetailActivity.mIvShoppingDetail = null;
      propertyDetailActivity.mIvMontyDetail = null;
      propertyDetailActivity.mIvPayTime = null;
      propertyDetailActivity.mIvOrderNumber = null;
      propertyDetailActivity.mTvTitleMiddle = null;
      propertyDetailActivity.root = null;
      propertyDetailActivity.tvDetails = null;
      propertyDetailActivity.rlDetails = null;
      // Listeners are removed before the view references are dropped, so the views stop holding
      // lambdas that capture the activity.
      this.montyDetailView.setOnClickListener(null);
      this.montyDetailView = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
      return;
    }
    // Thrown on a second unbind, when target is already null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
