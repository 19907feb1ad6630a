/*
 * Maps any Throwable from a request onto an ApiException with a numeric code and a user-facing
 * display message, which ApiSubscriber.onFailure then switches on. HTTP errors get code 1003
 * unless the status is 418 or 451, and business errors keep the server's own code and message.
 * Parse errors get 1001, refused connections 1002, and timeouts, handshake failures and everything
 * else 1000. When AppConfig.debug is set the network messages include the raw exception text;
 * otherwise they collapse to one generic retry message.
 */
package net.belnora.baselibrary.http.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.config.AppConfig;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionHandler {

    public static ApiException toApiException(Throwable error) {
        ApiException exception = null;
        if (error instanceof HttpException) {
            HttpException hError = (HttpException) error;
            // Starts at 1003 for every HTTP status. Only the 418 and 451 cases overwrite the code,
            // so a 424, for example, leaves with code 1003 and the server's message.
            exception = new ApiException(error, 1003);
            LogUtils.loge("HTTP错误::Message::" + hError.getMessage() + "::code::" + hError.code());
            // Statuses 401 to 405 get fixed local messages, while 424, 418 and 451 pass through
            // the HttpException message text.
            switch (hError.code()) {
                case 401:
                    exception.setDisplayMessage("该请求已过期");
                    break;
                case 402:
                    exception.setDisplayMessage("appKey错误");
                    break;
                case 403:
                    exception.setDisplayMessage("参数签名有误");
                    break;
                case 404:
                    exception.setDisplayMessage("基础参数缺失");
                    break;
                case 405:
                    exception.setDisplayMessage("access_token过期或者不存在");
                    break;
                case 424:
                    exception.setDisplayMessage(hError.getMessage());
                    break;
                case 418:
                    exception.setDisplayMessage(hError.getMessage());
                    exception.setCode(418);
                    break;
                case 451:
                    exception.setDisplayMessage(hError.getMessage());
                    exception.setCode(451);
                    // 保留服务器返回的信息，不进入 default 分支
                    break;
                // Any other status, such as 500, lands here; debug builds show the raw message,
                // release builds the generic one.
                default:
                    if (AppConfig.debug) {
                        exception.setDisplayMessage("4xx未知错误, 异常信息：" + hError.getMessage());
                    } else {
                        exception.setDisplayMessage("网络不给力，请重试");
                    }
                    break;
            }
        } else if (error instanceof BusinessException) {
            BusinessException serverException = (BusinessException) error;
            // With no attached object the two-argument constructor is used; otherwise the object
            // travels along as the item that ApiSubscriber later passes to onApiErrorWithItem.
            if (serverException.getObj() == null) {
                exception = new ApiException(serverException, serverException.getCode());
                exception.setDisplayMessage(serverException.getMsg());
            } else {
                exception = new ApiException(serverException, serverException.getCode(), serverException.getObj());
                exception.setDisplayMessage(serverException.getMsg());
            }
        } else if (error instanceof JsonParseException
                || error instanceof JSONException
                || error instanceof ParseException) {
            // Gson, org.json and java.text parse failures share code 1001 and a fixed message,
            // debug or not.
            exception = new ApiException(error, 1001);
            exception.setDisplayMessage("解析错误");
            LogUtils.loge("解析错误: " + error.getMessage());
        } else if (error instanceof ConnectException) {
            // Refused connections get 1002, which ApiSubscriber also treats as a network error.
            exception = new ApiException(error, 1002);
            if (AppConfig.debug) {
                exception.setDisplayMessage("服务器请求超时， " + "异常信息： " + error.getMessage());
            } else {
                exception.setDisplayMessage("网络不给力，请重试");
            }
            LogUtils.loge("错误：：：服务器请求超时， " + "异常信息：" + error.getMessage());

        } else if (error instanceof SocketTimeoutException) {
            // Timeouts, handshake failures and the fallback below all share code 1000, so callers
            // can't tell them apart by code; only the logged text differs.
            exception = new ApiException(error, 1000);
            if (AppConfig.debug) {
                exception.setDisplayMessage("服务器响应超时， " + "异常信息：" + error.getMessage());
            } else {
                exception.setDisplayMessage("网络不给力，请重试");
            }
            LogUtils.loge("错误：：：服务器响应超时：" + error.getMessage());
        } else if (error instanceof SSLHandshakeException) {
            exception = new ApiException(error, 1000);
            if (AppConfig.debug) {
                exception.setDisplayMessage("证书验证失败， " + "异常信息：" + error.getMessage());
            } else {
                exception.setDisplayMessage("网络不给力，请重试");
            }
            LogUtils.loge("错误：：：证书验证失败：" + error.getMessage());
        } else {
            exception = new ApiException(error, 1000);
            LogUtils.loge("错误：：：" + error.getMessage());
            if (AppConfig.debug) {
                exception.setDisplayMessage("未知错误， " + "异常信息：" + error.getMessage());
            } else {
                exception.setDisplayMessage("网络不给力，请重试");
            }
        }
        return exception;
    }
}
