/*
 * Fetches the repair list. The params map becomes JSON through GsonUtils, that JSON goes to
 * ApiClient.createApi, and util.getAE(json) is passed to fetchComplaintPrioritizeShow.
 * RxHelper.applyServerResult then yields an Observable of RepairFragmentListBean.
 */
package net.belnora.o2o.ui.suggest.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.RepairFragmentListBean;
import net.belnora.o2o.ui.suggest.contract.RepairListContract;

import rx.Observable;

/**
 * 报修列表页面
 */
public class RepairListApiModel implements RepairListContract.Model {

    @Override
    public Observable<RepairFragmentListBean> requestRepairList(HashMap params) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, json).fetchComplaintPrioritizeShow(util.getAE(json)));
    }

}
