/*
 * Posts card recharge order information through postCardRechargeOrderInfo for the
 * ChargeRechargeContract model and returns it as a ChargeRechargeBean stream. The parameter map
 * becomes one JSON string, which is given to ApiClient.createApi and, through SSUtil.getAE, to the
 * request. RxHelper.applyServerResult wraps the call.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ChargeRechargeBean;
import net.belnora.o2o.ui.piles.charge.ChargeRechargeContract;

import rx.Observable;

public class ChargeRechargeApi implements ChargeRechargeContract.Model {


    @Override
    public Observable<ChargeRechargeBean> requestChargeRecharge(HashMap params) {
        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).postCardRechargeOrderInfo(sSUtil.getAE(data))
        );
    }
}
