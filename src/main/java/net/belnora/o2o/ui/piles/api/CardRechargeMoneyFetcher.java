/*
 * Fetches the list of card recharge amounts. The request map is serialized to JSON, and that JSON
 * is used twice: once to build the ApiService client, and once as input to SSUtil.getAE, whose
 * result becomes the fetchCardRechargePrices argument. RxHelper.applyServerResult wraps the call.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CardRechargeMoney;
import net.belnora.o2o.ui.piles.charge.CardRechargeMoneyContract;

import rx.Observable;

public class CardRechargeMoneyFetcher implements CardRechargeMoneyContract.Model {
  @Override
  public Observable<List<CardRechargeMoney>> queryCardRechargeMoney(HashMap map) {
    // A new SSUtil is created on each call, so nothing is shared between requests.
    SSUtil instance = new SSUtil();
    String Json = GsonUtils.getInstance().GsonFromHashMap(map);
    return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, Json).fetchCardRechargePrices(instance.getAE(Json)));
  }
}
