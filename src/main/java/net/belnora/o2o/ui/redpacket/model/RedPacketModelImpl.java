/*
 * Turns the request map into a JSON string with GsonUtils and builds the ApiService client with
 * that string. It then passes the result of SSUtil.getAE on the string to fetchRedPacket, and
 * wraps the call with RxHelper.applyServerResult to return an Observable of RedPacket.
 */
package net.belnora.o2o.ui.redpacket.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.RedPacket;
import net.belnora.o2o.ui.redpacket.contract.RedPacketContract;

import rx.Observable;

public class RedPacketModelImpl implements RedPacketContract.RedPacketModel {

    @Override
    public Observable<RedPacket> requestRedPacket(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        String data = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, data).fetchRedPacket(ssUtil.getAE(data)));
    }
}
