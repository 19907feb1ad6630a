/*
 * Reads the charging explanation from fetchChargeExplain for the ChargeRuleContract model and
 * returns it as a ChargeRuleBean stream. WalletApi.queryChargeRule makes the same request. The map
 * is serialized once, and that JSON string serves both ApiClient.createApi and the getAE argument.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ChargeRuleBean;
import net.belnora.o2o.ui.piles.charge.ChargeRuleContract;

/**
 * 充电说明相关的模块
 *
 */

public class ChargeRuleApi implements ChargeRuleContract.Model {


    @Override
    public rx.Observable<ChargeRuleBean> queryChargeRule(java.util.HashMap params) {

        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchChargeExplain(sSUtil.getAE(data)));
    }
}
