/*
 * Home screen presenter with five loaders: user info, weather, messages, red point and update
 * check. Each follows the same path: the model builds a request from the map, an ApiSubscriber is
 * subscribed and added to mRxManage, and the result goes to one view method while error text goes
 * to another. loadUserInfo fixes the ApiSubscriber flag to false; the other four pass the caller's
 * isLoading through.
 */
package net.belnora.o2o.ui.startApp.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.bean.MainMessageBean;
import net.belnora.o2o.bean.RedPointBean;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.bean.WeatherNowBean;
import net.belnora.o2o.ui.startApp.contract.MainContract;

public class MainPresenter2 extends MainContract.MainPresenter {

    @Override
    public void loadUserInfo(HashMap<String, String> map) {
        mRxManage.add(mModel
                .requestUserInfo(map)
                .subscribe(new ApiSubscriber<LoginBean.UserInfoBean>(mContext,false) {
                    @Override
                    protected void onSuccess(LoginBean.UserInfoBean userInfoBean) {
                        mView.showUserInfo(userInfoBean);
                    }

                    @Override
                    public void showToast(String str) {
                        // Error text for user info is sent to showLoading, not to an error method.
                        mView.showLoading(str);
                    }

                }));
    }

    @Override
    public void loadWeather(HashMap map, boolean isLoading) {
        mRxManage.add(mModel
                .requestWeather(map)
                .subscribe(new ApiSubscriber<WeatherNowBean>(mContext,isLoading) {
                    @Override
                    protected void onSuccess(WeatherNowBean weatherNowBean) {
                        // The weather result goes straight to the view with no checks; failures
                        // reach showError.
                        mView.showWeather(weatherNowBean);
                    }

                    @Override
                    public void showToast(String str) {
                        mView.showError(str);
                    }

                }));
    }

    @Override
    public void loadMessages(HashMap map, boolean isLoading) {
        mRxManage.add(mModel
                .requestMessages(map)
                .subscribe(new ApiSubscriber<MainMessageBean>(mContext,isLoading) {
                    @Override
                    protected void onSuccess(MainMessageBean mainMessageBean) {
                        mView.showMessages(mainMessageBean);
                    }

                    @Override
                    public void showToast(String str) {
                        // Message-list errors use showMessage.
                        mView.showMessage(str);
                    }

                }));
    }

    @Override
    public void loadRedPoint(HashMap map, boolean isLoading) {
        mRxManage.add(mModel
                .requestRedPoint(map)
                .subscribe(new ApiSubscriber<RedPointBean>(mContext,isLoading) {
                    @Override
                    protected void onSuccess(RedPointBean redPointBean) {
                        mView.showRedPoint(redPointBean);
                    }

                    @Override
                    public void showToast(String str) {
                        // Red-point errors go to the view's showToast.
                        mView.showToast(str);
                    }

                }));
    }

    @Override
    public void checkUpdate(HashMap map, boolean isLoading) {
        mRxManage.add(mModel
                .requestUpdate(map)
                .subscribe(new ApiSubscriber<UpdateBean>(mContext,isLoading) {
                    @Override
                    protected void onSuccess(UpdateBean updateBean) {
                        mView.showUpdate(updateBean);
                    }

                    @Override
                    public void showToast(String str) {
                        // Update-check errors are shown through showDialog; this is the only
                        // loader here that uses it.
                        mView.showDialog(str);
                    }

                }));
    }
}
