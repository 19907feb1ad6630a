/*
 * Each request method turns its map into a JSON string with GsonUtils and builds the ApiService
 * client from that same string. It passes the SSUtil getAE form of the string as the endpoint
 * argument and returns the call's observable after RxHelper has wrapped it. A fresh SSUtil is made
 * per call, so calls share no state.
 */
package net.belnora.o2o.ui.bulletin.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.BulletinDetailBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.bulletin.contract.AnnouncementDetailContract;

import rx.Observable;

public class AnnouncementDetailModelImpl implements AnnouncementDetailContract.AnnouncementDetailModel {
    @Override
    public Observable<CommonResponse> postComment(HashMap map) {
        SSUtil sec = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        // The JSON string is used twice, raw for createApi and transformed by getAE as the
        // endpoint argument, so both uses must come from the same map.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json).postBulletinComment(sec.getAE(json)), true);
    }

    @Override
    public Observable<BulletinDetailBean> fetchDetail(HashMap map) {
        SSUtil sec = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).fetchBulletinDetail(sec.getAE(json)));
    }

    @Override
    public Observable<CommonResponse> deleteComment(HashMap map) {
        SSUtil sec = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        // Like postComment, this call uses applyResult with true; fetchDetail uses applyServerResult.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json).postBulletinComment(sec.getAE(json)), true);
    }
}
