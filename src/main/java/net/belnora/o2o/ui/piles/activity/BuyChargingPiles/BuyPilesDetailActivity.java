/*
 * Shows the result of one charging-pile purchase. On start it reads goodsId and buyPilesTo from
 * the intent and asks the presenter for that goods detail. The presenter answers through
 * showGoodsDetail, which fills the status, icon and text views. buyPilesTo decides where leaving
 * the page goes, and both the title back button and the system back key take the same exitPage
 * path.
 */
package net.belnora.o2o.ui.piles.activity.BuyChargingPiles;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.api.GoodsDetailApiImpl;
import net.belnora.o2o.ui.piles.bean.GoodsDetail;
import net.belnora.o2o.ui.piles.charge.GoodsDetailContract;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.presenter.BuyPilesDetailPresenter;

public class BuyPilesDetailActivity extends BaseActivity<BuyPilesDetailPresenter, GoodsDetailApiImpl>
    implements GoodsDetailContract.View {

  @BindView(R.id.tv_status) TextView mTvStatus;
  @BindView(R.id.tv_status_desc) TextView mTvStatusDesc;
  @BindView(R.id.tv_pay_type) TextView mTvPayType;
  @BindView(R.id.tv_goods_desc) TextView mTvGoodsDesc;
  @BindView(R.id.tv_exchange_hour) TextView mTvExchangeHour;
  @BindView(R.id.iv_icon) ImageView mIvIcon;

  @BindView(R.id.tv_title_middle) TextView tvTitle;

  /**
   * Read from the intent extra goodsId. It is -1 when the extra is missing, and that value is
   * still sent to the presenter as the string "-1".
   */
  private int goodsId;
  /**
   * Entry code from the caller. A value of 2 or 3 makes exitPage open the buy record list, passing
   * the same code on.
   */
  private int buyPilesTo;

  @OnClick(R.id.iv_title_back) public void back() {
    exitPage();
  }

  @Override public void onBackPressed() {
    exitPage();
  }

  private void exitPage(){
    // For any other value, such as the default 0, the page just finishes and returns to whatever
    // lies beneath it.
    if (buyPilesTo == 2 || buyPilesTo == 3){
      Navigator.goToBuyRecordList(this,buyPilesTo);
    }
    finish();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_buy_piles_detail;
  }

  @Override public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  @Override public void initViewAndEvent() {
    SetStatusBarColor(R.color.white);

    goodsId = getIntent().getIntExtra("goodsId", -1);
    // The field is still 0 at this point, so 0 is the effective default.
    buyPilesTo = getIntent().getIntExtra("buyPilesTo",buyPilesTo);
    mPresenter.fetchGoodsDetail(String.valueOf(goodsId), true);
  }

  @Override public void showGoodsDetail(GoodsDetail goodsDetail) {
    bindDetail(goodsDetail);
  }

  @Override public void showMessage(String msg) {
    ToastUitl.showShort(msg);
  }

  private void bindDetail(GoodsDetail detail) {
    // Audit value 3 shows the pending title, icon and description, 1 shows the success state and 2
    // the failed state. Only the pending case sets mTvStatusDesc. Any other value leaves title,
    // icon and status as the layout has them, while the three fields after the branch are set in
    // every case.
    int audit = detail.getIs_audit();
    if (audit == 3) {
      tvTitle.setText("待审核");

      mIvIcon.setImageResource(R.drawable.waiting_for_audit);

      mTvStatus.setText("待审核");
      mTvStatusDesc.setText("工作人员将在1-3个工作日对您提交的资料进行审核。");
    } else if (audit == 1) {
      tvTitle.setText("完成");
      mIvIcon.setImageResource(R.drawable.single_charge_success);
      mTvStatus.setText("购买成功");
    } else if (audit == 2) {
      tvTitle.setText("购买状态");
      mIvIcon.setImageResource(R.drawable.audit_failed);
      mTvStatus.setText("审核未通过");
    }
    mTvExchangeHour.setText(detail.getCreated_at());
    mTvGoodsDesc.setText(detail.getGoods_info());
    mTvPayType.setText(detail.getPay_method());
  }

  @OnClick(R.id.tv_rebuy) public void onRebuyClicked() {
    String url = "https://pm.example/template/chargeDeviceFinance.html";
    // Passes buyPilesTo along with the introduction page address.
    ChargeNavigator.openPilesIntroduction(this,url,buyPilesTo);

  }
}
