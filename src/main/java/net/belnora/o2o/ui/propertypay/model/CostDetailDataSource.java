/*
 * Supplies the cost detail screen's data. Each method serializes the request map to JSON with
 * GsonUtils and creates the ApiService client from that JSON. It sends the JSON, passed through
 * SSUtil.getAE, to one endpoint and wraps the call with RxHelper.applyServerResult. Nothing is
 * kept between calls, and each call makes a new SSUtil.
 */
package net.belnora.o2o.ui.propertypay.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CostDetailBean;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.ui.propertypay.contract.CostDetailContract;

import rx.Observable;

public class CostDetailDataSource implements CostDetailContract.Model {
    @Override
    public Observable<CostDetailBean> getCostDetail(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchPaymentOrderCostDetail(util.getAE(json)));
    }

    /**
     * Calls fetchPaymentOrder, the same endpoint PayDataSource.payWithBalance uses.
     */
    @Override
    public Observable<PayBean> createPayOrder(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchPaymentOrder(util.getAE(json)));
    }

    /**
     * Builds the request the same way as getCostDetail but looks the detail up by order through
     * fetchStopCardCostDetail.
     */
    @Override
    public Observable<CostDetailBean> getCostDetailByOrder(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchStopCardCostDetail(util.getAE(json)));
    }
}
