/*
 * Serializes a request parameter map to JSON and builds the notice-list request, returning an
 * Observable of announcementBean for the announcement presenter to subscribe to. The one JSON
 * string is used twice: ApiClient.createApi receives it unchanged, and fetchNoticeList receives
 * the result of sSUtil.getAE applied to it.
 */
package net.belnora.o2o.ui.announcement.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.announcementBean;
import net.belnora.o2o.ui.announcement.contract.AnnouncementContract;

import rx.Observable;

public class AnnouncementModel implements AnnouncementContract.AnnouncementModel {
    @Override
    public Observable<announcementBean> getAnnouncements(HashMap map) {
        SSUtil sSUtil=new SSUtil();
        String jsonString = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,jsonString).fetchNoticeList(sSUtil.getAE(jsonString)));
    }
}
