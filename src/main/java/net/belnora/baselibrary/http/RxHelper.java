/*
 * Wraps RxJava Observables of server replies in a common pipeline. It unwraps the item from a
 * BaseRespose or raises a BusinessException when the code is not 200. It then maps any error
 * through ExceptionHandler into an API exception and applies the library's default transformer.
 */
package net.belnora.baselibrary.http;

import net.belnora.baselibrary.basebean.BaseRespose;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.http.exception.BusinessException;
import net.belnora.baselibrary.http.exception.ExceptionHandler;
import net.belnora.baselibrary.rxjava.RxTransformers;

import rx.Observable;
import rx.functions.Func1;

/**
 * @desc 网络请求帮助类，统一结果处理
 */
public class RxHelper {

    public static <T> Observable applyServerResult(Observable observable) {
        return observable
                .map(new ServerResultFunc())
                .onErrorResumeNext(new HttpErrorFunc())
                .compose(RxTransformers.defaultTransformer());
    }


    /**
     * With isCommonResponse true the stream skips item extraction, so subscribers receive the
     * reply object itself and a non-200 code is not turned into an error here.
     */
    public static <T> Observable applyResult(Observable observable, boolean isCommonResponse) {
        if (isCommonResponse) {
            return observable
                    .onErrorResumeNext(new HttpErrorFunc())
                    .compose(RxTransformers.defaultTransformer());
        } else {
            return observable
                    .map(new ServerResultFunc())
                    .onErrorResumeNext(new HttpErrorFunc())
                    .compose(RxTransformers.defaultTransformer());
        }
    }


    /**
     * 异常处理
     */
    private static class HttpErrorFunc<T> implements Func1 {

        @Override
        public Object call(Object e) {
            // Returning Observable.error keeps the stream failing, but with the converted
            // exception instead of the raw network or parsing error.
            return handleError((Throwable) e);
        }

        public Observable<T> handleError(Throwable e) {
            LogUtils.loge("HttpResultFunc error", "HttpResultFunc: " + e.getMessage());
            LogUtils.loge("HttpResultFunc error", "HttpResultFunc: " + e.getClass().getName());
            return Observable.error(ExceptionHandler.toApiException(e));
        }
    }

    /**
     * 服务器返回结果处理
     */

    private static class ServerResultFunc<T> implements Func1 {

        @Override
        public Object call(Object result) {
            return extractItem((BaseRespose) result);
        }

        public T extractItem(BaseRespose<T> baseRespose) {
            LogUtils.loge("ServerResultFunc", "code:" + baseRespose.getCode());
            // Any code other than 200 throws inside map, and the onErrorResumeNext that follows
            // converts that exception. A reply with code 200 passes only its item downstream,
            // which may be null.
            if (baseRespose.getCode() != 200) {
                if (baseRespose.getItem() == null) {
                    throw new BusinessException(baseRespose.getCode(), baseRespose.getMsg());
                } else {
                    // The item is kept on the exception so error handlers can still read data the
                    // server sent with a failure code.
                    throw new BusinessException(baseRespose.getCode(), baseRespose.getMsg(), baseRespose.getItem());
                }

            } else {
                return baseRespose.getItem();
            }
        }
    }


    /**
     * 通用响应结果校验，返回码非200时抛出异常
     */

    private static class CommonResultFunc implements Func1 {
        @Override
        public Object call(Object o) {
            return checkCode((CommonResponse) o);
        }

        /**
         * Unlike ServerResultFunc, this keeps the whole CommonResponse on success rather than
         * unwrapping an item.
         */
        public CommonResponse checkCode(CommonResponse response) {
            if (response.getCode() != 200) {

                throw new BusinessException(response.getCode(), response.getMsg());

            } else {
                return response;
            }
        }
    }

}
