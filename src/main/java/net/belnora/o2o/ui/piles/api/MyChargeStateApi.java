/*
 * Reads the charge status list through fetchChargeStatusList for the MyChargeStateContract model
 * and holds no state.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.MyChargeStateBean;
import net.belnora.o2o.ui.piles.charge.MyChargeStateContract;

import rx.Observable;

public class MyChargeStateApi implements MyChargeStateContract.Model {

    public MyChargeStateApi() {

    }

    @Override
    public Observable<MyChargeStateBean> queryMyChargeState(HashMap params) {
        SSUtil sSUtil = new SSUtil();

        // Serialized before the call because the same string goes to ApiClient.createApi and,
        // through getAE, to the endpoint. RxHelper.applyServerResult types the reply as
        // MyChargeStateBean.
        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchChargeStatusList(sSUtil.getAE(data)));

    }
}
