/*
 * Backs the card top-up screen's CardRechargeContract model with two independent requests. One
 * lists the selectable amounts as CardRechargeMoney items, and the other submits a top-up and
 * returns a PayOrder. Both follow the same steps: convert the map to JSON, pass the string to
 * ApiClient.createApi, send its getAE value as the argument, then wrap the result with
 * RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CardRechargeMoney;
import net.belnora.o2o.bean.PayOrder;
import net.belnora.o2o.ui.piles.charge.CardRechargeContract;

import rx.Observable;

/**
 * 卡充充次页面的模块
 *
 */

public class CardRechargeApi implements CardRechargeContract.Model {


    @Override
    public rx.Observable<java.util.List<CardRechargeMoney>> requestRechargeMoneys(java.util.HashMap params) {
        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchCardRechargePrices(sSUtil.getAE(data))
        );
    }

    /**
     * No state links this call to requestRechargeMoneys, so whatever amount the caller picked must
     * travel inside params to postCardRecharge.
     */
    @Override
    public Observable<PayOrder> requestPayOrder(HashMap params) {
        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).postCardRecharge(sSUtil.getAE(data))
        );
    }
}
