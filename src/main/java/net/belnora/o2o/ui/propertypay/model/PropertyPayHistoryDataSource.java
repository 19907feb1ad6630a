/*
 * Supplies the payment history screen with bill history, further searched results and the user's
 * community list. Each method serializes the request map to JSON and creates the ApiService client
 * from that JSON. It sends the JSON, passed through SSUtil.getAE, to its own endpoint and wraps
 * the call in RxHelper.applyServerResult. No state is shared between calls.
 */
package net.belnora.o2o.ui.propertypay.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.AdvancesPayCommunityBean;
import net.belnora.o2o.bean.PropertyPayHistoryBean;
import net.belnora.o2o.ui.propertypay.contract.PropertyPayHistoryContract;

import rx.Observable;

public class PropertyPayHistoryDataSource implements PropertyPayHistoryContract.Model {
    @Override
    public Observable<PropertyPayHistoryBean> getHistory(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchPaymentBills(util.getAE(json)));
    }

    /**
     * Uses searchPaymentBills instead of fetchPaymentBills but returns the same
     * PropertyPayHistoryBean type, so callers can treat both results alike.
     */
    @Override
    public Observable<PropertyPayHistoryBean> getMoreHistory(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .searchPaymentBills(util.getAE(json)));
    }

    /**
     * The community list comes from fetchUserCommunityList and is typed as
     * AdvancesPayCommunityBean.
     */
    @Override
    public Observable<AdvancesPayCommunityBean> getAdvancesCommunity(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchUserCommunityList(util.getAE(json)));
    }
}
