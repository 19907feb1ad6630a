/*
 * Sends a parking card approval request to postStopCardApproval and returns a CommonResponse
 * observable. The params are turned into JSON, used to create ApiService and passed through getAE.
 * As in ApplyParkingItemRepository.submitItem, the result goes through RxHelper.applyResult with
 * true rather than applyServerResult.
 */
package net.belnora.o2o.ui.parking.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.parking.contract.ParkingCommonContract;

import rx.Observable;

public class ParkingRequestRepository implements ParkingCommonContract.ParkingCommonModel {
    @Override
    public Observable<CommonResponse> fetchCommon(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class,json).postStopCardApproval(ss.getAE(json)),true);
    }
}
