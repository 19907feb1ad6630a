/*
 * Backs the used-charge model with two independent requests: whether the user has charged before,
 * and the wallet balance. Each serialises the caller's map to JSON once, hands that string to
 * createApi, sends its SSUtil.getAE result to the endpoint and wraps the reply with
 * RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.charge.UserUsedChargeContract;

import rx.Observable;

public class WalletApiImpl implements UserUsedChargeContract.Model {

    /**
     * Same request as RechargeApiImpl's requestUsedCharge, exposed under a different method name
     * for this contract.
     */
    @Override
    public Observable<UserUsedCharge> requestUserUsedCharge(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchUserIsUsedCharge(securityUtil.getAE(params)));
    }

    /**
     * Wallet balance request identical to those in PayApiImpl and RechargeApiImpl.
     */
    @Override
    public Observable<WalletBalanceBean> requestWalletBalance(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchWalletBalance(securityUtil.getAE(params)));
    }
}
