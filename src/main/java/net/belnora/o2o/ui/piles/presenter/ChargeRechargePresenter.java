/*
 * Backs the charging and recharge screen with eleven independent server calls, each an
 * ApiSubscriber added to the inherited mRxManage. Every method sends its params map to one model
 * request and passes the bean to one view method. What each method delivers is set by the model
 * request it calls, not by its name. Failures are routed to different view methods for each call,
 * and three of the calls turn network failures into hideLoading. No field is kept here, so the
 * calls can be made in any order.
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
import net.belnora.o2o.ui.piles.charge.ChargeContract;

public class ChargeRechargePresenter extends ChargeContract.Presenter {
    @Override
    public void fetchWalletBalance(HashMap<String, String> params, boolean showDialog) {
        // Load failures go to showStatus and network failures to hideLoading, so the view
        // can handle the two cases differently.
        mRxManage.add(mModel.requestWalletBalance(params).subscribe(new ApiSubscriber<WalletBalanceBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(WalletBalanceBean walletBalanceBean) {
                mView.showWalletBalance(walletBalanceBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showStatus(msg);
            }

            @Override
            public void onNetworkError() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void fetchCommonResponse(HashMap params, boolean showDialog) {
        // Load failures go to showMessage, which also hides the loading dialog. Network failures go
        // to hideLoading, as for the balance call.
        mRxManage.add(mModel.requestRechargeOptions(params).subscribe(new ApiSubscriber<ChargeRechageOptionBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(ChargeRechageOptionBean rechageOptionBean) {
                // This call asks for recharge options, so its result goes to showRechargeOptions.
                mView.showRechargeOptions(rechageOptionBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }

            @Override
            public void onNetworkError() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void fetchRechargeOptions(HashMap<String, String> params, boolean showDialog) {
        // Errors share showToast with fetchAlipay. With no onNetworkError override here,
        // network failures are left to the default handling.
        mRxManage.add(mModel.requestWeiXinPay(params).subscribe(new ApiSubscriber<WeiXinPayBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(WeiXinPayBean weiXinPayBean) {
                // The request made here is the WeChat pay one, and its WeiXinPayBean goes to
                // showWeiXinPay.
                mView.showWeiXinPay(weiXinPayBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showToast(msg);
            }
        }));
    }

    @Override
    public void fetchChargeResult(HashMap params, boolean showDialog) {
        mRxManage.add(mModel.requestChargeResult(params).subscribe(new ApiSubscriber<ChargeResultBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(ChargeResultBean chargeResultBean) {
                mView.showChargeResult(chargeResultBean);
            }

            @Override
            public void showToast(String msg) {
                // failures are reported through onApiErrorWithItem
            }

            // super.onApiErrorWithItem runs first, so the base handling still happens. The view
            // then gets the code, the message and the extra item, not just the text that showToast
            // would carry.
            @Override
            public void onApiErrorWithItem(int code, String msg, Object item) {
                super.onApiErrorWithItem(code, msg, item);
                mView.showFailure(code,msg,item);
            }
        }));
    }

    @Override
    public void fetchWeiXinPay(HashMap params, boolean showDialog) {
        // Errors go to showWarning, which schedules the next poll.
        // Network failures take the default handling.
        mRxManage.add(mModel.requestCommonResponse(params).subscribe(new ApiSubscriber<CommonResponse>(mContext, showDialog) {
            // The request made is requestCommonResponse, so this method delivers a CommonResponse
            // through showCommonResponse.
            @Override
            protected void onSuccess(CommonResponse commonResponse) {
                mView.showCommonResponse(commonResponse);
            }

            @Override
            public void showToast(String msg) {
                mView.showWarning(msg);
            }
        }));
    }

    @Override
    public void fetchAlipay(HashMap<String, String> params, boolean showDialog) {
        // Alipay order data is requested with the caller's params and returned through showAlipay;
        // error text goes to showToast.
        mRxManage.add(mModel.requestAlipay(params).subscribe(new ApiSubscriber<AlipayBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(AlipayBean alipayBean) {
                mView.showAlipay(alipayBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showToast(msg);
            }
        }));
    }

    @Override
    public void fetchChargeStatus(HashMap params, boolean showDialog) {
        // This call and fetchChargeResult both yield a ChargeResultBean. This one sends it to
        // showChargeDetail and reports errors through showTip, so the view receives the two
        // results through separate methods.
        mRxManage.add(mModel.requestChargeStatus(params).subscribe(new ApiSubscriber<ChargeResultBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(ChargeResultBean chargeResultBean) {
                mView.showChargeDetail(chargeResultBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showTip(msg);
            }
        }));
    }

    @Override
    public void reloadWalletBalance(HashMap params) {
        // This requests a UserUsedCharge, not a balance, with the second argument fixed at false.
        // A success goes to showUsedCharge and error text to showUsedChargeError.
        mRxManage.add(mModel.requestUsedCharge(params).subscribe(new ApiSubscriber<UserUsedCharge>(mContext,false) {
            @Override
            protected void onSuccess(UserUsedCharge userUsedCharge) {
                mView.showUsedCharge(userUsedCharge);
            }

            @Override
            public void showToast(String msg) {
                mView.showUsedChargeError(msg);
            }
        }));
    }

    @Override
    public void reloadCommonResponse(HashMap params) {
        // requestCommonAction is called with the second argument fixed at true. The CommonResponse
        // goes to showCommonDetail, not showCommonResponse, so it arrives separately from
        // fetchWeiXinPay's result.
        mRxManage.add(mModel.requestCommonAction(params).subscribe(new ApiSubscriber<CommonResponse>(mContext,true) {
            @Override
            protected void onSuccess(CommonResponse commonResponse) {
                mView.showCommonDetail(commonResponse);
            }

            @Override
            public void showToast(String msg) {
                mView.showNotice(msg);
            }
        }));
    }

    @Override
    public void reloadRechargeOptions(HashMap params) {
        // This asks for the CommunityAndUserIsOpen state with the second argument fixed at false,
        // and sends error text to showError.
        mRxManage.add(mModel.requestCommunityOpenState(params).subscribe(new ApiSubscriber<CommunityAndUserIsOpen>(mContext,false) {
            @Override
            protected void onSuccess(CommunityAndUserIsOpen communityAndUserIsOpen) {
                mView.showCommunityOpenState(communityAndUserIsOpen);
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }
        }));
    }

    @Override
    public void fetchUsedCharge(HashMap params, boolean showDialog) {
        // The request is for the charge rule. Error text shares showError with the open-state
        // check, and a network failure calls hideLoading without ApiSubscriber's default handling.
        mRxManage.add(mModel.requestChargeRule(params).subscribe(new ApiSubscriber<ChargeRuleBean>(mContext,showDialog) {
            @Override
            protected void onSuccess(ChargeRuleBean chargeRuleBean) {
                mView.showChargeRule(chargeRuleBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onNetworkError() {
                mView.hideLoading();
            }
        }));
    }
}
