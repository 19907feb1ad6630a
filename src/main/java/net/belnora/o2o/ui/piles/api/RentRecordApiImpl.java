/*
 * Loads one page of rent records. The caller's map is serialised to JSON once, used for createApi
 * and sent through SSUtil.getAE to fetchRentRecords. The reply comes back as a BaseListPageBean of
 * RentRecord through RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.ui.piles.bean.RentRecord;
import net.belnora.o2o.ui.piles.charge.RentRecordContract;

import rx.Observable;

public class RentRecordApiImpl implements RentRecordContract.Model {
    @Override
    public Observable<BaseListPageBean<RentRecord>> requestRentRecords(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchRentRecords(securityUtil.getAE(params)));
    }
}
