/*
 * Profile screen. It shows the stored name, account, sex and masked phone number, and opens an
 * editor screen for each field. Edits come back as EventBus events, which update the labels in
 * place. Logging out, whether requested by event or by the exit dialog's flow, runs
 * clearLoginState. That method resets the stored login flags, clears notifications, opens the
 * login screen, stops both door services and finishes all activities. The privacy summary dialog
 * is kept in a field so that onStop can close it.
 */
package net.belnora.o2o.ui.main.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.app.AppManager;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.service.DefaultOpenDoorService;
import net.belnora.o2o.service.SharkItOffOpenService;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.ExitDialog;

import org.greenrobot.eventbus.EventBus;

public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_update_phone)
    TextView mTvUpdatePhone;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    /**
     * Used only to stop the loading indicator when the network error event arrives.
     */
    private LoadingDialog loadingView;
    /**
     * Set while the privacy dialog is showing and set back to null when it is dismissed or the
     * screen stops.
     */
    private AlertDialog privacyDialog;
    @OnClick(R.id.iv_title_back)
    public void backClick() {

        this.finish();
    }

    @Override
    public boolean isBindEventBusHere() {
        // Returns true so that this screen takes part in the base class's EventBus handling, which
        // delivers events to onEventComming.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewAndEvent() {
        this.SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("我的资料");
        loadUserInfo();
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Each code carries its own data: 13 is a user name, 14 an account, 15 a sex label, and 16
        // a phone number, all as Strings. 24 logs out, 293 clears the login state without
        // resetting the push alias, and 294 reports a network error.
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == Constants.requestCode13) {
            String userName = (String) eventCenter.getData();

            mTvUserName.setText(userName);
        } else if (eventCenter.getEventCode() == Constants.requestCode14) {
            String account = (String) eventCenter.getData();
            mTvAccount.setText(account);
        } else if (eventCenter.getEventCode() == Constants.requestCode15) {
            String sex = (String) eventCenter.getData();
            mTvSex.setText(sex);
        } else if (eventCenter.getEventCode() == Constants.requestCode16) {
            String phone = (String) eventCenter.getData();
            // Keeps the first 3 characters and everything from index 7 on. For example,
            // 13812345678 becomes 138****5678. The number must have at least 7 characters, or
            // substring throws.
            mTvUpdatePhone.setText(phone.substring(0,3)+"****"+phone.substring(7));
        }else if (eventCenter.getEventCode() == Constants.requestCode24) {
            logout();
        }else if(eventCenter.getEventCode() == MessageCodes.resultCode293){
            clearLoginState();
        }else if(eventCenter.getEventCode() == MessageCodes.resultCode294){
            ToastUitl.showShort("当前网络信号差，请重试");
            if (loadingView != null) {
                loadingView.cancelLoading();
            }
        }
    }

    @OnClick({R.id.ll_sex, R.id.ll_user_name, R.id.ll_account, R.id.ll_update_phone,
            R.id.ll_update_password,R.id.tv_exit_login,R.id.ll_privacy})
    public void layoutClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sex:
                Intent intent = new Intent(this, UpdateUserSexActivity.class);
                // Passes the stored sex code to the editor, with 0 as the default.
                intent.putExtra("sex", (int) SPUtils.get(BaseApplication.getAppContext(), "sex", 0));
                startActivity(intent);
                break;
            case R.id.ll_user_name:
                startActivity(UpdateUserNameActivity.class);
                break;
            case R.id.ll_account:
                startActivity(UpdateUserAccountNameActivity.class);
                break;
            case R.id.ll_update_phone:
                startActivity(UpdateUserPhoneActivity.class);
                break;
            case R.id.ll_update_password:
                startActivity(UpdateUserPasswordActivity.class);
                break;
            case R.id.ll_privacy:
                showPrivacyDialog();
                break;
            case R.id.tv_exit_login:
                // isFastClick blocks repeated taps so only one exit dialog opens.
                if (!UiHelper.isFastClick()) {
                    ExitDialog.newInstance().show(getFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * The dialog is not kept when cancelled by back or outside touch. Only onStop or the OK button
     * clear the field.
     */
    private void showPrivacyDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                privacyDialog = null;
            }
        });
        builder.setTitle("用户隐私政策概要");
        builder.setCancelable(true);
        builder.setMessage(getResources().getString(R.string.tip_content));
        privacyDialog=builder.show();
    }

    /**
     * Clears the login state first, then sets the push alias to "" and the tags to an empty set.
     * The result callback does nothing with the outcome.
     */
    private void logout() {
        clearLoginState();
        JPushInterface.setAliasAndTags(this, "", new HashSet<String>(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
    }

    private void clearLoginState(){
        // IS_LOGIN is stored as the string "1" and is_join_community as the int 0.
        SPUtils.putAndApply(BaseApplication.getAppContext(), "IS_LOGIN", "1");
        SPUtils.putAndApply(BaseApplication.getAppContext(),"is_join_community",0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();



        JPushInterface.clearAllNotifications(this);
        // Other screens learn of the logout through resultCode275. The login screen is then
        // started, both door services are stopped, and all activities in AppManager are finished.
        EventBus.getDefault().post(new EventCenter<String>(MessageCodes.resultCode275));
        AppLauncher.startLoginActivity(this, false);
        stopService(new Intent(this, DefaultOpenDoorService.class));
        stopService(new Intent(this, SharkItOffOpenService.class));
        AppManager.getInstance().finishAllActivity();
    }

    private void loadUserInfo() {
        // The stored account_name fills mTvUserName and name fills mTvAccount. Empty values leave
        // the layout's default text in place.
        String acc = (String) SPUtils.get(BaseApplication.getAppContext(), "account_name", "");
        String name = (String) SPUtils.get(BaseApplication.getAppContext(), "name", "");
        int sex = (int) SPUtils.get(BaseApplication.getAppContext(), "sex", 0);
        String phone = (String) SPUtils.get(BaseApplication.getAppContext(), "mobile_number", "");
        if (!TextUtils.isEmpty(acc)){
            mTvUserName.setText(acc);
        }
        if (!TextUtils.isEmpty(name)){
            mTvAccount.setText(name);
        }


        // Sex code 0 shows 男 (male), and any other value shows 女 (female).
        mTvSex.setText(sex == 0 ? "男" : "女");
        if (!TextUtils.isEmpty(phone)){
            mTvUpdatePhone.setText(phone.substring(0,3)+"****"+phone.substring(7));
        }
    }

    @Override
    protected void onStop() {
        // Cancels a dialog that is still showing so it does not outlive the visible screen.
        if (privacyDialog!=null){
            privacyDialog.cancel();
            privacyDialog = null;
        }
        super.onStop();
    }
}
