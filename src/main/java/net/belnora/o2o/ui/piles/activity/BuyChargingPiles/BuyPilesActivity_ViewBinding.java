/*
 * Connects the views of the buy-piles layout to BuyPilesActivity. The constructor looks up each
 * view by id, stores it in the activity's field, and attaches click listeners that forward to the
 * activity's handler methods; unbind later undoes that work. Views that have a click handler but
 * no activity field are held in this class's own fields, so unbind can still reach them.
 * Construction must happen after the activity's content view is set. unbind may run only once,
 * since a second call finds the target already cleared.
 */
package net.belnora.o2o.ui.piles.activity.BuyChargingPiles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class BuyPilesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private BuyPilesActivity target;

  /**
   * Each View field in this class keeps a reference only so that unbind can detach that view's
   * click listener.
   */
  private View viewRemaindContent;

  private View viewUpload1;

  private View viewUpload2;

  private View viewUpload3;

  private View viewCommit;

  private View viewPayType;

  private View viewDel;

  private View viewDel2;

  private View viewDel3;

  /**
   * viewTitleBack, viewLetterOfCommitment and viewPayType are the only handle on those views,
   * because the activity has no field for them.
   */
  private View viewTitleBack;

  private View viewLetterOfCommitment;

  @UiThread
  public BuyPilesActivity_ViewBinding(BuyPilesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyPilesActivity_ViewBinding(final BuyPilesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has another type. A layout change therefore fails at
    // binding time instead of leaving a null field.
    target.mRvBuyPiles = Utils.findRequiredViewAsType(source, R.id.rv_buy_piles, "field 'mRvBuyPiles'", RecyclerView.class);
    target.mTvBuyNote = Utils.findRequiredViewAsType(source, R.id.tv_buy_note, "field 'mTvBuyNote'", TextView.class);
    target.mIvLetterOfCommitment = Utils.findRequiredViewAsType(source, R.id.iv_letter_of_commitment, "field 'mIvLetterOfCommitment'", ImageView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mLlBankCardDetail = Utils.findRequiredViewAsType(source, R.id.ll_bank_card_detail, "field 'mLlBankCardDetail'", LinearLayout.class);
    target.mTvDepositBank = Utils.findRequiredViewAsType(source, R.id.tv_deposit_bank, "field 'mTvDepositBank'", TextView.class);
    target.mTvBankAccountName = Utils.findRequiredViewAsType(source, R.id.tv_bank_account_name, "field 'mTvBankAccountName'", TextView.class);
    target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
    target.mTvBankCardNote = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_note, "field 'mTvBankCardNote'", TextView.class);
    // A view with both a field and a handler is looked up once as a plain View, cast for the
    // field, and kept in the local variable for the listener.
    view = Utils.findRequiredView(source, R.id.tv_remaind_content, "field 'mTvRemaindContent' and method 'onRemaindContentClicked'");
    target.mTvRemaindContent = Utils.castView(view, R.id.tv_remaind_content, "field 'mTvRemaindContent'", TextView.class);
    viewRemaindContent = view;
    // DebouncingOnClickListener drops a click that follows another debounced click too quickly, so
    // a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemaindContentClicked();
      }
    });
    // The three upload images share onUploadPhoto and pass the clicked view, so the activity tells
    // them apart by v. The three delete icons below work the same way with onIvDelClicked.
    view = Utils.findRequiredView(source, R.id.iv_upload1, "field 'mIvUpload1' and method 'onUploadPhoto'");
    target.mIvUpload1 = Utils.castView(view, R.id.iv_upload1, "field 'mIvUpload1'", ImageView.class);
    viewUpload1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload2, "field 'mIvUpload2' and method 'onUploadPhoto'");
    target.mIvUpload2 = Utils.castView(view, R.id.iv_upload2, "field 'mIvUpload2'", ImageView.class);
    viewUpload2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload3, "field 'mIvUpload3' and method 'onUploadPhoto'");
    target.mIvUpload3 = Utils.castView(view, R.id.iv_upload3, "field 'mIvUpload3'", ImageView.class);
    viewUpload3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onButtonCommit'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onIvDelClicked'");
    target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvDelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del2, "field 'mIvDel2' and method 'onIvDelClicked'");
    target.mIvDel2 = Utils.castView(view, R.id.iv_del2, "field 'mIvDel2'", ImageView.class);
    viewDel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvDelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del3, "field 'mIvDel3' and method 'onIvDelClicked'");
    target.mIvDel3 = Utils.castView(view, R.id.iv_del3, "field 'mIvDel3'", ImageView.class);
    viewDel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvDelClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    // Title back, the commitment row and the pay-type row are bound by method only: no activity
    // field is set, just the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_letter_of_commitment, "method 'onCheckboxLLClicked'");
    viewLetterOfCommitment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckboxLLClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_type, "method 'onPayTypeClicked'");
    viewPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayTypeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any other work, so a second unbind throws here instead
    // of reaching the null listener views below.
    BuyPilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views from it; code that touches these fields
    // after unbind sees null.
    target.mRvBuyPiles = null;
    target.mTvBuyNote = null;
    target.mIvLetterOfCommitment = null;
    target.mTvPayType = null;
    target.mLlBankCardDetail = null;
    target.mTvDepositBank = null;
    target.mTvBankAccountName = null;
    target.mTvBankAccount = null;
    target.mTvBankCardNote = null;
    target.mTvRemaindContent = null;
    target.mIvUpload1 = null;
    target.mIvUpload2 = null;
    target.mIvUpload3 = null;
    target.btnCommit = null;
    target.mIvDel = null;
    target.mIvDel2 = null;
    target.mIvDel3 = null;
    target.tvTitle = null;

    // Each listener holds the activity through its anonymous class, so the listener is removed
    // before the view reference is dropped.
    viewRemaindContent.setOnClickListener(null);
    viewRemaindContent = null;
    viewUpload1.setOnClickListener(null);
    viewUpload1 = null;
    viewUpload2.setOnClickListener(null);
    viewUpload2 = null;
    viewUpload3.setOnClickListener(null);
    viewUpload3 = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewDel2.setOnClickListener(null);
    viewDel2 = null;
    viewDel3.setOnClickListener(null);
    viewDel3 = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLetterOfCommitment.setOnClickListener(null);
    viewLetterOfCommitment = null;
    viewPayType.setOnClickListener(null);
    viewPayType = null;
  }
}
