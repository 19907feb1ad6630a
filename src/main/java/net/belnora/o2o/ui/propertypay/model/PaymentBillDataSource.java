/*
 * Loads one payment bill's detail. getBillDetail serializes the request map to JSON with GsonUtils
 * and creates the ApiService client with it. It sends the JSON, passed through SSUtil.getAE, to
 * fetchPaymentBillDetail and wraps the call in RxHelper.applyServerResult. No state is kept
 * between calls.
 */
package net.belnora.o2o.ui.propertypay.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.PaymentBillDetailBean;
import net.belnora.o2o.ui.propertypay.contract.PaymentBillDetailContract;

import rx.Observable;

public class PaymentBillDataSource implements PaymentBillDetailContract.Model {
    @Override
    public Observable<PaymentBillDetailBean> getBillDetail(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchPaymentBillDetail(util.getAE(json)));
    }
}
