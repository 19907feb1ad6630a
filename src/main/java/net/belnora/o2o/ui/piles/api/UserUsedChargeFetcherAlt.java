/*
 * Supplies UsedChargeRecordContract with used charge records by calling the same
 * fetchUserIsUsedCharge endpoint as UserUsedChargeFetcher. It shares that class's request building
 * and applyServerResult wrapping, differing only in the contract and the method name.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.charge.UsedChargeRecordContract;

import rx.Observable;

public class UserUsedChargeFetcherAlt implements UsedChargeRecordContract.Model {

  @Override
  public Observable<UserUsedCharge> queryUsedChargeRecords(HashMap map) {
    SSUtil instance = new SSUtil();
    String Json = GsonUtils.getInstance().GsonFromHashMap(map);
    // The result type is UserUsedCharge, the same bean the other fetcher returns.
    return RxHelper.applyServerResult(
        ApiClient.createApi(ApiService.class, Json).fetchUserIsUsedCharge(instance.getAE(Json)));
  }
}
