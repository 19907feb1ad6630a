/*
 * Sends a new family member to the server. The parameter map is serialized to JSON, and the API
 * client is created with that JSON. The body passed to postFamilyMember is that JSON after
 * SSUtil.getAE. The resulting Observable is wrapped by RxHelper.applyResult with the flag true.
 */
package net.belnora.o2o.ui.familymember.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.familymember.contract.AddFamilyMemberContract;

import rx.Observable;

public class AddMemberModelImpl implements AddFamilyMemberContract.AddFamilyMemberModel {
    @Override
    public Observable<CommonResponse> addMember(HashMap map) {
        SSUtil ssUtil=new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        ApiService apiService = ApiClient.createApi(ApiService.class, json);
        return RxHelper.applyResult(apiService
                .postFamilyMember(ssUtil.getAE(json)),true);
    }
}
