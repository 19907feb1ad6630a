/*
 * Asks the server for the newest app version: the parameter map becomes JSON, the client is built
 * from that string, and ssUtil.getAE of it is sent to fetchAppNewestVersion, with the UpdateBean
 * unwrapped by applyServerResult.
 */
package net.belnora.o2o.ui.startApp.remote;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.ui.startApp.contract.UpdateContract;

import rx.Observable;

public class UpdateApiImpl implements UpdateContract.UpdateModel {
    @Override
    public Observable<UpdateBean> requestUpdate(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchAppNewestVersion(ssUtil.getAE(json)));
    }

}
