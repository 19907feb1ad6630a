/*
 * Gathers subscriptions in one CompositeSubscription, so a page cancels all of them with a single
 * clear.
 */
package net.belnora.baselibrary.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理一组订阅，页面销毁时统一取消
 */
public class RxManager {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 添加订阅
     */
    public void add(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消全部订阅；之后仍可再添加
     */
    public void clear() {
        // Uses clear rather than unsubscribe, because after unsubscribe the composite would cancel
        // every later add at once.
        mCompositeSubscription.clear();
    }
}
