/*
 * Implements the month card model with five independent requests: card options, the month-card
 * community list, WeChat payment, wallet payment, and the community and user open state. Every
 * method follows one recipe. It serialises the caller's map to JSON, gives that string to
 * createApi, sends the getAE result of the same string to the endpoint, and wraps the call with
 * RxHelper.applyServerResult. No fields are kept, so the calls may come in any order.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.MonthCardListBean;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.charge.MonthCardContract;

import rx.Observable;

public class MonthCardApiImpl implements MonthCardContract.Model {
    @Override
    public Observable<MonthCardListBean> requestMonthCardList(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchMonthCardOptions(securityUtil.getAE(params)));
    }

    /**
     * Fetches the communities offered for month-card charging. The map's keys are chosen entirely
     * by the caller and passed through unchanged.
     */
    @Override
    public Observable<MyVillageListBean> requestMyVillageList(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchChargeMonthCardCommunity(securityUtil.getAE(params)));
    }

    /**
     * Posts a month-card WeChat payment. PayApiImpl and RechargeApiImpl use
     * postWalletChargeWeChatPay for wallet top-up instead, so this endpoint differs from theirs.
     */
    @Override
    public Observable<WeiXinPayBean> requestWeiXinPay(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .postMonthCardWeChatPay(securityUtil.getAE(params)));
    }

    /**
     * Pays for a month card from the wallet. It returns a MonthCardWalletCharge rather than a
     * payment bean like the WeChat path.
     */
    @Override
    public Observable<MonthCardWalletCharge> requestMonthCardWalletCharge(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .postMonthCardWalletCharge(securityUtil.getAE(params)));
    }

    @Override
    public Observable<CommunityAndUserIsOpen> requestCommunityOpenState(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchCommunityAndUserIsOpen(securityUtil.getAE(params)));
    }
}
