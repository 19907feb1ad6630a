/*
 * Process-wide event bus: post pushes any object into a PublishSubject wrapped for serialized
 * calls, and toObservable gives subscribers only items of the requested type posted after they
 * subscribe.
 */
package net.belnora.o2o.view.fileload;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * rx消息广播
 */

public class RxBus {
    private final Subject<Object, Object> bus;

    private RxBus() {
        // SerializedSubject makes bus thread safe
        bus =
                new SerializedSubject<>(PublishSubject.create());
    }

    private static volatile RxBus mInstance;

    public static RxBus getDefault() {
        // Reading the volatile field once into a local and re-checking it under the lock creates
        // exactly one instance even with racing callers.
        RxBus rxBus = mInstance;
        if (rxBus == null) {
            synchronized (RxBus.class) {
                rxBus = mInstance;
                if (mInstance == null) {
                    rxBus = new RxBus();
                    mInstance = rxBus;
                }
            }
        }
        return rxBus;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> tClass) {
        return bus.ofType(tClass);
    }
}
