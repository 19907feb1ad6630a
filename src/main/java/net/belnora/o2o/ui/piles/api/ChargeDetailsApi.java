/*
 * Serves the charge details screen's ChargeDetailsContract model. One call reads status through
 * fetchMonthCardChargeStatus into ChargeDetails, and the other posts to postChargeDone. Both turn
 * the map into one JSON string, which goes to ApiClient.createApi and, through SSUtil.getAE, into
 * the request argument.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ChargeDetails;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.charge.ChargeDetailsContract;

import rx.Observable;

/**
 * 充电详情页
 *
 */

public class ChargeDetailsApi implements ChargeDetailsContract.Model {
    @Override
    public Observable<ChargeDetails> queryChargeDetails(HashMap params) {
        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, data).fetchMonthCardChargeStatus(sSUtil.getAE(data)));
    }

    @Override
    public Observable<CommonResponse> submitCommonRequest(HashMap params) {
        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        // Unlike the read above, this goes through RxHelper.applyResult with the flag true and
        // yields the whole CommonResponse rather than a payload bean.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, data).postChargeDone(sSUtil.getAE(data)),true);
    }
}
