/*
 * Supplies parking record lists as ParkingRecordItemBean lists. Each call turns params into JSON,
 * builds ApiService from that JSON, sends its getAE form and wraps the result with
 * RxHelper.applyServerResult.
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
import net.belnora.o2o.ui.parking.contract.ParkingRecordPagedContract;

import rx.Observable;

public class ParkingRecordListRepository implements ParkingRecordPagedContract.ParkingRecordPagedModel {
    @Override
    public Observable<List<ParkingRecordItemBean>> fetchRecords(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchStopReceiveCostRecords(ss.getAE(json)));
    }

    @Override
    public Observable<List<ParkingRecordItemBean>> fetchMoreRecords(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // The more call does not reuse the fetchRecords endpoint. It calls
        // fetchStopCardIncomeRecords, the same endpoint ParkingRenewRecordRepository uses, while
        // fetchRecords calls fetchStopReceiveCostRecords.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchStopCardIncomeRecords(ss.getAE(json)));
    }
}
