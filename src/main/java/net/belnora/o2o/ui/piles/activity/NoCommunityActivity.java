/*
 * Shows the screen for a user who has not joined a community and offers two ways forward: joining
 * a community, or going to the WeChat mini program. The user type is fetched again on every
 * onStart. showCurrentUserType receives the result, shows or hides the back arrow, and caches the
 * type in preferences. The overflow menu opens application history or switches account. Switching
 * account clears the login state, clears notifications, stops both door-opening services, posts a
 * logout event, opens login and clears the activity stack.
 */
package net.belnora.o2o.ui.piles.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.belnora.baselibrary.app.AppManager;
import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CurrentUserType;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.service.DefaultOpenDoorService;
import net.belnora.o2o.service.SharkItOffOpenService;
import net.belnora.o2o.ui.piles.api.UserTypeApiImpl;
import net.belnora.o2o.ui.piles.charge.CurrentUserTypeContract;
import net.belnora.o2o.ui.piles.presenter.CurrentUserTypePresenter;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.ui.villagein.activity.AddVillageActivity;
import net.belnora.o2o.ui.villagein.activity.ApplyForHistoryActivity;
import net.belnora.o2o.view.popupmenu.PopupItem;
import net.belnora.o2o.view.popupmenu.PopupItemUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * mPresenter and mModel are inherited from BaseActivity, and this class serves as the View that
 * the presenter reports back to.
 */
public class NoCommunityActivity extends BaseActivity<CurrentUserTypePresenter, UserTypeApiImpl> implements CurrentUserTypeContract.View {

    /**
     * These views are assigned by NoCommunityActivity_ViewBinding, so they are null before binding
     * and again after unbind.
     */
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.title_right_tv)
    TextView tvRight;

    /**
     * Created in initViewAndEvent; onRightClick depends on it already existing.
     */
    private PopupItemUtil popupUtil;
    /**
     * Order matters: the click listener treats index 0 as application history and every other
     * index as switch account.
     */
    private List<PopupItem> menuItems = new ArrayList<>();
    /**
     * Starts from the cached "can to home" value, read with a default of 1; showCurrentUserType
     * turns a 0 into 110.
     */
    private int joinState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_community;
    }

    @Override
    public boolean enableAutoLayout() {
        return false;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; this must happen before onStart calls
        // fetchCurrentUserType.
        mPresenter.setVM(this, mModel);
    }

    @OnClick(R.id.title_right_tv)
    public void onRightClick() {
        popupUtil.showAsDropDown(tvRight);
    }

    @OnClick(R.id.iv_title_back)
    public void onBackClick() {
        // The back arrow starts NewMainActivity rather than calling finish().
        startActivity(NewMainActivity.class);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("大众生活");
        tvRight.setText("更多");

        // Html.fromHtml renders the markup in the string resources; both texts are also click
        // targets bound to the add-community and charge handlers.
        tvContent1.setText(Html.fromHtml(getString(R.string.no_community_text1)));
        tvContent2.setText(Html.fromHtml(getString(R.string.no_community_text2)));

        //读取缓存的joinState
        joinState = PreferenceManager.getInstance().getCanToHome(NoCommunityActivity.this, 1);

        //创建弹出框
        popupUtil = new PopupItemUtil(NoCommunityActivity.this);
        //子项
        menuItems.add(new PopupItem(R.drawable.application_history, "申请历史"));
        menuItems.add(new PopupItem(R.drawable.switch_account, "切换账号"));

        popupUtil.addMenuList(menuItems);
        popupUtil.setOnMenuItemClickListener(new PopupItemUtil.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                // Position 0 opens history and closes this screen; any other position, which here
                // can only be 1, switches account.
                if (position == 0) {
                    // 申请历史
                    startActivity(ApplyForHistoryActivity.class);
                    finish();
                } else {
                    // 切换账号
                    switchAccount();
                }
            }
        });
    }

    /**
     * 切换账号
     */
    public void switchAccount() {
        //清除登录状态
        clearLoginState();
        // 清除TAGS和别名
        JPushInterface.setAliasAndTags(this, "", new HashSet<>(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }

    /**
     * 清除登录状态
     */
    private void clearLoginState() {
        //保存用户登录状态标记
        SPUtils.putAndApply(this, "IS_LOGIN", "1");
        // Resets the same "is_join_community" key that showCurrentUserType sets to 1.
        SPUtils.putAndApply(this, "is_join_community", 0);
        //清除所有通知
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // cancelAll removes this app's own notifications, and the next line also clears the ones
        // shown through JPush.
        nm.cancelAll();
        JPushInterface.clearAllNotifications(this);
        //发送退出事件
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode275));
        //跳转登录
        AppLauncher.startLoginActivity(this, false);
        //停止开门服务
        stopService(new Intent(this, DefaultOpenDoorService.class));
        //停止摇一摇开门服务
        stopService(new Intent(this, SharkItOffOpenService.class));
        //关闭页面
        AppManager.getInstance().clearAll();
    }

    /**
     * The first text and the add-community button lead to the same page.
     */
    @OnClick({R.id.tv_content1, R.id.btn_add_community})
    public void onAddCommunityClick() {
        startActivity(AddVillageActivity.class);
    }

    @OnClick({R.id.tv_content2, R.id.btn_charge})
    public void onChargeClick() {
        //判断微信是否安装
        UMShareAPI mShareAPI = UMShareAPI.get(NoCommunityActivity.this);
        // The Umeng share API reports whether the WeChat client is installed, and this decides
        // between the delayed jump and the install prompt.
        boolean b = mShareAPI.isInstall(NoCommunityActivity.this, SHARE_MEDIA.WEIXIN);
        if (b) {
            ToastUitl.showShort("正在跳转[大众生活官方版]微信小程序");
            //跳转到微信小程序
            Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            // Observable.timer emits a single Long (0) after 2000 ms, delivered on
                            // the main thread; onNext casts it and hands it to onTick.
                            onTick((Long) o);

                        }

                        public void onTick(Long o) {
                            // Runs about two seconds after the toast, on the main thread, so the
                            // user sees the message before leaving.
                            AppLauncher.openWeChatMiniProgram(NoCommunityActivity.this);
                        }
                    });
        } else {
            // Without WeChat only a toast is shown and nothing is scheduled.
            ToastUitl.showShort("请安装微信客户端在使用");
        }
    }

    @Override
    protected void onStart() {
        // Because this runs on every onStart, returning from AddVillageActivity or history
        // triggers a fresh check of the user type.
        super.onStart();
        //请求网络判断用户身份
        mPresenter.fetchCurrentUserType(new HashMap<>(), true);
    }

    @Override
    public void showCurrentUserType(CurrentUserType bean) {
        // Type 0 hides the back arrow. Any other value shows it and sets "is_join_community" to 1.
        // In both cases the type is cached afterwards, so a result of 2 stores 2.
        if (bean.getUser_type() == 0) {
            //继续显示 无小区（新用户）的样式
            ivBack.setVisibility(View.GONE);
        } else {
            if (joinState == 0) {
                //joinState为0时改为110
                joinState = 110;
            }
            //保存已加入小区的状态
            SPUtils.putAndApply(AppApplication.getAppContext(), "is_join_community", 1);
            // 小区认证会员
            ivBack.setVisibility(View.VISIBLE);
        }
        //缓存用户身份类型
        PreferenceManager.getInstance().setCanToHome(NoCommunityActivity.this, bean.getUser_type());

    }

    /**
     * Left empty, so messages the presenter sends here are not displayed.
     */
    @Override
    public void showMessage(String message) {
    }
}
