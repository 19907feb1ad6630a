/*
 * Loads the approval history list and submits an approval cancellation. Each call turns params
 * into JSON, builds ApiService from that JSON and sends the getAE form of it.
 */
package net.belnora.o2o.ui.parking.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ApplyParkingItem;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.parking.contract.ApplyParkingItemContract;

import rx.Observable;

public class ApplyParkingItemRepository implements ApplyParkingItemContract.ApplyParkingItemModel {
    @Override
    public Observable<List<ApplyParkingItem>> fetchItems(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchApprovalHistory(ss.getAE(json)));
    }

    @Override
    public Observable<CommonResponse> submitItem(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // This goes through RxHelper.applyResult with true instead of applyServerResult, and the
        // caller receives a CommonResponse. The endpoint it calls is cancelApproval.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class,json).cancelApproval(ss.getAE(json)),true);
    }
}
