/*
 * Supplies the approval detail and chat observables for the apply-parking contract. Each method
 * follows the same steps. It turns the params map into JSON with GsonUtils, creates the ApiService
 * client from that same JSON, passes the JSON through a new SSUtil's getAE as the request
 * argument, and wraps the endpoint's observable with RxHelper.applyServerResult. No state is kept
 * between calls.
 */
package net.belnora.o2o.ui.parking.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ApplyParkingChat;
import net.belnora.o2o.bean.ApplyParkingDetail;
import net.belnora.o2o.ui.parking.contract.ApplyParkingContract;

import rx.Observable;

public class ApplyParkingDetailRepository implements ApplyParkingContract.ApplyParkingModel {
    @Override
    public Observable<ApplyParkingDetail> fetchDetail(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchApprovalDetail(ss.getAE(json)));
    }

    @Override
    public Observable<ApplyParkingChat> fetchChat(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchApprovalChat(ss.getAE(json)));
    }

    @Override
    public Observable<ApplyParkingChat> fetchChatMore(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // Unlike fetchChat, this method calls postApprovalChat rather than fetchApprovalChat,
        // although both yield ApplyParkingChat.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).postApprovalChat(ss.getAE(json)));
    }
}
