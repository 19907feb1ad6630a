/*
 * Fetches one goods item's detail for a given goods id and returns it as a GoodsDetail stream
 * through RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.ui.piles.bean.GoodsDetail;
import net.belnora.o2o.ui.piles.charge.GoodsDetailContract;

import rx.Observable;

public class GoodsDetailApiImpl implements GoodsDetailContract.Model {
    @Override
    public Observable<GoodsDetail> requestGoodsDetail(String goodsId) {
        SSUtil securityUtil = new SSUtil();
        // The params come from a new empty map, not from the caller. The goods id travels as its
        // own argument to fetchGoodsDetail, while the serialised empty map still feeds both
        // createApi and getAE.
        String params = GsonUtils.getInstance().GsonFromHashMap(new HashMap<>());
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchGoodsDetail(goodsId, securityUtil.getAE(params)));
    }
}
