/*
 * Backs the pile purchase model with three independent requests that share no state. Fetching
 * purchase options and posting payment info both serialise the caller's map to JSON, hand that
 * string to createApi and send its getAE result. Uploading takes a list of files instead of a map.
 * All three replies are wrapped by RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.piles.bean.BuyPilesOption;
import net.belnora.o2o.ui.piles.bean.BuyPilesPayResult;
import net.belnora.o2o.ui.piles.charge.BuyPilesContract;
import net.belnora.o2o.utils.MultipartUtils;

import okhttp3.MultipartBody;

import rx.Observable;

public class BuyPilesApiImpl implements BuyPilesContract.Model {
    @Override
    public Observable<BuyPilesPayResult> requestBuyPilesPayResult(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .postBuyPilesPayInfo(securityUtil.getAE(params)));
    }

    @Override
    public Observable<BuyPilesOption> requestBuyPilesOption(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchBuyPilesOptions(securityUtil.getAE(params)));
    }

    @Override
    public Observable<UploadBean> requestUpload(List<File> files) {
        // The files go straight into a multipart body. No map is serialised here, so createApi
        // receives an empty params string and false, and a fixed literal is passed to uploadFile
        // where the other calls pass a getAE result.
        MultipartBody multipartBody = MultipartUtils.buildMultipartBody(files);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, "", false)
                .uploadFile(multipartBody, "ZipoggcG2SxYrRXMC130CYlVwqwgwTBFUya0zJempMs="));
    }
}
