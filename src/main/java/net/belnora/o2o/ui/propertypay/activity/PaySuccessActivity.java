/*
 * Shows the payment-success screen with a title and two text links. One link opens the bill detail
 * for the order id saved in shared preferences under "order_id", and the other opens the payment
 * history. back closes the screen.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.utils.UiHelper;

public class PaySuccessActivity extends BaseActivity {
  @BindView(R.id.tv_detail)
  TextView mTvDetail;
  
  @BindView(R.id.tv_history)
  TextView mTvHistory;
  
  @BindView(R.id.tv_title_middle)
  TextView mTvTitleMiddle;
  
  @OnClick({2131755346})
  public void back() {
    // Finishes only when UiHelper.isFastClick returns false, so a repeated tap is ignored.
    if (!UiHelper.isFastClick())
      finish(); 
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.empty_pay_success;
  }
  
  @Override
  public void initPresenter() {}
  
  @Override
  public void initViewAndEvent() {
    SetStatusBarColor(R.color.white);
    // bind must run before the text calls below, because the bound fields are null until then.
    ButterKnife.bind(this);
    this.mTvTitleMiddle.setText("缴费成功");
    this.mTvHistory.getPaint().setFlags(8);
    this.mTvDetail.getPaint().setFlags(8);
  }
  
  @OnClick({2131756056})
  public void toDetail() {
    Bundle bundle = new Bundle();
    // Falls back to an empty id when no order id was saved; PropertyDetailActivity reads this
    // value back as its "id" extra.
    bundle.putString("id", (String)SPUtils.get(AppApplication.getAppContext(), "order_id", ""));
    startActivity(PropertyDetailActivity.class, bundle);
  }
  
  @OnClick({2131756051})
  public void toHistory() {
    Bundle bundle = new Bundle();
    bundle.putInt("payType", 1);
    startActivity(PropertyPayHistoryActivity.class, bundle);
  }
}
