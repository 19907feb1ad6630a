/*
 * Backs the recharge and charging screen with eleven separate requests to the model: wallet
 * balance, recharge options, WeChat Pay and Alipay payment requests, charge result and status
 * queries, generic submissions, community status, charge rules and used-charge data. Each method
 * builds an ApiSubscriber, subscribes it to one model call and adds the subscription to mRxManage;
 * no method here calls another. Several method names differ from the model call they make, so go
 * by the model call to know what is fetched. Each callback sends its message to a view method
 * chosen per request.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.ChargeRechageOptionBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.ChargeRuleBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.charge.RechargeContract;

public class RechargePresenter extends RechargeContract.Presenter {

    @Override
    public void loadWalletBalance(HashMap<String, String> stringStringMap, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryWalletBalance(stringStringMap).subscribe(new ApiSubscriber<WalletBalanceBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(WalletBalanceBean balance) {
                mView.showWalletBalance(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }

            // Network errors only hide the loading indicator; loadRechargeOptions and
            // loadCommunityStatus have the same override.
            @Override
            public void onNetworkError() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void loadRechargeOptions(HashMap map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryRechargeOptions(map).subscribe(new ApiSubscriber<ChargeRechageOptionBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(ChargeRechageOptionBean balance) {
                mView.showRechargeOptions(balance);
            }

            @Override
            public void showToast(String message) {
                // Messages go to the view's showToast here, not to the showMessage that
                // loadWalletBalance uses.
                mView.showToast(message);
            }

            @Override
            public void onNetworkError() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void loadWeiXinPay(HashMap<String, String> map, boolean shouldShowDialog) {
        // Both payment requests, WeChat Pay here and Alipay below, send messages to showFailure
        // and pass the payment bean to the view on success.
        mRxManage.add(mModel.requestWeiXinPay(map).subscribe(new ApiSubscriber<WeiXinPayBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(WeiXinPayBean balance) {
                mView.showWeiXinPay(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showFailure(message);
            }

        }));
    }

    @Override
    public void loadAlipay(HashMap<String, String> map, boolean shouldShowDialog) {
        mRxManage.add(mModel.requestAlipay(map).subscribe(new ApiSubscriber<AlipayBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(AlipayBean balance) {
                mView.showAlipay(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showFailure(message);
            }

        }));
    }

    //查询充电结果通知
    @Override
    public void loadChargeResult(HashMap map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryChargeResult(map).subscribe(new ApiSubscriber<ChargeResultBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(ChargeResultBean balance) {
                mView.showChargeResult(balance);
            }

            // The empty body drops messages passed to showToast; errors that carry an item reach
            // the view through onApiErrorWithItem instead.
            @Override
            public void showToast(String message) {

            }

            // super.onApiErrorWithItem runs first, then the view gets the code, the message and
            // the item that came with the error.
            @Override
            public void onApiErrorWithItem(int code, String message, Object item) {
                super.onApiErrorWithItem(code, message, item);
                mView.onRequestError(code, message, item);
            }
        }));
    }

    @Override
    public void loadCommonRequest(HashMap map, boolean shouldShowDialog) {
        // A generic submission with the caller's dialog flag; its messages go to showWarning.
        mRxManage.add(mModel.submitCommonRequest(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(CommonResponse balance) {
                mView.showCommonResponse(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showWarning(message);
            }

        }));
    }

    //查询充电状态
    @Override
    public void loadChargeStatus(HashMap map, boolean shouldShowDialog) {
        // Uses ChargeResultBean like loadChargeResult, but calls queryChargeStatus and passes the
        // bean to showChargeResultDetail instead of showChargeResult.
        mRxManage.add(mModel.queryChargeStatus(map).subscribe(new ApiSubscriber<ChargeResultBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(ChargeResultBean balance) {
                mView.showChargeResultDetail(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showInfo(message);
            }

        }));
    }

    @Override
    public void getWalletBalance(HashMap params) {
        // Calls queryCommunityStatus, not a wallet query, and passes the result to
        // showCommunityStatus. The dialog flag is fixed at false and messages go to showSuccess.
        mRxManage.add(mModel.queryCommunityStatus(params).subscribe
                (new ApiSubscriber<CommunityAndUserIsOpen>(mContext, false) {
            @Override
            protected void onSuccess(CommunityAndUserIsOpen communityAndUserIsOpen) {
                mView.showCommunityStatus(communityAndUserIsOpen);
            }

            @Override
            public void showToast(String message) {
                mView.showSuccess(message);
            }
        }));
    }


    @Override
    public void submitCommonRequest(HashMap params) {
        // Calls requestCommonAction, not the submitCommonRequest model call that loadCommonRequest
        // uses, with the dialog flag fixed at true. Results go to showCommonResult and messages go
        // to showCommonResultError.
        mRxManage.add(mModel.requestCommonAction(params).subscribe(new
                ApiSubscriber<CommonResponse>(mContext, true) {

            @Override
            protected void onSuccess(CommonResponse response) {
                mView.showCommonResult(response);
            }

            @Override
            public void showToast(String message) {
                mView.showCommonResultError(message);
            }

        }));
    }

    @Override
    public void loadCommunityStatus(HashMap map, boolean shouldShowDialog) {
        // Calls queryChargeRule and shows the ChargeRuleBean through showChargeRule. Messages go
        // to showInfo, and network errors hide the loading indicator.
        mRxManage.add(mModel.queryChargeRule(map).subscribe(new ApiSubscriber<ChargeRuleBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(ChargeRuleBean balance) {
                mView.showChargeRule(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showInfo(message);
            }

            @Override
            public void onNetworkError() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getRechargeOptions(HashMap params) {
        // Calls queryUserUsedCharge with the dialog flag fixed at false and hands the result to
        // showUserUsedCharge; any message goes to showProgress.
        mRxManage.add(mModel.queryUserUsedCharge(params).subscribe(new
                ApiSubscriber<UserUsedCharge>(mContext, false) {
                    @Override
                    protected void onSuccess(UserUsedCharge adminInfo) {
                        mView.showUserUsedCharge(adminInfo);
                    }

                    @Override
                    public void showToast(String message) {
                        mView.showProgress(message);
                    }
                }));
    }


}
