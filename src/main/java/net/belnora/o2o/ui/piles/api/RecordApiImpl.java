/*
 * Backs the record details model with two requests: a charge record's detail and the community and
 * user open state. Each serialises the caller's map to JSON once, passes that string to createApi,
 * sends its SSUtil.getAE result to the endpoint and wraps the reply with
 * RxHelper.applyServerResult. The two calls are independent and share no state.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.RecordDetailsBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.charge.RecordDetailsContract;

import rx.Observable;

public class RecordApiImpl implements RecordDetailsContract.Model {

    @Override
    public Observable<RecordDetailsBean> requestRecordDetails(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchChargeRecordDetail(securityUtil.getAE(params)));
    }

    /**
     * Same open state request as in RechargeApiImpl, MonthCardApiImpl and SingleChargeApiImpl, so
     * an endpoint change affects all four.
     */
    @Override
    public Observable<CommunityAndUserIsOpen> requestCommunityOpenState(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchCommunityAndUserIsOpen(securityUtil.getAE(params)));
    }
}
