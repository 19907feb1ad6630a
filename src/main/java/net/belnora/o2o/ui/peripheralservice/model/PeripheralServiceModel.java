/*
 * Fetches one page of neighbourhood service entries. The request map is serialized to a JSON
 * string once. That string goes to ApiClient.createApi and, after passing through SSUtil.getAE,
 * becomes the request argument. RxHelper.applyServerResult then wraps the returned Observable.
 */
package net.belnora.o2o.ui.peripheralservice.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.PeripheralServiceBean;
import net.belnora.o2o.ui.peripheralservice.contract.PeripheralServiceContract;

import rx.Observable;

public class PeripheralServiceModel implements PeripheralServiceContract.PeripheralServiceModel {
    @Override
    public Observable<BaseListPageBean<PeripheralServiceBean>> requestServices(HashMap map) {
        String ss = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, ss).fetchNeighbourhoodList(new SSUtil().getAE(ss)));
    }
}
