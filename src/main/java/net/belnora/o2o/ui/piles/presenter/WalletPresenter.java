/*
 * Implements the used-charge contract with two requests. fetchUsedCharge actually requests the
 * wallet balance, shows progress on request, and sends messages to showToast. reloadUsedCharge
 * requests the user's used charge without progress and sends messages to showMessage. Both
 * subscriptions are added to mRxManage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.charge.UserUsedChargeContract;

public class WalletPresenter extends UserUsedChargeContract.Presenter {
  @Override
  public void fetchUsedCharge(HashMap<String, String> map, boolean isShowProgress) {
    // requestWalletBalance is the model call here, so the view receives a WalletBalanceBean, not a
    // UserUsedCharge.
    mRxManage.add(mModel.requestWalletBalance(map).subscribe(new ApiSubscriber<WalletBalanceBean>(mContext, isShowProgress) {
      @Override
      protected void onSuccess(WalletBalanceBean walletBalanceBean) {
        mView.showWalletBalance(walletBalanceBean);
      }

      @Override
      public void showToast(String str) {
        mView.showToast(str);
      }
    }));
  }

  @Override
  public void reloadUsedCharge(HashMap map) {
    // Progress is fixed to false, so this refresh never shows a progress indicator, whatever the
    // caller wants.
    mRxManage.add(mModel.requestUserUsedCharge(map).subscribe(new ApiSubscriber<UserUsedCharge>(mContext, false) {
      @Override
      protected void onSuccess(UserUsedCharge userUsedCharge) {
        mView.showUserUsedCharge(userUsedCharge);
      }

      @Override
      public void showToast(String str) {
        mView.showMessage(str);
      }
    }));
  }
}
