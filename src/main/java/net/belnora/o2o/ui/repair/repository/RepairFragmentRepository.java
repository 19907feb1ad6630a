/*
 * Fetches the repair fragment's list from the new-content-stat endpoint. The parameter map is
 * serialized to JSON, which builds the client and, through SSUtil.getAE, becomes the request
 * argument; the result passes through RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.repair.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.RepairFragmentListBean;
import net.belnora.o2o.ui.repair.contract.RepairFragmentContract.FragmentModel;

import rx.Observable;

/**
 * @desc ${碎片数据层}
 */

public class RepairFragmentRepository implements FragmentModel {

    @Override
    public Observable<RepairFragmentListBean> getFragmentList(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,params).fetchRepairNewContentStat(ssUtil.getAE(params)));
    }

}
