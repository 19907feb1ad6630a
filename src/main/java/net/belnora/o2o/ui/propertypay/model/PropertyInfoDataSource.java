/*
 * Loads property payment info. getPropertyPay turns the request map into JSON, creates the
 * ApiService client from it, sends the JSON passed through SSUtil.getAE to fetchPayment, and wraps
 * the call with RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.propertypay.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.PropertyPayBean;
import net.belnora.o2o.ui.propertypay.contract.PropertyPayContract;

import rx.Observable;

public class PropertyInfoDataSource implements PropertyPayContract.Model {
    @Override
    public Observable<PropertyPayBean> getPropertyPay(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchPayment(util.getAE(json)));
    }
}
