/*
 * Loads the charge month card list. The caller's map becomes one JSON string, which configures
 * createApi and is also sent through SSUtil.getAE to fetchChargeMonthCards.
 * RxHelper.applyServerResult turns the reply into a ChargeCardListBean stream.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ChargeCardListBean;
import net.belnora.o2o.ui.piles.charge.ChargeCardContract;

import rx.Observable;

public class ChargeCardListApiImpl implements ChargeCardContract.Model {
    @Override
    public Observable<ChargeCardListBean> requestChargeCardList(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchChargeMonthCards(securityUtil.getAE(params)));
    }
}
