/*
 * Loads the rooms to choose from: the parameter map is serialised to JSON, the JSON builds the
 * ApiService, and its SSUtil getAE form is sent to fetchCommunityRooms. RxHelper.applyServerResult
 * unwraps the reply into a SelectRoomBean.
 */
package net.belnora.o2o.ui.villagein.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.SelectRoomBean;
import net.belnora.o2o.ui.villagein.contract.SelectRoomContract;

import rx.Observable;

/**
 * 选择房间模型
 */
public class SelectRoomRemote implements SelectRoomContract.SelectRoomModel {

    /**
     * 加载
     */
    @Override
    public Observable<SelectRoomBean> requestRooms(HashMap params) {
        SSUtil mSSUtil = new SSUtil();
        String mData = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, mData).fetchCommunityRooms(mSSUtil.getAE(mData)));

    }

}
