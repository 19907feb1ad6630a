/*
 * Supplies the repair chat screen's model, with each method returning an Rx Observable for one
 * server request. Every map-based call serializes its parameters to JSON. That JSON configures the
 * API client, and the string SSUtil.getAE derives from it is passed as the request argument. Image
 * upload instead sends a multipart body of the given files with a fixed string constant. Reads are
 * wrapped by RxHelper.applyServerResult, and confirm, cancel and rating calls by applyResult with
 * true.
 */
package net.belnora.o2o.ui.repair.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.PostRepairChatBean;
import net.belnora.o2o.bean.RepairChatBean;
import net.belnora.o2o.bean.RepairDetailBean;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.repair.contract.RepairChatContract;
import net.belnora.o2o.utils.MultipartUtils;

import okhttp3.MultipartBody;

import rx.Observable;

public class RepairChatRepository implements RepairChatContract.ChatModel {

    @Override
    public Observable<RepairChatBean> getRepairChat(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,params).fetchRepairChat(ssUtil.getAE(params)));
    }

    @Override
    public Observable<RepairDetailBean> getRepairDetail(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,params).fetchRepairDetail(ssUtil.getAE(params)));
    }

    @Override
    public Observable<CommonResponse> submitEvaluation(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        // Posts to the same rating endpoint that the list and order repositories use.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class,params).postRepairApprovalItem(ssUtil.getAE(params)),true);
    }

    @Override
    public Observable<PostRepairChatBean> sendRepairChat(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,params).postRepairChat(ssUtil.getAE(params)));
    }

    @Override
    public Observable<UploadBean> uploadImages(List<File> fileList) {
        // All files in the list go into one multipart body; unlike the JSON calls, the client is
        // created with an empty parameter string and false.
        MultipartBody multipartBody = MultipartUtils.buildMultipartBody(fileList);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,"",false).uploadFile(multipartBody, "ZipoggcG2SxYrRXMC130CYlVwqwgwTBFUya0zJempMs="));
    }

    @Override
    public Observable<CommonResponse> confirmRepair(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        // Confirming maps to the put endpoint, while cancelRepair below maps to the delete
        // endpoint.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class,params).putRepairOk(ssUtil.getAE(params)),true);
    }

    @Override
    public Observable<CommonResponse> cancelRepair(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class,params).deleteNewContentStat(ssUtil.getAE(params)),true);
    }


}
