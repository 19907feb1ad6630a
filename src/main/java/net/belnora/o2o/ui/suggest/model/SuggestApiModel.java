/*
 * Provides the two calls of the suggestion form: a multipart image upload and the JSON submission
 * of the filled-in form. The upload sends only the files. The submit turns its params map into
 * JSON, gives that JSON to createApi and passes util.getAE(json) to postComplaint.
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
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.suggest.contract.SuggestUploadContract;
import net.belnora.o2o.utils.MultipartUtils;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 意见填写页面
 */
public class SuggestApiModel implements SuggestUploadContract.Model {

    @Override
    public Observable<UploadBean> requestUpload(List<File> params) {
        // Files form the whole request body, so createApi gets no JSON and the false flag here,
        // unlike requestSubmit below.
        MultipartBody requestBody = MultipartUtils.buildMultipartBody(params);
        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, "", false).uploadFile(requestBody, "ZipoggcG2SxYrRXMC130CYlVwqwgwTBFUya0zJempMs="));
    }

    @Override
    public Observable<CommonResponse> requestSubmit(HashMap params) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyResult(
                ApiClient.createApi(ApiService.class, json).postComplaint(util.getAE(json)), true);
    }
}
