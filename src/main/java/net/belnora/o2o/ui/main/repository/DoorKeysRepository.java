/*
 * Supplies DoorKeysBean data. The parameter map is serialised and fetchDoorKeys is called with its
 * SSUtil.getAE form. The call is returned through RxHelper.applyServerResult rather than
 * applyResult.
 */
package net.belnora.o2o.ui.main.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.ui.main.contract.DoorKeysContract;

import rx.Observable;

public class DoorKeysRepository implements DoorKeysContract.DoorKeysModel {

    @Override
    public Observable<DoorKeysBean> fetchDoorKeys(HashMap hashMap) {
        SSUtil SSUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        // result is declared as a raw Observable, so its element type is not checked at this line.
        Observable result = ApiClient.createApi(ApiService.class, params).fetchDoorKeys(SSUtil.getAE(params));
        return RxHelper.applyServerResult(result);
    }

}
