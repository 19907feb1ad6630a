/*
 * Fetches the pile-purchase record list for the BuyPilesRecordContract model and keeps no state
 * between calls. The JSON form of the caller's map is sent to fetchBuyPilesRecords through
 * SSUtil.getAE, and RxHelper.applyServerResult gives a stream typed as a page of BuyPilesRecord.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.ui.piles.bean.BuyPilesRecord;
import net.belnora.o2o.ui.piles.charge.BuyPilesRecordContract;

/**
 * 购桩记录的模块
 *
 */

public class BuyPilesRecordApi implements BuyPilesRecordContract.Model {


    @Override
    public rx.Observable<BaseListPageBean<BuyPilesRecord>> requestBuyPilesRecords(java.util.HashMap params) {
        SSUtil sSUtil = new SSUtil();

        // Built first because the client factory and the request argument below both use this same
        // string.
        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchBuyPilesRecords(sSUtil.getAE(data))
        );
    }
}
