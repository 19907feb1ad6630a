/*
 * Backs the profile model with a file upload, an avatar update, a version check and a wallet
 * balance lookup. Three methods follow the JSON pattern: serialize the map, build the client from
 * that string, and pass ssUtil.getAE of it to the endpoint. The upload differs. It sends a
 * multipart body built from the files, creates the client with an empty string and false, and
 * passes a fixed string literal as its second argument instead of a getAE result.
 */
package net.belnora.o2o.ui.startApp.remote;

import com.valtemex.security.securitylib.SSUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.ui.startApp.contract.ProfileContract;
import net.belnora.o2o.utils.MultipartUtils;

import okhttp3.MultipartBody;

import rx.Observable;

public class WalletApiImpl implements ProfileContract.ProfileModel {
    @Override
    public Observable<UploadBean> requestUpload(List<File> fileList) {
        // The files go straight into MultipartUtils.buildMultipartBody, and no JSON or SSUtil is
        // involved in this request.
        MultipartBody body = MultipartUtils.buildMultipartBody(fileList);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, "", false)
                .uploadFile(body, "ZipoggcG2SxYrRXMC130CYlVwqwgwTBFUya0zJempMs="));
    }

    @Override
    public Observable<CommonResponse> requestProfile(HashMap params) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // putUserAvatar is the only call here through applyResult with true, returning just a
        // CommonResponse.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json)
                .putUserAvatar(ssUtil.getAE(json)), true);
    }

    @Override
    public Observable<UpdateBean> requestUpdate(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchAppVersion(ssUtil.getAE(json)));
    }

    @Override
    public Observable<WalletBalanceBean> requestWalletBalance(HashMap params) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchWalletBalance(ssUtil.getAE(json)));
    }
}
