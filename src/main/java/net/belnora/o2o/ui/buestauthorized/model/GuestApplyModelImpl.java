/*
 * Fetches a single guest application item: the map is serialized to JSON, used to create
 * ApiService and, after SSUtil.getAE, passed to fetchGuestItem, with the call wrapped by
 * RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.buestauthorized.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.GuestApplyForBean;
import net.belnora.o2o.ui.buestauthorized.contract.GuestApplyContract;

import rx.Observable;

public class GuestApplyModelImpl implements GuestApplyContract.GuestApplyModel {
    @Override
    public Observable<GuestApplyForBean.ItemsBean> getGuestApplyItems(HashMap map) {
        String plainText = GsonUtils.getInstance().GsonFromHashMap(map);
        // The result type is GuestApplyForBean.ItemsBean, one entry rather than the whole
        // GuestApplyForBean.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, plainText).fetchGuestItem(new SSUtil().getAE(plainText)));
    }
}
