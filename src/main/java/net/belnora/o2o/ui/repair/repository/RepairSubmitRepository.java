/*
 * Submits a new repair and uploads its images. submitRepair turns the parameter map into JSON,
 * builds the client from it and posts the SSUtil.getAE string, wrapped by applyResult with true.
 * uploadImages puts the given files in one multipart body and sends it with a fixed string
 * constant.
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
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.repair.contract.RepairCommitContract.RepairCommitModel;
import net.belnora.o2o.utils.MultipartUtils;

import okhttp3.MultipartBody;

import rx.Observable;

public class RepairSubmitRepository implements RepairCommitModel {

    @Override
    public Observable<CommonResponse> submitRepair(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class,params).postRepair(ssUtil.getAE(params)),true);
    }

    @Override
    public Observable<UploadBean> uploadImages(List<File> fileList) {
        // The upload client gets an empty parameter string and false instead of the JSON used by
        // submitRepair.
        MultipartBody multipartBody = MultipartUtils.buildMultipartBody(fileList);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,"",false).uploadFile(multipartBody, "ZipoggcG2SxYrRXMC130CYlVwqwgwTBFUya0zJempMs="));
    }
}
