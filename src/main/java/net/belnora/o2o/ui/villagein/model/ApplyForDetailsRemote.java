/*
 * Network calls behind the application details screen. Each request method turns its parameter map
 * into a JSON string with GsonUtils, builds the ApiService from that string, and sends the SSUtil
 * getAE result of the same string as the call's argument. The query methods go through
 * RxHelper.applyServerResult, while requestReply goes through RxHelper.applyResult with true and
 * yields a CommonResponse. uploadFiles differs: it sends a multipart body built from the files and
 * builds the service with an empty string and false.
 */
package net.belnora.o2o.ui.villagein.model;

import com.valtemex.security.securitylib.SSUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ApplyForDetailsBean;
import net.belnora.o2o.bean.ApplyForDetailsChatItemBean;
import net.belnora.o2o.bean.ApplyForDetailsChatListBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.villagein.contract.ApplyForDetailsContract;
import net.belnora.o2o.utils.MultipartUtils;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 详情模型
 */
public class ApplyForDetailsRemote implements ApplyForDetailsContract.ApplyForDetailsModel {

    /**
     * 加载详情
     */
    @Override
    public Observable<ApplyForDetailsBean> requestDetails(HashMap params) {
        // A new SSUtil is made on each call and none is kept in a field, so the class holds no
        // state between requests.
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, mData).fetchJoinCommunityDetails(mSSUtil.getAE(mData)));

    }

    /**
     * 上传图片
     */
    @Override
    public Observable<UploadBean> uploadFiles(List<File> files) {
        // Every file in the list goes into one multipart body; the upload takes no parameter map,
        // so no JSON string is built here.
        MultipartBody body = MultipartUtils.buildMultipartBody(files);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, "", false).
                uploadFile(body, "ZipoggcG2SxYrRXMC130CYlVwqwgwTBFUya0zJempMs="));
    }

    /**
     * 加载列表
     */
    @Override
    public Observable<ApplyForDetailsChatListBean> requestChatList(HashMap params) {
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, mData).fetchJoinCommunityChat(mSSUtil.getAE(mData)));
    }

    /**
     * 加载内容
     */
    @Override
    public Observable<ApplyForDetailsChatItemBean> requestChatItem(HashMap params) {
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, mData).postJoinCommunityChat(mSSUtil.getAE(mData)));
    }

    /**
     * 回复
     */
    @Override
    public Observable<CommonResponse> requestReply(HashMap params) {
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        // Unlike the queries above, the reply returns the whole CommonResponse through applyResult
        // with true, so the caller receives the response object itself rather than an unwrapped
        // bean.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, mData).deleteNewContentStat(mSSUtil.getAE(mData)), true);
    }

}
