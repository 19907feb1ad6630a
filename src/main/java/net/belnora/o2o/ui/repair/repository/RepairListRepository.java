/*
 * Backs the repair list screen with two requests: fetching the list and submitting a rating. Both
 * serialize the parameter map to JSON, build the API with it and send the SSUtil.getAE string. The
 * list passes through applyServerResult and the rating through applyResult with true.
 */
package net.belnora.o2o.ui.repair.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.RepairListBean;
import net.belnora.o2o.ui.repair.contract.RepairListContract.ListModel;

import rx.Observable;

/**
 * @desc ${设备报修列表数据层}
 */

public class RepairListRepository implements ListModel {

    @Override
    public Observable<RepairListBean> getRepairList(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,params).fetchRepairs(ssUtil.getAE(params)));
    }

    @Override
    public Observable<CommonResponse> submitEvaluation(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class,params).postRepairApprovalItem(ssUtil.getAE(params)),true);
    }
}
