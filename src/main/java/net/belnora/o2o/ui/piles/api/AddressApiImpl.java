/*
 * Requests the device goods address from ApiService by serialising the caller's map to JSON once.
 * That one string goes to createApi and also through SSUtil.getAE as the request argument, and
 * RxHelper.applyServerResult wraps the reply as an Address stream.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.ui.piles.bean.Address;
import net.belnora.o2o.ui.piles.charge.AddressContract;

import rx.Observable;

public class AddressApiImpl implements AddressContract.Model {

    @Override
    public Observable<Address> requestAddress(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchDeviceGoodsAddress(securityUtil.getAE(params)));
    }

}
