/*
 * Supplies the network calls behind the complaint detail screen, each as an RxJava Observable.
 * Every map-based method takes the same path: GsonUtils turns the params HashMap into a JSON
 * string, that string is given to ApiClient.createApi, and the ApiService endpoint receives
 * util.getAE(json). Calls that return a typed bean go through RxHelper.applyServerResult. Calls
 * that return CommonResponse go through RxHelper.applyResult with true. The class has no fields,
 * so nothing is shared between calls.
 */
package net.belnora.o2o.ui.suggest.model;

import com.valtemex.security.securitylib.SSUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ComlaintChatBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.PostComplaintChatBean;
import net.belnora.o2o.bean.SuggestDetail;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.suggest.contract.SuggestDetailContract;
import net.belnora.o2o.utils.MultipartUtils;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 投诉详情页面
 */
public class ComplaintApiModel implements SuggestDetailContract.Model {

    @Override
    public Observable<SuggestDetail> requestDetail(HashMap params) {
        SSUtil util = new SSUtil();
        // The same json string is used twice below, once for createApi and once as the input to
        // getAE, so both see identical request data.
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, json).fetchComplaintDetail(util.getAE(json)));
    }

    @Override
    public Observable<CommonResponse> requestSubmit(HashMap params) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyResult(
                ApiClient.createApi(ApiService.class, json).putComplaintSuccess(util.getAE(json)), true);
    }

    @Override
    public Observable<CommonResponse> requestAppeal(HashMap params) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // requestAppeal uses the same putComplaintSuccess endpoint as requestSubmit. The two calls
        // differ only in the params map the caller builds.
        return RxHelper.applyResult(
                ApiClient.createApi(ApiService.class, json).putComplaintSuccess(util.getAE(json)), true);
    }

    @Override
    public Observable<CommonResponse> requestStatus(HashMap params) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyResult(
                ApiClient.createApi(ApiService.class, json).deleteComplaint(util.getAE(json)), true);
    }

    @Override
    public Observable<ComlaintChatBean> requestChatList(HashMap params) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, json).fetchComplaintChat(util.getAE(json)));
    }

    @Override
    public Observable<UploadBean> requestUpload(List<File> params) {
        // The files make up the whole request body. createApi gets no JSON and the false flag, and
        // the fixed string argument is sent as given rather than built from params.
        MultipartBody requestBody = MultipartUtils.buildMultipartBody(params);
        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, "", false).uploadFile(requestBody, "ZipoggcG2SxYrRXMC130CYlVwqwgwTBFUya0zJempMs="));
    }

    @Override
    public Observable<PostComplaintChatBean> requestPostChat(HashMap params) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, json).postComplaintChat(util.getAE(json)));
    }

    @Override
    public Observable<CommonResponse> requestClose(HashMap params) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // requestClose maps to deleteNewContentStat. ComplaintPresenter.refreshStatus subscribes
        // to it and ignores the result.
        return RxHelper.applyResult(
                ApiClient.createApi(ApiService.class, json).deleteNewContentStat(util.getAE(json)), true);
    }

}
