/*
 * Fetches parking card data for the card contract: the card management overview, the card list and
 * the renewal detail. All three methods turn params into JSON. They use that JSON to create the
 * ApiService client and, after SSUtil.getAE, as the request argument. They then pass the
 * endpoint's observable through RxHelper.applyServerResult. A new SSUtil is made for each call and
 * nothing is cached.
 */
package net.belnora.o2o.ui.parking.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ParkingCarManageBean;
import net.belnora.o2o.bean.ParkingCardBean;
import net.belnora.o2o.bean.ParkingCardRenewDetail;
import net.belnora.o2o.ui.parking.contract.ParkingCardContract;

import rx.Observable;

public class ParkingCardRepository implements ParkingCardContract.ParkingCardModel {
    @Override
    public Observable<ParkingCarManageBean> fetchCarManage(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchStopCardList(ss.getAE(json)));
    }

    @Override
    public Observable<List<ParkingCardBean>> fetchCards(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // The card list comes from fetchStopCardItems, while the management overview in
        // fetchCarManage comes from fetchStopCardList.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchStopCardItems(ss.getAE(json)));
    }

    @Override
    public Observable<ParkingCardRenewDetail> fetchRenewDetail(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchStopCardIncomeInfo(ss.getAE(json)));
    }
}
