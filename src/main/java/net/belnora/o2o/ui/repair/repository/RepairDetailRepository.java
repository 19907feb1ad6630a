/*
 * Loads one repair's detail for the detail screen. The parameter map becomes JSON, which
 * configures the API client and, passed through SSUtil.getAE, forms the request argument; the
 * response is wrapped by RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.repair.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.RepairDetailBean;
import net.belnora.o2o.ui.repair.contract.RepairDetailContract.DetailModel;

import rx.Observable;

/**
 * @desc ${设备报修详情数据层}
 */

public class RepairDetailRepository implements DetailModel {

    @Override
    public Observable<RepairDetailBean> getRepairDetail(HashMap param) {
        SSUtil ssUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(param);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,params).fetchRepairDetail(ssUtil.getAE(params)));
    }
}
