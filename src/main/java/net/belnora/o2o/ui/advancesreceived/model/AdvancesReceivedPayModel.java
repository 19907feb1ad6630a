/*
 * Supplies the advance-payment list to the presenter as an Observable. The request map is
 * serialized to JSON with GsonUtils, and that same JSON both builds the ApiService client and,
 * after SSUtil.getAE, becomes the fetchPreReceipt argument.
 */
package net.belnora.o2o.ui.advancesreceived.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.AdvancesReceivedPayListBean;
import net.belnora.o2o.ui.advancesreceived.contract.AdvancesReceivedContract;

import rx.Observable;

/**
 * Package:net.belnora.o2o.ui.advancesreceived.model
 */

public class AdvancesReceivedPayModel implements AdvancesReceivedContract.PayListModel {


    @Override
    public Observable<AdvancesReceivedPayListBean> fetchPayList(HashMap map) {

        // A new SSUtil is created on each call, so no instance is shared between requests.
        SSUtil ssUtil = new SSUtil();
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, GsonUtils.getInstance().GsonFromHashMap(map))
                .fetchPreReceipt(ssUtil.getAE(GsonUtils.getInstance().GsonFromHashMap(map))));
    }


}
