/*
 * Fetches the revenue detail of one rented goods item by id and returns it as a RentDetail stream
 * through RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.ui.piles.bean.RentDetail;
import net.belnora.o2o.ui.piles.charge.RentDetailContract;

import rx.Observable;

public class RentDetailApiImpl implements RentDetailContract.Model {
    @Override
    public Observable<RentDetail> requestRentDetail(String id) {
        SSUtil securityUtil = new SSUtil();
        // Serialises a new empty map rather than caller data. The id reaches fetchGoodsRevenue as
        // a separate argument, and the empty map's string still feeds both createApi and getAE.
        String params = GsonUtils.getInstance().GsonFromHashMap(new HashMap<>());
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchGoodsRevenue(id, securityUtil.getAE(params)));
    }
}
