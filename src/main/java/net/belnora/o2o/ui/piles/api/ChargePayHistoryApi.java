/*
 * Fetches the wallet charge record history through fetchWalletChargeRecords for the
 * ChargePayHistoryContract model, holding no state.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ChargePayHistoryBean;
import net.belnora.o2o.ui.piles.charge.ChargePayHistoryContract;

import rx.Observable;

public class ChargePayHistoryApi implements ChargePayHistoryContract.Model {

    public ChargePayHistoryApi() {
    }

    @Override
    public Observable<ChargePayHistoryBean> requestPayHistory(HashMap params) {
        SSUtil sSUtil = new SSUtil();
        // One JSON string from params feeds both ApiClient.createApi and the getAE argument, so a
        // key added to params reaches both. The result is typed as ChargePayHistoryBean.
        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, data).fetchWalletChargeRecords(sSUtil.getAE(data)));
    }

}
