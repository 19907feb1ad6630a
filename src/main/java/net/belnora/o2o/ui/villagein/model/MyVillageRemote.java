/*
 * Three calls for the user's village list, all following one pattern: the parameter map becomes a
 * JSON string, that string builds the ApiService, and its getAE form is the call argument.
 * requestMyVillages and requestVillageList both yield a MyVillageListBean, from fetchCommunities
 * and fetchCommunityList respectively, so one view callback can show either. requestQuit calls
 * putCommunitySelect and returns the CommonResponse through applyResult with true; the presenter
 * then checks the code.
 */
package net.belnora.o2o.ui.villagein.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.ui.villagein.contract.MyVillageListContract;

import rx.Observable;

/**
 * 我的小区模型
 */
public class MyVillageRemote implements MyVillageListContract.MyVillageListModel {

    /**
     * 获取
     */
    @Override
    public Observable<MyVillageListBean> requestMyVillages(HashMap params) {
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, mData).fetchCommunities(mSSUtil.getAE(mData)));
    }

    /**
     * 获取小区列表
     */
    @Override
    public Observable<MyVillageListBean> requestVillageList(HashMap params) {
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, mData).fetchCommunityList(mSSUtil.getAE(mData)));
    }

    /**
     * 退出
     */
    @Override
    public Observable<CommonResponse> requestQuit(HashMap params) {
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        // VillageManageRemote.requestQuit uses the same endpoint and the same wrapping.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, mData).putCommunitySelect(mSSUtil.getAE(mData)), true);

    }

}
