/*
 * Loads and deletes family members through the same steps: serialize the parameter map to JSON,
 * create the API client with that JSON, and send the SSUtil.getAE form of the JSON. The two calls
 * differ only in how their results are wrapped, so callers receive different types.
 */
package net.belnora.o2o.ui.familymember.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.FamilyMemberBean;
import net.belnora.o2o.ui.familymember.contract.FamilyMemberContract;

import rx.Observable;

public class FamilyListModelImpl implements FamilyMemberContract.FamilyMemberModel {

    @Override
    public Observable<FamilyMemberBean> loadMembers(HashMap map) {
        SSUtil ssUtil=new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        ApiService apiService = ApiClient.createApi(ApiService.class, json);
        // Loading uses applyServerResult, which yields the FamilyMemberBean payload. Deletion
        // below uses applyResult with true and yields the whole CommonResponse, and the caller
        // checks its code.
        return RxHelper.applyServerResult(apiService
                .fetchFamilyMember(ssUtil.getAE(json)));
    }

    @Override
    public Observable<CommonResponse> deleteMember(HashMap map) {
        SSUtil ssUtil=new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        ApiService apiService = ApiClient.createApi(ApiService.class, json);
        return RxHelper.applyResult(apiService
                .deleteFamilyMember(ssUtil.getAE(json)),true);
    }
}
