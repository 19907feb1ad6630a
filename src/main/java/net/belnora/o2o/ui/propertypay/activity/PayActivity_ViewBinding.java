/*
 * Binds the views of a payment screen to fields of a PayActivity, routes clicks on seven views to
 * its methods, and undoes all of it in unbind. The constructor looks up each view by resource id
 * under the given root, casts it to the field's declared type and assigns it. Six clickable views
 * are also fields; those six and the back button each get a DebouncingOnClickListener that calls
 * one method on the target. Each clicked view is also kept in a private field so that unbind can
 * detach its listener, and unbind works only once.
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

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * These seven views are kept only so unbind can remove their click listeners; the activity's own
   * fields are cleared separately.
   */
  private View payView;

  private View detailView;

  private View alipayView;

  private View wechatPayView;

  private View abcBankView;

  private View cebPayView;

  private View backView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // the view tree, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted description names the field in that message.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mTvCommunity'", TextView.class);
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'mTvRoom'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'mTvPayTotal'", TextView.class);
    // A view that has both a field and a handler is fetched once untyped, cast for the field, then
    // reused for the listener, so the field and the listener always share one instance.
    View view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'pay'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    this.payView = view;
    // The debouncing listener drops a click that follows a previous debounced click too quickly,
    // so a fast double tap reaches pay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.pay();
        }
      });
    view = Utils.findRequiredView(source, R.id.rl_detail, "field 'rlDetail' and method 'toDetail'");
    target.rlDetail = Utils.castView(view, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    this.detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toDetail();
        }
      });
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'alipay'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    this.alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.alipay();
        }
      });
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechat' and method 'wechatPay'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechat'", RelativeLayout.class);
    this.wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.wechatPay();
        }
      });
    // line is bound as a plain View, with no cast.
    target.line = Utils.findRequiredView(source, R.id.v_line, "field 'line'");
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_abcBank, "field 'rlAbcBank' and method 'abcBankPay'");
    target.rlAbcBank = Utils.castView(view, R.id.rl_abcBank, "field 'rlAbcBank'", RelativeLayout.class);
    this.abcBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.abcBankPay();
        }
      });
    target.ivAbcBank = Utils.findRequiredViewAsType(source, R.id.iv_abcbank, "field 'ivAbcBank'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ceb_pay, "field 'rl_ceb_pay' and method 'CEBPay'");
    target.rl_ceb_pay = Utils.castView(view, R.id.rl_ceb_pay, "field 'rl_ceb_pay'", RelativeLayout.class);
    this.cebPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.CEBPay();
        }
      });
    target.iv_ceb_pay = Utils.findRequiredViewAsType(source, R.id.iv_ceb_pay, "field 'iv_ceb_pay'", ImageView.class);
    // The back button gets a listener but no field, so backView is its only reference and exists
    // just so unbind can clear it.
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
    // target is copied to a local and nulled first, so any later call finds null and reaches the
    // exception below instead of clearing twice.
    PayActivity payActivity = this.target;
    if (payActivity != null) {
      this.target = null;
      payActivity.mTvTitleMiddle = null;
      payActivity.mTvCommunity = null;
      payActivity.mTvRoom = null;
      payActivity.mTvCompany = null;
      payActivity.mTvPayTotal = null;
      payActivity.mTvPay = null;
      payActivity.rlDetail = null;
      payActivity.ivWechat = null;
      payActivity.ivAlipay = null;
      payActivity.root = null;
      payActivity.rlAlipay = null;
      payActivity.rlWechat = null;
      payActivity.line = null;
      payActivity.llDetail = null;
      payActivity.rlAbcBank = null;
      payActivity.ivAbcBank = null;
      payActivity.rl_ceb_pay = null;
      payActivity.iv_ceb_pay = null;
      // Setting the listeners to null stops the views from holding anonymous listeners that
      // capture the activity.
      this.payView.setOnClickListener(null);
      this.payView = null;
      this.detailView.setOnClickListener(null);
      this.detailView = null;
      this.alipayView.setOnClickListener(null);
      this.alipayView = null;
      this.wechatPayView.setOnClickListener(null);
      this.wechatPayView = null;
      this.abcBankView.setOnClickListener(null);
      this.abcBankView = null;
      this.cebPayView.setOnClickListener(null);
      this.cebPayView = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
      return;
    }
    // Reached only when target is already null, meaning unbind has run before.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
