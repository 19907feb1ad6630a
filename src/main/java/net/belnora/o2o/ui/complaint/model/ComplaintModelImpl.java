/*
 * Implements the evaluation model's four calls in one pattern. The parameter map is turned into
 * JSON, an ApiService is created from that JSON, and the endpoint receives the JSON after
 * SSUtil.getAE. Loads are wrapped with RxHelper.applyServerResult, submits with
 * RxHelper.applyResult and a true flag, and each call builds a fresh SSUtil.
 */
package net.belnora.o2o.ui.complaint.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.ComplaintCommentInfo;
import net.belnora.o2o.ui.complaint.contract.ComplaintContract;

import rx.Observable;

/**
 * 描述：投诉评价数据
 */

public class ComplaintModelImpl implements ComplaintContract.ComplaintModel {

    @Override
    public Observable<ComplaintCommentInfo> requestComments(HashMap hashMap) {
        SSUtil ssUtil = new SSUtil();
        // The same JSON string feeds both createApi and getAE, so the service and the request
        // argument come from one serialisation.
        String json = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).
                fetchComplaintCommentInfo(ssUtil.getAE(json)));
    }

    @Override
    public Observable<ComplaintCommentInfo> requestCommentDetails(HashMap hashMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).
                fetchRepairCommentInfo(ssUtil.getAE(json)));
    }

    @Override
    public Observable<CommonResponse> postComments(HashMap hashMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        // Submits go through applyResult with flag true instead of applyServerResult, matching
        // postCommentDetails below.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json).
                postComplaintComment(ssUtil.getAE(json)), true);
    }

    @Override
    public Observable<CommonResponse> postCommentDetails(HashMap hashMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        // Same as postComments except that it calls the repair endpoint.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json).
                postRepairComment(ssUtil.getAE(json)), true);
    }
}
