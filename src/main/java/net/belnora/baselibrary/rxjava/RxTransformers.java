/*
 * Apply with Observable.compose. subscribeOn moves the subscription and upstream work to a
 * Schedulers.io() thread, and observeOn delivers every notification on the Android main thread, so
 * subscribers may touch views.
 */
package net.belnora.baselibrary.rxjava;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 常用的线程切换
 */
public class RxTransformers {

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> Observable.Transformer<T, T> defaultTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
