/*
 * Makes the same three requests as MyVillageRemote (fetchCommunities, fetchCommunityList and
 * putCommunitySelect), but behind the MyVillageContract model interface instead of
 * MyVillageListContract. Each method serialises its map to JSON with GsonUtils, builds the
 * ApiService from that string and passes the getAE form of it as the argument. The two list calls
 * unwrap with applyServerResult into a MyVillageListBean; the quit call returns the CommonResponse
 * through applyResult with true.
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
import net.belnora.o2o.ui.villagein.contract.MyVillageContract;

import rx.Observable;

/**
 * 小区管理 模型
 */
public class VillageManageRemote implements MyVillageContract.MyVillageModel {

    /**
     * 获取
     */
    @Override
    public Observable<MyVillageListBean> requestVillages(HashMap params) {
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
     * 退出小区
     */
    @Override
    public Observable<CommonResponse> requestQuit(HashMap params) {
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        // VillageManagePresenter.quitVillage treats a returned code of 200 as success and shows
        // the message of any other code.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, mData).putCommunitySelect(mSSUtil.getAE(mData)), true);

    }

}
