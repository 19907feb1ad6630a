/*
 * Fetches one wallet payment detail through fetchWalletDetail for the ChargePayDetailsContract
 * model, keeping no fields.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ChargePayDetailsBean;
import net.belnora.o2o.ui.piles.charge.ChargePayDetailsContract;

import rx.Observable;

public class ChargePayDetailsApi implements ChargePayDetailsContract.Model {

    public ChargePayDetailsApi() {

    }

    @Override
    public Observable<ChargePayDetailsBean> requestPayDetails(HashMap params) {

        SSUtil sSUtil = new SSUtil();
        // The JSON string is built before the call because both ApiClient.createApi and
        // sSUtil.getAE take it. The stream comes back through RxHelper.applyServerResult typed as
        // ChargePayDetailsBean.
        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, data).fetchWalletDetail(sSUtil.getAE(data)));
    }
}
