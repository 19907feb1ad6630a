/*
 * Reads the charge record list from fetchChargeRecords for the RecordListContract model as a
 * RecordListBean stream. Each call makes a fresh SSUtil and one JSON string from params; the
 * string goes to ApiClient.createApi and its getAE value goes to the endpoint.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.RecordListBean;
import net.belnora.o2o.ui.piles.charge.RecordListContract;

public class RecordListApi implements RecordListContract.Model {


    @Override
    public rx.Observable<RecordListBean> queryRecordList(java.util.HashMap params) {
        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, data).fetchChargeRecords(sSUtil.getAE(data)));
    }
}
