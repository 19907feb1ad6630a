/*
 * Two calls for the apply screen, each serialising its parameter map to JSON, building the
 * ApiService from that string and sending the getAE form of it. requestApply unwraps its reply
 * with RxHelper.applyServerResult into an ApplyForBean; requestRevoke uses applyResult with true
 * and hands back the whole CommonResponse, whose code ApplyPresenter checks against 200.
 */
package net.belnora.o2o.ui.villagein.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ApplyForBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.villagein.contract.ApplyForContract;

import rx.Observable;

/**
 * 申请模型
 */
public class ApplyRemote implements ApplyForContract.ApplyForModel {

    /**
     * 请求申请信息
     */
    @Override
    public Observable<ApplyForBean> requestApply(HashMap params) {
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, mData).fetchJoinCommunityInfo(mSSUtil.getAE(mData)));

    }

    /**
     * 撤回
     */
    @Override
    public Observable<CommonResponse> requestRevoke(HashMap params) {
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, mData).postJoinCommunity(mSSUtil.getAE(mData)), true);

    }

}
