/*
 * Declares the two token endpoints; each sends its payload as the "data" query parameter and
 * returns a Retrofit Call wrapping a BaseRespose of the matching token bean.
 */
package net.belnora.baselibrary.http;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import net.belnora.baselibrary.basebean.BaseRespose;
import net.belnora.baselibrary.http.bean.AccessTokenBean;
import net.belnora.baselibrary.http.bean.RefreshTokenBean;

public interface AuthApi {

    @GET("accessToken")
    Call<BaseRespose<AccessTokenBean>> getAccessToken(@Query("data") String data);

    @POST("refreshToken")
    Call<BaseRespose<RefreshTokenBean>> refreshToken(@Query("data") String data);

}
