/*
 * Loads card recharge and consumption records as a BaseListPageBean of CardChargeBean for the
 * CardChargeContract model, with no fields and no shared state. The parameter map is serialized to
 * JSON, and the getAE value of that string goes to fetchCardChargeOrders.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CardChargeBean;
import net.belnora.o2o.ui.piles.charge.CardChargeContract;

/**
 * 卡充消费记录的模块
 *
 */

public class CardChargeApi implements CardChargeContract.Model {


    @Override
    public rx.Observable<BaseListPageBean<CardChargeBean>> requestCardCharges(java.util.HashMap params) {
        SSUtil sSUtil = new SSUtil();

        // One string feeds both ApiClient.createApi and the getAE argument, so any key put into
        // params reaches both.
        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchCardChargeOrders(sSUtil.getAE(data))
        );
    }
}
