/*
 * Inflates a subclass layout once, binds views with ButterKnife, and takes presenter and model
 * instances from TUtil. Data loading waits until the fragment is both visible to the user and has
 * a view. Visibility arrives through setUserVisibleHint; if no view exists yet, the load is marked
 * pending and run from onCreateView, and dataLoaded keeps initData and initView to a single run. A
 * separate optional path, enabled by overriding isLazyLoadEnabled, calls onLazyLoad on the main
 * thread 300 ms after a visible resume when the screen state is 1. onDestroyView releases
 * bindings, presenter, RxManager, the timer and the EventBus registration.
 */
package net.belnora.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.concurrent.TimeUnit;

import net.belnora.baselibrary.R;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.PerformanceUtils;
import net.belnora.baselibrary.commonutils.TUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.config.AppConfig;
import net.belnora.baselibrary.rx.RxManager;
import net.belnora.baselibrary.screen.ScreenStateManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    /**
     * Both presenter and model are set in onCreateView, so they are unset before the first view
     * exists.
     */
    public T presenter;
    public E model;
    /**
     * Recreated in each onCreateView and cleared in onDestroyView.
     */
    public RxManager stateHelper;
    /**
     * Kept across view destruction, so a fragment that comes back reuses the same inflated view
     * instead of inflating again.
     */
    public View contentView;
    // 布局文件解析绑定
    private Unbinder unbinder;

    // 懒加载处理  当前是否对用户可见
    private boolean userVisible;
    // 数据是否加载完成
    public boolean dataLoaded;

    /**
     * True between onCreateView and onDestroyView; setUserVisibleHint uses it to choose between
     * loading now and setting pendingLoad.
     */
    public boolean viewCreated;
    // 是否需要加载数据
    public boolean pendingLoad;

    /**
     * Handle for the pending 300 ms timer, cancelled in onDestroyView so onLazyLoad does not fire
     * after the view is gone.
     */
    private Subscription lazyLoadSubscription;

    @Override
    public void onAttach(Context context) {
        // Each attach overload turns on strict mode under its own config flag.
        if (AppConfig.strictModeForContext) {
            PerformanceUtils.openStrictMode();
        }
        super.onAttach(context);
    }


    /**
     * 是否启用懒加载
     *
     * @return
     */
    public boolean isLazyLoadEnabled() {
        return false;
    }



    @Override
    public void onAttach(Activity activity) {
        if (AppConfig.strictModeForActivity) {
            PerformanceUtils.openStrictMode();
        }
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only the first time; later calls reuse contentView, which
        // onDestroyView detaches from its old parent.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        stateHelper = new RxManager();
        // Presenter and model are obtained from TUtil for this fragment and cast unchecked to T
        // and E; the presenter receives the host activity as its context.
        presenter = (T) TUtil.getInstance().getPresenter(this);
        model = (E) TUtil.getInstance().getModel(this);
        if (presenter != null) {
            presenter.mContext = this.getActivity();
        }
        // Runs a load requested by setUserVisibleHint before any view existed; loadData sets
        // dataLoaded, so later visibility changes do not reload.
        if (this.pendingLoad) {
            this.loadData();
            this.pendingLoad = false;
        }
        this.viewCreated = true;
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Only the first visible hint loads data; a page shown, hidden and shown again loads once,
        // because dataLoaded stays true.
        if (isVisibleToUser && !dataLoaded) {
            if (viewCreated) {
                loadData();
            } else {
                pendingLoad = true;
            }
        }
    }


    /**
     * dataLoaded is set before the hooks, so it is already true while they run; data is
     * initialized before views.
     */
    private void loadData() {
        dataLoaded = true;
        initData();
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {// 需要时注册EventBus
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, so useEventBus must return
        // the same value for the fragment's whole life.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }


    protected boolean useEventBus() {
        return false;
    }


    protected void handleEvent(EventCenter eventCenter) {

    }

    /**
     * Null events are filtered out before reaching handleEvent.
     */
    @Subscribe
    public void receiveEvent(EventCenter eventCenter) {
        if (eventCenter != null) {
            handleEvent(eventCenter);
        }
    }



    /**
     * 设置布局
     */
    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        // Lazy loading is considered on resume only while the fragment is marked visible.
        if(userVisible){
            this.checkLazyLoad();
        }
    }

    protected void checkLazyLoad() {
        if(this.isLazyLoadEnabled()){
            // Only state 1 schedules the timed load; any other state calls onLazyLoadSkipped, and
            // nothing runs when lazy loading is disabled.
            int state = ScreenStateManager.getInstance().getState();
            if(state == 1){
                scheduleLazyLoad();
            }else{
                this.onLazyLoadSkipped();
            }
        }
    }
    /**
     * Emits once after 300 ms, counted on a new thread and delivered on the main thread, where
     * onNext passes the tick to onTick and so to onLazyLoad.
     */
    protected void scheduleLazyLoad() {
        // 延迟300毫秒后在主线程回调
        lazyLoadSubscription = Observable.timer(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void onTick(Long aLong) {
                        BaseFragment.this.onLazyLoad();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives the timer's Long value as an Object, hence
                        // the cast.
                        this.onTick((Long)o);
                    }
                });
    }
    protected void onLazyLoad() {
    }

    protected void onLazyLoadSkipped() {
    }




    /**
     * 初始化数据
     */
public abstract void initData();



    /**
     * 初始化控件
     * init widget
     */
    protected abstract void initView();


    /**
     * Activity之间的跳转
     */
    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * Activity之间的跳转
     */
    public void openActivityForResult(Class<?> pClass, int code) {
        openActivityForResult(pClass, null, code);
    }

    /**
     * Activity之间的跳转
     */
    public void openActivityForResult(Class<?> pClass, Bundle pBundle, int code) {
        // The started activity's result comes back to this fragment's onActivityResult with the
        // given code.
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, code);
    }

    /**
     * Activity之间的跳转
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void showToast2(String message) {
        ToastUitl.showShort(message);
    }

    public void showToast(int message) {
        ToastUitl.showShort(message);
    }

    public void showLongToast(int message) {
        ToastUitl.showLong(message);
    }

    public void showLongToast(String message) {
        ToastUitl.showLong(message);
    }

    public void showImgToast(String msg, int res) {
        ToastUitl.showToastWithImg(msg, res);
    }

    public void showNetError() {
        CharSequence message = getText(R.string.net_error);
        ToastUitl.showToastWithImg(message.toString(),R.drawable.ic_wifi_off);
    }

    public void showWifiToast(String msg) {
        ToastUitl.showToastWithImg(msg,R.drawable.ic_wifi_off);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone, so a later visibility hint sets pendingLoad instead of loading
        // without a view.
        this.viewCreated = false;
        if (lazyLoadSubscription != null) {
            lazyLoadSubscription.unsubscribe();
            lazyLoadSubscription = null;
        }
        // contentView outlives this call for reuse, so it is detached here and the next
        // onCreateView can attach it again.
        if (contentView != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        // Bindings are released here and made again in the next onCreateView.
        this.unbinder.unbind();
        if (presenter != null) {
            this.presenter.onDestroy();
        }

        if (stateHelper != null) {
            this.stateHelper.clear();
        }

        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
