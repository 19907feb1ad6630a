/*
 * Fetches the application history: the parameter map is serialised to JSON with GsonUtils, and
 * that string both builds the ApiService and, passed through SSUtil getAE, becomes the argument of
 * fetchJoinCommunityHistory. RxHelper.applyServerResult wraps the reply.
 */
package net.belnora.o2o.ui.villagein.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ApplyForHistoryBean;
import net.belnora.o2o.ui.villagein.contract.ApplyForHistoryContract;

import rx.Observable;

/**
 * 历史模型
 */
public class ApplyForHistoryRemote implements ApplyForHistoryContract.ApplyForHistoryModel {

    /**
     * 加载
     */
    @Override
    public Observable<ApplyForHistoryBean> requestHistory(HashMap params) {
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, mData).fetchJoinCommunityHistory(mSSUtil.getAE(mData)));

    }

}
