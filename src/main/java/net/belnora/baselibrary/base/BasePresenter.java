package net.belnora.baselibrary.base;

import android.content.Context;

import net.belnora.baselibrary.rx.RxManager;

/**
 * MVP 中 Presenter 的基类：T 为 View，E 为 Model
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    /**
     * 绑定 View 和 Model，之后调用 onStart
     */
    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    /**
     * setVM 之后调用，子类按需重写
     */
    public void onStart() {
    }

    /**
     * 页面销毁时取消全部请求
     */
    public void onDestroy() {
        mRxManage.clear();
    }
}
