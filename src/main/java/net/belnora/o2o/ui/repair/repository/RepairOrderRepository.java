/*
 * Serves the repair order screen: submitEvaluation posts a rating, and cancelRepair posts to the
 * complaint approval endpoint rather than a repair endpoint. Each converts its map to JSON, builds
 * the API from it, sends the SSUtil.getAE string and wraps the call with RxHelper.applyResult and
 * true.
 */
package net.belnora.o2o.ui.repair.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.repair.contract.RepairContract.OrderModel;

import rx.Observable;

/**
 * @desc ${报修订单数据层}
 */

public class RepairOrderRepository implements OrderModel {
    @Override
    public Observable<CommonResponse> submitEvaluation(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class,params).postRepairApprovalItem(ssUtil.getAE(params)),true);
    }

    @Override
    public Observable<CommonResponse> cancelRepair(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class,params).postComplaintApprovalItem(ssUtil.getAE(params)),true);
    }
}
