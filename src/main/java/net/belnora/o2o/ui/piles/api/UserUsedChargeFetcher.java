/*
 * Reads whether and how the user has used charging, via fetchUserIsUsedCharge. The map is
 * serialized to JSON, which configures the client, and getAE of it is sent. The same endpoint is
 * also called by UserUsedChargeFetcherAlt under a different contract.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.charge.UserUsedChargeContract2;

import rx.Observable;

/**
 * Builds the request from the map's JSON and returns the Observable that RxHelper.applyServerResult
 * produces.
 */
public class UserUsedChargeFetcher implements UserUsedChargeContract2.Model {

  /**
   * Each call builds a new client from this request's JSON, so no client or SSUtil state carries
   * over between calls.
   */
  @Override
  public Observable<UserUsedCharge> queryUserUsedCharge(HashMap map) {
    SSUtil instance = new SSUtil();
    String Json = GsonUtils.getInstance().GsonFromHashMap(map);
    return RxHelper.applyServerResult(
        ApiClient.createApi(ApiService.class, Json).fetchUserIsUsedCharge(instance.getAE(Json)));
  }
}
