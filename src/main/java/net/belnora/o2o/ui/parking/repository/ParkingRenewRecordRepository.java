/*
 * Loads parking records from fetchStopCardIncomeRecords as a ParkingRecordItemBean list, the same
 * endpoint that ParkingRecordListRepository.fetchMoreRecords uses.
 */
package net.belnora.o2o.ui.parking.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ParkingRecordItemBean;
import net.belnora.o2o.ui.parking.contract.ParkingRecordItemContract;

import rx.Observable;

/**
 * 停车记录实现model
 */

public class ParkingRenewRecordRepository implements ParkingRecordItemContract.ParkingRecordItemModel {
    @Override
    public Observable<List<ParkingRecordItemBean>> fetchRecords(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // The params map is turned into JSON, which builds the ApiService client and, through a
        // new SSUtil's getAE, forms the request. RxHelper.applyServerResult wraps the result.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchStopCardIncomeRecords(ss.getAE(json)));
    }
}
