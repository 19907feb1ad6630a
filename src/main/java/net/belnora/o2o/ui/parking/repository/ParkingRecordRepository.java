/*
 * Loads one list of parking records from fetchStopReceiveCostRecords. The params become JSON, that
 * JSON creates the ApiService client, its getAE form is the request argument, and
 * RxHelper.applyServerResult wraps the observable. ParkingRecordListRepository.fetchRecords makes
 * the identical call.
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
import net.belnora.o2o.ui.parking.contract.ParkingRecordListContract;

import rx.Observable;

public class ParkingRecordRepository implements ParkingRecordListContract.ParkingRecordListModel {
    @Override
    public Observable<List<ParkingRecordItemBean>> fetchRecords(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchStopReceiveCostRecords(ss.getAE(json)));
    }
}
