/*
 * Backs the membership card screen with two independent calls, each building JSON from its map and
 * passing getAE of it to the endpoint. The first reads the VIP card payment options as a
 * MemberShipCardDetail. The second posts a VIP card payment and yields a PayOrder. Neither depends
 * on the other's result.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.PayOrder;
import net.belnora.o2o.ui.piles.bean.MemberShipCardDetail;
import net.belnora.o2o.ui.piles.charge.MemberShipCardContract;

import rx.Observable;

public class MemberCardFetcher implements MemberShipCardContract.Model {
  /**
   * Calls fetchVipCardPayOption; the map's keys become the JSON fields unchanged.
   */
  @Override
  public Observable<MemberShipCardDetail> queryMemberShipCard(HashMap map) {
    SSUtil instance = new SSUtil();
    String Json = GsonUtils.getInstance().GsonFromHashMap(map);
    return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, Json).fetchVipCardPayOption(instance.getAE(Json)));
  }

  /**
   * Calls postPayChargeVipCard, wrapped the same way as the query above.
   */
  @Override
  public Observable<PayOrder> queryPayOrder(HashMap map) {
    SSUtil instance = new SSUtil();
    String Json = GsonUtils.getInstance().GsonFromHashMap(map);
    return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, Json).postPayChargeVipCard(instance.getAE(Json)));
  }
}
