/*
 * Posts a card recharge order. The map goes to JSON, the JSON builds the client, and getAE of that
 * JSON is passed to postCardRechargeOrderInfo. The response is wrapped by
 * RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ChargeRechargeBean;
import net.belnora.o2o.ui.piles.charge.ChargeRechargeContract2;

import rx.Observable;

public class ChargeRechargeFetcher implements ChargeRechargeContract2.Model {
  @Override
  public Observable<ChargeRechargeBean> queryChargeRecharge(HashMap map) {
    SSUtil instance = new SSUtil();
    // The same string must feed both createApi and getAE below; building them from different maps
    // would send a body that disagrees with the client setup.
    String Json = GsonUtils.getInstance().GsonFromHashMap(map);
    return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, Json).postCardRechargeOrderInfo(instance.getAE(Json)));
  }
}
