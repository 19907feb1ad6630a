package net.belnora.baselibrary.http;

import c.b_2;
import c.c.f;
import c.c.o;
import c.c.t;

import net.belnora.baselibrary.basebean.BaseRespose;
import net.belnora.baselibrary.http.bean.AccessTokenBean;
import net.belnora.baselibrary.http.bean.RefreshTokenBean;

/**
 * Token endpoints. Each request passes its whole payload in the single parameter named data.
 */
public interface AuthApi {

    @f(a = "accessToken")
    b_2<BaseRespose<AccessTokenBean>> getAccessToken(@t(a = "data") String data);

    @o(a = "refreshToken")
    b_2<BaseRespose<RefreshTokenBean>> refreshToken(@t(a = "data") String data);

}
