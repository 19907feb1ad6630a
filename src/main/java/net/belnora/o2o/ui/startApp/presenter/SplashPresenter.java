/*
 * Splash presenter that fetches splash content and an access token, one request each. Both pass
 * false to ApiSubscriber and add their subscription to mRxManage. Before the view sees the token,
 * its serial is compared with the one stored in SPUtils under "data_sn".
 */
package net.belnora.o2o.ui.startApp.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.baselibrary.http.bean.AccessTokenBean;
import net.belnora.o2o.bean.SplashBean;
import net.belnora.o2o.ui.startApp.contract.SplashContract;

public class SplashPresenter extends SplashContract.SplashPresenter {

    @Override
    public void loadSplash(HashMap<String, Integer> map) {
        mRxManage.add(mModel
                .requestSplash(map)
                .subscribe(new ApiSubscriber<SplashBean>(mContext, false) {
                    @Override
                    protected void onSuccess(SplashBean splashBean) {
                        mView.showSplash(splashBean);
                    }
                    @Override
                    public void showToast(String str) {
                        // A splash failure shows a short toast and also reaches showError.
                        ToastUitl.showShort(str);
                        mView.showError(str);
                    }
                }));
    }

    @Override
    public void loadAccessToken(HashMap<String, String> map) {
        mRxManage.add(mModel
                .requestAccessToken(map)
                .subscribe(new ApiSubscriber<AccessTokenBean>(mContext, false) {
                    @Override
                    protected void onSuccess(AccessTokenBean accessTokenBean) {
                        // Only accept the token when its serial matches the stored one.
                        String sn = SPUtils.get(BaseApplication.getAppContext(), "data_sn", "12345678").toString();
                        // For example, with a stored serial "A1", a response serial "A1" goes on
                        // to showAccessToken, while "B2" only shows a retry toast and the view
                        // gets nothing. When no serial is stored, the fixed default in the SPUtils
                        // call is used for the comparison. equals is called on the response's
                        // serial.
                        if (accessTokenBean.getData_sn().equals(sn)) {
                            mView.showAccessToken(accessTokenBean);
                        } else {
                            ToastUitl.showShort("获取数据失败！请重试");
                        }

                    }

                    @Override
                    public void showToast(String str) {
                        // Token failures skip the toast and go only to showError, unlike splash
                        // failures.
                        mView.showError(str);
                    }


                }));
    }
}
