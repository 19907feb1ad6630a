/*
 * Fetches the list of parking cost detail records. The params become a JSON string, that JSON
 * creates the ApiService client, and its getAE form is sent to fetchStopCostDetailRecords.
 * RxHelper.applyServerResult wraps the observable, and each call builds its own SSUtil.
 */
package net.belnora.o2o.ui.parking.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ParkingCostDetailBean;
import net.belnora.o2o.ui.parking.contract.ParkingCostDetailContract;

import rx.Observable;

public class ParkingCostRepository implements ParkingCostDetailContract.ParkingCostDetailModel {
    @Override
    public Observable<List<ParkingCostDetailBean>> fetchCostDetails(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchStopCostDetailRecords(ss.getAE(json)));
    }
}
