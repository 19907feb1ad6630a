package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.MonthCardListBean;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.charge.MonthCardContract;

/**
 * Runs the month card screen's requests. Each method subscribes one model call with an
 * ApiSubscriber and adds the subscription to mRxManage. The calls cover the village list, the
 * month card list, a month card wallet charge, a WeiXin pay request and the community open state.
 * Each handles failures in its own way: some override onApiError, onNetworkError or showToast.
 * Method names do not always match the model call; reloadMonthCards charges the wallet and
 * reloadWeiXinPay reads community open state.
 */
public class MonthCardPresenter extends MonthCardContract.Presenter {
    @Override
    public void fetchMyVillageList(HashMap<String, String> map, boolean isShowProgress) {
        mRxManage.add(mModel.requestMyVillageList(map).subscribe(new ApiSubscriber<MyVillageListBean>(mContext, isShowProgress) {
            @Override
            protected void onSuccess(MyVillageListBean bean) {
                  mView.showMyVillageList(bean);
            }

            @Override
            public void showToast(String str) {
                mView.showMessage(str);
            }

            // A network failure here replaces the whole screen with showRootError, whereas the
            // month card list below uses showContentError.
            @Override
            public void onNetworkError() {
                mView.showRootError();
            }
        }));
    }

    @Override
    public void fetchMonthCards(HashMap map, boolean isShowProgress) {
        mRxManage.add(mModel.requestMonthCardList(map).subscribe(new ApiSubscriber<MonthCardListBean>(mContext, isShowProgress) {
            @Override
            protected void onSuccess(MonthCardListBean monthCardListBean) {
                mView.showMonthCardList(monthCardListBean);
            }

            // API errors go straight to showFailure with the server code and message; super is not
            // called here, unlike in reloadMonthCards.
            @Override
            public void onApiError(int code, String message) {
                mView.showFailure(code,message);
            }

            // Messages for this request are dropped; failures reach the view only through
            // onApiError and onNetworkError.
            @Override
            public void showToast(String str) {
            }

            @Override
            public void onNetworkError() {
                mView.showContentError();
            }
        }));
    }

  /**
   * Requests a month card wallet charge, always with progress shown (true), not the month card
   * list the name suggests.
   */
  @Override
  public void reloadMonthCards(HashMap params) {
    mRxManage.add(mModel.requestMonthCardWalletCharge(params).subscribe(new ApiSubscriber<MonthCardWalletCharge>(mContext, true) {
      @Override
      public void showToast(String str) {

        }

      @Override
      public void onApiError(int code, String message) {
        // super runs first, then the view gets the result; note showPayResult takes the message
        // before the code, the reverse of onApiError.
        super.onApiError(code, message);
        mView.showPayResult(message,code);
      }

      @Override
      protected void onSuccess(MonthCardWalletCharge bean) {
        mView.showMonthCardWalletCharge(bean);
        }
    }));
  }

  /**
   * Requests WeiXin pay parameters; messages go to showWarning rather than showMessage.
   */
  @Override
    public void fetchWeiXinPay(HashMap<String, String> map, boolean isShowProgress) {
        mRxManage.add(mModel.requestWeiXinPay(map).subscribe(new ApiSubscriber<WeiXinPayBean>(mContext, isShowProgress) {
            @Override
            protected void onSuccess(WeiXinPayBean bean) {
                  mView.showWeiXinPay(bean);

            }

            @Override
            public void showToast(String str) {
                mView.showWarning(str);
            }
        }));
    }

    /**
     * Despite its name, this reads the community and user open state, without progress (false),
     * and sends messages to showTip.
     */
    @Override
    public void reloadWeiXinPay(HashMap map) {
        mRxManage.add(mModel.requestCommunityOpenState(map).subscribe(new ApiSubscriber<CommunityAndUserIsOpen>(mContext, false) {
            @Override
            protected void onSuccess(CommunityAndUserIsOpen weiXinPayBbean) {
                mView.showCommunityOpenState(weiXinPayBbean);
            }

            @Override
            public void showToast(String str) {
                mView.showTip(str);
            }
        }));
    }
}
