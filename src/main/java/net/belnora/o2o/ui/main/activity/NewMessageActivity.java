/*
 * Shows a notification-settings screen whose label text and tap target depend on the phone model
 * reported by DeviceUtils. initViewAndEvent picks a label by testing the DeviceUtils model checks
 * in a fixed order. Tapping the row tests the same checks in the same order and opens
 * WebviewCommonActivity with the matching help-page URL in a Bundle. The presenter is linked to
 * this view and the repository in initPresenter, and the two contract callbacks have empty bodies.
 * isKnownDevice ORs together the same twelve model checks that the branches use.
 */
package net.belnora.o2o.ui.main.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.DeviceUtils;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.CommonFlagContract;
import net.belnora.o2o.ui.main.presenter.CommonPresenter;
import net.belnora.o2o.ui.main.repository.CommonFlagRepository;
import net.belnora.o2o.ui.webview.WebviewCommonActivity;

/**
 * 新消息通知设置
 */
public class NewMessageActivity extends BaseActivity<CommonPresenter,CommonFlagRepository> implements CommonFlagContract.CommonFlagView{

    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;
    @BindView(R.id.tv_new_message)
    TextView tv_new_message;
    /**
     * The row's view is bound here, and its clicks are routed to rl_my_new_message by the
     * generated binding.
     */
    @BindView(R.id.rl_my_new_message)
    RelativeLayout rlNewMessage;

    /**
     * Closes only this screen and returns to whichever activity started it.
     */
    @OnClick(R.id.iv_title_back)
    void iv_title_back()
    {
        finish();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_message;
    }


    @Override
    public void initPresenter() {
        // Passes this activity as the view and mModel as the repository to the presenter, so the
        // presenter has both before it is used.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initViewAndEvent() {
        tv_title_middle.setText("新消息通知");
        SetStatusBarColor(R.color.white);
        // This is an else-if chain, so the first check that matches wins. If a phone matched both
        // isHM and isMI, it would get the Redmi text. If no check matches, tv_new_message keeps
        // the text from the layout.
        if (DeviceUtils.isHM()) {
            tv_new_message.setText("红米手机新消息通知设置");
        } else if (DeviceUtils.isMI()) {
            tv_new_message.setText("小米手机新消息通知设置");
        } else if (DeviceUtils.isHW6Plus()) {
            // The three Huawei checks and, further down, the three Samsung checks and the two VIVO
            // checks each share one label, although they open different help pages.
            tv_new_message.setText("华为手机新消息通知设置");
        } else if (DeviceUtils.isHWMate9()) {
            tv_new_message.setText("华为手机新消息通知设置");
        } else if (DeviceUtils.isHWMaiMang()) {
            tv_new_message.setText("华为手机新消息通知设置");
        } else if (DeviceUtils.isOPPO()) {
            tv_new_message.setText("OPPO手机新消息通知设置");
        } else if (DeviceUtils.isSamSung4()) {
            tv_new_message.setText("三星手机新消息通知设置");
        } else if (DeviceUtils.isSamSung5()) {
            tv_new_message.setText("三星手机新消息通知设置");
        } else if (DeviceUtils.isSamSung6()) {
            tv_new_message.setText("三星手机新消息通知设置");
        } else if (DeviceUtils.isVivoX7()) {
            tv_new_message.setText("VIVO手机新消息通知设置");
        } else if (DeviceUtils.isVivoX9()) {
            tv_new_message.setText("VIVO手机新消息通知设置");
        } else if (DeviceUtils.isLeTv()) {
            tv_new_message.setText("乐视手机新消息通知设置");
        }
    }



    @Override
    public void showCommonFlag(CommonResponse commonResponse) {
    }

    @Override
    public void showError(String e) {

    }

    /**
     * 跳转H5，按机型打开对应的通知设置说明页
     */
    @OnClick(R.id.rl_my_new_message)
    void rl_my_new_message()
    {

        // A new Bundle is made for each tap, but it is passed on only when a branch matches. On a
        // model none of the checks recognise, the tap does nothing.
        Bundle bundle = new Bundle();

        //红米手机新消息通知
        if (DeviceUtils.isHM())
        {
            // The URL goes under the key "webView_url", and the receiving activity has to read
            // that same key to load the page.
            bundle.putString("webView_url", "http://help.example/help/APP_REDRICE_NOTE.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
        //小米手机新消息通知
        else if (DeviceUtils.isMI()) {
            bundle.putString("webView_url", "http://help.example/help/APP_RICE.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
        //华为手机新消息通知
        else if (DeviceUtils.isHW6Plus()) {
            bundle.putString("webView_url", "http://help.example/help/APP_HW_RY6_PLUS.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
        //华为 Mate9 手机新消息通知
        else if (DeviceUtils.isHWMate9()) {
            bundle.putString("webView_url", "http://help.example/help/APP_HW_MATE9.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
        //华为麦芒手机新消息通知
        else if (DeviceUtils.isHWMaiMang()) {
            bundle.putString("webView_url", "http://help.example/help/APP_HW_MMSJ.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
        //OPPO手机新消息通知
        else if (DeviceUtils.isOPPO()) {
            bundle.putString("webView_url", "http://help.example/help/APP_OPPO.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
        //三星手机新消息通知
        else if (DeviceUtils.isSamSung4()) {
            bundle.putString("webView_url", "http://help.example/help/APP_SAN4.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
        //三星手机新消息通知
        else if (DeviceUtils.isSamSung5()) {
            bundle.putString("webView_url", "http://help.example/help/APP_SAN5.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
        //三星手机新消息通知
        else if (DeviceUtils.isSamSung6()) {
            bundle.putString("webView_url", "http://help.example/help/APP_SAN6.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
        //VIVO X7手机新消息通知
        else if (DeviceUtils.isVivoX7()) {
            bundle.putString("webView_url", "http://help.example/help/APP_VIVO_X7.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
        //VIVO X9 手机新消息通知
        else if (DeviceUtils.isVivoX9()) {
            bundle.putString("webView_url", "http://help.example/help/APP_VIVO_X9.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
        //乐视 手机新消息通知
        else if (DeviceUtils.isLeTv()) {
            bundle.putString("webView_url", "http://help.example/help/APP_LS.html");
            startActivity( WebviewCommonActivity.class,  bundle);
        }
    }

    /**
     * 是否为支持跳转说明页的机型
     */
    private boolean isKnownDevice() {
        // Returns true exactly when one of the branches in rl_my_new_message would start the help
        // page, because it tests the same checks joined with OR.
        return DeviceUtils.isHM()
                || DeviceUtils.isMI()
                || DeviceUtils.isHW6Plus()
                || DeviceUtils.isHWMate9()
                || DeviceUtils.isHWMaiMang()
                || DeviceUtils.isOPPO()
                || DeviceUtils.isSamSung4()
                || DeviceUtils.isSamSung5()
                || DeviceUtils.isSamSung6()
                || DeviceUtils.isVivoX7()
                || DeviceUtils.isVivoX9()
                || DeviceUtils.isLeTv();
    }
}
