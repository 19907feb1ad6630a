/*
 * Connects BuyPilesDetailActivity to its layout. Seven views are looked up by id into the
 * activity's fields, and the title back icon and the rebuy text get click listeners that forward
 * to back and onRebuyClicked; unbind clears all of it. The activity's content view must be set
 * before construction, and unbind can run only once.
 */
package net.belnora.o2o.ui.piles.activity.BuyChargingPiles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class BuyPilesDetailActivity_ViewBinding implements Unbinder {
  private BuyPilesDetailActivity target;

  /**
   * The back and rebuy views have no activity field; they are kept here only so unbind can remove
   * their listeners.
   */
  private View viewTitleBack;

  private View viewRebuy;

  @UiThread
  public BuyPilesDetailActivity_ViewBinding(BuyPilesDetailActivity target) {
    // Searches from the window's decor view, which holds the content view set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyPilesDetailActivity_ViewBinding(final BuyPilesDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException with the quoted field name, so
    // a layout mismatch fails at binding time.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'mTvStatusDesc'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'", TextView.class);
    target.mTvExchangeHour = Utils.findRequiredViewAsType(source, R.id.tv_exchange_hour, "field 'mTvExchangeHour'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewTitleBack = view;
    // The debouncing listener ignores a second click that arrives right after the first, so back
    // and rebuy run once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebuy, "method 'onRebuyClicked'");
    viewRebuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRebuyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPilesDetailActivity target = this.target;
    // target is nulled first, so a repeated unbind throws here before touching the already cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;
    target.mTvStatusDesc = null;
    target.mTvPayType = null;
    target.mTvGoodsDesc = null;
    target.mTvExchangeHour = null;
    target.mIvIcon = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRebuy.setOnClickListener(null);
    viewRebuy = null;
  }
}
