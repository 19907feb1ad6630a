/*
 * Fetches the bulletin list: the request map becomes JSON, the ApiService client is built from it,
 * and the getAE form of that JSON goes to fetchBulletins. RxHelper.applyServerResult wraps the
 * reply into an observable of BulletinBean.
 */
package net.belnora.o2o.ui.bulletin.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.BulletinBean;
import net.belnora.o2o.ui.bulletin.contract.BulletinContract;

import rx.Observable;

public class BulletinListModel implements BulletinContract.BulletinModel {
    @Override
    public Observable<BulletinBean> fetchBulletins(HashMap map) {
        SSUtil sec = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).fetchBulletins(sec.getAE(json)));
    }
}
