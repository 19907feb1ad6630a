/*
 * Hosts the app's two tab pages in a ViewPager with a bottom tab bar, and drives startup work
 * through EventBus events handled in onEventComming. A success event (resultCode276) hides the
 * loading state, then shows the pay dialog, requests permissions, starts location and refreshes
 * push alias and tags. A located city is passed to the presenter for weather, and showWeather sets
 * the background image and rebroadcasts the result. Version-update events build an UpdateDialog
 * whose buttons are handled by three listener classes that read the package-visible updateDialog
 * and apkFile fields. The pay dialog and notification prompt are limited to once per calendar day
 * by date strings kept in ConfigPrefs.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cymevik.android.userguide.userGuide.UserGuideManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.APPUtils;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.TUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.bean.WeatherNowBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.PhoneCallHelper;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.data.GuideCallback;
import net.belnora.o2o.data.GuideCondition;
import net.belnora.o2o.data.GuideHelper;
import net.belnora.o2o.helper.install.ActivityResultHandler;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.main.bluetooth.ConfigPrefs;
import net.belnora.o2o.ui.main.dialog.NoticafitionDialog;
import net.belnora.o2o.ui.main.dialog.PayDialog;
import net.belnora.o2o.ui.main.repository.WeatherNowRepository;
import net.belnora.o2o.ui.startApp.contract.WeatherContract;
import net.belnora.o2o.ui.startApp.dialog.SelfStartDialog;
import net.belnora.o2o.ui.startApp.fragment.HomeFragment;
import net.belnora.o2o.ui.startApp.fragment.MyFragment;
import net.belnora.o2o.ui.startApp.launch.AutoStartHelper;
import net.belnora.o2o.ui.startApp.presenter.WeatherPresenter;
import net.belnora.o2o.utils.NotificationUtils;
import net.belnora.o2o.utils.WeatherIconMapper;
import net.belnora.o2o.view.TabFragmentAdapter;
import net.belnora.o2o.view.bottomtab.BaseTabEntity;
import net.belnora.o2o.view.bottomtab.MainBottomTabLayout;
import net.belnora.o2o.view.bottomtab.TabEntity;
import net.belnora.o2o.view.fileload.DownLoadService;
import net.belnora.o2o.view.fileload.UpdateDialog;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * Gets its presenter and repository through BaseActivity's generic types, and receives weather
 * results through the WeatherContract.WeatherView callbacks showWeather and showError.
 */
public class MainActivity extends BaseActivity<WeatherPresenter,WeatherNowRepository> implements WeatherContract.WeatherView{


    @BindView(R.id.main_bottom_tablayout)
    MainBottomTabLayout main_bottom_tablayout;//底部导航栏

    @BindView(R.id.tab_pager)
    ViewPager tab_pager;//底部导航对应的fragment加载区域

    @BindView(R.id.network_root)
    LinearLayout mNetWorkRoot;

    @BindView(R.id.iv_call)
    ImageView ivCall;

    @BindView(R.id.tv_call)
    TextView tvCall;

    @BindView(R.id.view_bottom_line)
    View viewBottomLine;

    @BindView(R.id.iv_background)
    ImageView ivBackground;

    TabFragmentAdapter pagerAdapter;

    /**
     * Created only when an install event (requestCode31) arrives, and cleared after the next
     * onActivityResult, so only one pending install result is handled at a time.
     */
    private ActivityResultHandler activityResultHandler;



    /**
     * tab切换界面
     */
    private List<BaseFragment>fragments=new ArrayList<>();

    /**
     * tabTitles, tabIcons and tabSelectedIcons are parallel arrays indexed by tab position;
     * initTabs loops over tabSelectedIcons.length, so all three must keep the same length.
     */
    private String[] tabTitles = {"社区", "我的"};//底部显示的标题

    private ArrayList<BaseTabEntity> tabEntities = new ArrayList<>();//底部导航实体

    /**
     * Read only by initTabs(true), which calls get(i) for every tab, so tabTags and tabCounts must
     * then hold at least one entry per tab.
     */
    private List<String> tabTags = new ArrayList<>();

    private List<String> tabCounts = new ArrayList<>();

    private LoadingDialog loadingDialog;

    /**
     * Built on the first startLocation call and reused by later calls, which restart it instead of
     * creating a new client.
     */
    public LocationClient locationClient=null;

    private LocationListener locationListener=new LocationListener();

    //底部导航未选中图片
    private int[] tabIcons = {R.drawable.tab_community_nor, R.drawable.tab_my_nor};
    //底部导航选中图片
    private int[] tabSelectedIcons = {R.drawable.tab_community_sel, R.drawable.tab_my_sel};

    //拨打电话
    ArrayList<String> servicePhones;

    /**
     * -1 means there is no download to pause; onDestroy pauses the download only when this holds
     * another id.
     */
    private int downloadId=-1;

    UpdateDialog updateDialog;

    /**
     * Copied from UpdateBean.getAuto_update: 0 gives a cancellable update dialog and 1 a dialog
     * with a dismiss-only button. The download-failure branch of onEventComming reads it again to
     * choose between closing and re-showing the dialog.
     */
    int autoUpdate;

    /**
     * Set when requestCode29 reports a finished download; UpdateNowClickListener checks that it
     * exists before posting the install event.
     */
    File apkFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the repository to the presenter; it must run before any loadWeather
        // call, since weather results come back through this view.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        // Returning true makes the base class deliver EventBus events to onEventComming.
        return true;
    }

    private PayDialog payDialog;//支付弹窗

    @OnClick(2131756475)
    public void fail(){
    }

    @OnClick(R.id.iv_call)
    public void call(){
        // The phone check comes before the permission request, so no permission prompt appears
        // when there is no number to call.
        if (servicePhones != null && servicePhones.size() > 0) {
            requestCallPermission(new PermissionHandler() {
                @Override
                public void onPermissionGranted() {
                    PhoneCallHelper.showPhoneDialog(getSupportFragmentManager(),
                            servicePhones.toArray(new String[0]));
                }

                @Override
                public void onPermissionDenied() {
                    ToastUitl.showShort("请打开权限，以便功能正常使用");
                }
            });
        } else {
            ToastUitl.showShort("该社区尚未绑定客服电话");
        }
    }

    @OnClick(R.id.btn_faild)
    public void netWorkFaild(){
        // Retry after a network failure: the loading dialog shown here is dismissed when the
        // result arrives as resultCode276 (success) or requestCode14 (failure).
        loadingDialog.showLoading(this,false);
        EventBus.getDefault().post(new EventCenter(Constants.requestCode27));

    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so the tabs and their
        // state survive.
        moveTaskToBack(true);
    }


    /**
     * On API 23 and above, requests storage, phone-state and coarse-location permissions in one
     * call; RxPermissions then emits a single Boolean that is true only when all are granted.
     * Below API 23 permissions are granted at install, so location starts directly.
     */
    private void checkLocationPermission() {
        if (android.os.Build.VERSION.SDK_INT >= 23){
            new RxPermissions(MainActivity.this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Observer() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error from the permission stream is handled like a denial, so
                            // listeners still get the location-failed event.
                            LogUtils.loge("======" + e.toString());
                            ToastUitl.showShort("请打开存储、定位、手机状态、网络状态权限");
                            onLocationFailed();
                        }

                        @Override
                        public void onNext(Object o) {
                            handlePermissionResult((Boolean) o);
                        }
                    });
        }else {
            startLocation();
        }
    }

    private void handlePermissionResult(Boolean o) {
        if (o){
            startLocation();
        }else {
            ToastUitl.showShort("请打开存储、定位、手机状态、网络状态权限");
            onLocationFailed();
        }
    }

    /**
     * The first call configures the client for address lookup in battery-saving mode with GPS off,
     * registers the listener once and starts it. Because the listener stops the client after each
     * result, every later call restarts it for one more fix.
     */
    public void startLocation() {
        if (locationClient==null){
            locationClient = new LocationClient(MainActivity.this);
            locationClient.registerLocationListener(locationListener);//注册监听函数
            //配置定位SDK参数
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);//可选，是否需要地址信息，默认为不需要，即参数为false
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            option.setOpenGps(false);//可选，默认false,设置是否开启Gps定位
            locationClient.setLocOption(option);
            locationClient.start();//调用此方法开始定位
        }else {
            locationClient.restart();
        }
    }

    /**
     * Accepts only a GPS or network fix that carries a non-empty city: the city is stored and
     * weather is requested for it. Any other location type, or an exception while reading the
     * result, goes to onLocationFailed.
     */
    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            try {
                String cityTag=location.getCity();
                LogUtils.loge("======"+location.getLocType());
                if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation)&&!TextUtils.isEmpty(location.getCity())) {
                    city =cityTag;
                    HashMap params = new HashMap<>();
                    params.put("location", city);
                    mPresenter.loadWeather(params, false);
                } else {
                   onLocationFailed();
                }
            }catch (Exception e){
                LogUtils.loge("======"+e.toString());
                onLocationFailed();
            }
            // Stopping after every result means location runs only when startLocation is called,
            // from the permission flow or from onResume.
            locationClient.stop();
        }
    }

    /**
     * Last successfully located city; empty means no fix has been obtained yet, and showError,
     * onLocationFailed and the resultCode321 branch all decide their path on that.
     */
    private String city;

    /**
     * 版本更新
     * @param updateBean
     */
    private void handleUpdate(UpdateBean updateBean) {
        if (updateBean==null){
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode345));
        }else if (APPUtils.getVersionCode(MainActivity.this) >= Integer.parseInt(updateBean.getVersion())) {//服务器的版本不高于本地版本
            showPayDialog();
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode345));
        } else {
            try {
                autoUpdate = updateBean.getAuto_update();
                Intent intent = new Intent(MainActivity.this, DownLoadService.class);
                intent.putExtra("url", updateBean.getUpdate_url());

                updateDialog = new UpdateDialog(MainActivity.this).builder();
                updateDialog.setCancleAndUpdataButton(false);
                updateDialog.setCancelable(false).setShowMsg(updateBean.getVersion_desc()).setPositiveButton("立刻更新", new UpdateNowClickListener(this,intent));
                // auto_update 0 adds a cancel button that clears progress and stops the download;
                // 1 uses a button that only dismisses and stops the service; any other value
                // builds the dialog but never shows it.
                if (autoUpdate != -1 && autoUpdate == 0) {
                    updateDialog.setCancle(true, new UpdateCancelClickListener(this,intent));
                    updateDialog.show();
                } else if ((autoUpdate != -1) && autoUpdate == 1) {
                    updateDialog.setCancle(false, new UpdateDismissClickListener(this,intent));
                    updateDialog.show();
                }
            } catch (Exception e) {
                ToastUitl.showShort("版本信息获取失败，请联系管理员");
            }

        }
    }

    /**
     * 显示支付弹窗
     */
    private void showPayDialog() {
        // Shows only when the JPushMessage.JPushPay flag is set and the dialog has not been shown
        // today. Today's date is saved afterwards, so later calls on the same day skip it.
        // payDialogShown stops the resultCode345 handler from starting the guide, which the
        // dismiss listener starts instead.
        if (JPushMessage.JPushPay && shouldShowPayDialog()) {
            payDialog = PayDialog.newInstance();
            payDialog.setOnDismissListener(new PayDialog.DismissListener() {
                @Override
                public void onDismissed() {
                    showMainGuide();
                }
            });
            payDialog.show(getSupportFragmentManager(), "");
            payDialogShown = true;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = sdf.format(new Date(System.currentTimeMillis()));
            ConfigPrefs.putString2(Constants.payTime,time);
        }
    }

    /**
     * Sets the order of the pay and update dialogs. With no newer version, handleUpdate takes its
     * not-newer branch, which shows the pay dialog. With a newer version, and the pay dialog due
     * today, the update dialog is opened from the pay dialog's onShown callback; otherwise the
     * update dialog opens straight away.
     */
    private void processUpdate(final UpdateBean updateBean) {
        if (updateBean==null){//弹窗
            showPayDialog();
        }else {
            if (APPUtils.getVersionCode(MainActivity.this) >= Integer.parseInt(updateBean.getVersion())) {//服务器的版本不高于本地版本
                handleUpdate(updateBean);
            }else{
                if (JPushMessage.JPushPay && shouldShowPayDialog()) {
                    PayDialog payDialog = PayDialog.newInstance();
                    payDialog.setOnShowListener(new PayDialog.ShowListener() {
                        @Override
                        public void onShown() {
                            handleUpdate(updateBean);
                        }
                    });
                    payDialog.show(getSupportFragmentManager(), "");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String time = sdf.format(new Date(System.currentTimeMillis()));
                    ConfigPrefs.putString2(Constants.payTime,time);
                }else{
                    handleUpdate(updateBean);
                }
            }
        }
    }

    /**
     * 判断支付弹窗今天是否还可以显示
     * @return
     */
    private boolean shouldShowPayDialog() {
        // Compares the stored yyyy-MM-dd string with today's. A value saved on an earlier day
        // differs and returns true, one saved earlier today matches and returns false, and a
        // missing value returns true.
        String payTime = ConfigPrefs.getString(Constants.payTime, null);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        //时间为空，或者时间不是今天，则显示
        if (TextUtils.isEmpty(payTime) || !payTime.equals(date)) {
            return true;
        }
        return false;
    }

    private void checkNotice() {
        if (!NotificationUtils.isNotificationEnabled(this)){
            showNoticeDialog();
        }
    }

    /**
     * Prompts at most once per day: today's date is written before the dialog is shown, so a first
     * prompt and a prompt on a new day both save the date and show, while a same-day call does
     * nothing.
     */
    public void showNoticeDialog() {
        String noticeTime = ConfigPrefs.getString(Constants.notificationTime, null);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        if (TextUtils.isEmpty(noticeTime)) {//时间为空
            ConfigPrefs.putString2(Constants.notificationTime, date);
            NoticafitionDialog.newInstance().show(getSupportFragmentManager(), "");
        } else if (!noticeTime.equals(date)) {//非今天
            ConfigPrefs.putString2(Constants.notificationTime, date);
            NoticafitionDialog.newInstance().show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSwipe(false);// 关闭滑动返回
    }

    @Override
    public void initViewAndEvent() {
        checkNotice();
        checkSelfStart();
        initWeatherBackground();
        mNetWorkRoot.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog();
        loadingDialog.showLoading(this);
        //初始化tab对应的界面
        fragments.add(new HomeFragment());
        fragments.add(new MyFragment());
        pagerAdapter = new TabFragmentAdapter(fragments,tabTitles, getSupportFragmentManager(),this);
        tab_pager.setAdapter(pagerAdapter);
        tab_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {//滑动时进行对工具栏变色
                // The community page gets a transparent bar with a white call label over the
                // background image; any other page gets a white bar, a gray label and a visible
                // divider line.
                if (position==0){//社区
                    StatService.onEvent(MainActivity.this, "dzsh_community", "社区");
                    main_bottom_tablayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                    tvCall.setTextColor(getResources().getColor(R.color.white) );
                    ivCall.setImageResource(R.drawable.front_call_telephone);
                    viewBottomLine.setVisibility(View.GONE);
                }else {//我的
                    StatService.onEvent(MainActivity.this, "dzsh_mine", "我的");
                    main_bottom_tablayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    tvCall.setTextColor(getResources().getColor(R.color.gray) );
                    ivCall.setImageResource(R.drawable.call_property_my);
                    viewBottomLine.setVisibility(View.VISIBLE);
                }
                // Releasing the guide manager on each page change keeps a guide drawn for one page
                // from staying over another.
                UserGuideManager.getInstance().release();
            }
        });
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        tab_pager.setOffscreenPageLimit(2);
        main_bottom_tablayout.setViewPager(tab_pager);
        // false builds tab entries without counts or tags, so tabCounts and tabTags are not read
        // yet.
        initTabs(false);
        postEvent324();
    }

    private void checkSelfStart() {
        // The flag is saved before the dialog is shown, so the self-start dialog appears only on
        // the first launch that reaches this check.
        if (!PreferenceManager.getInstance().isShowSelfStart(this)) {
            PreferenceManager.getInstance().setShowSelfStart(this);
            SelfStartDialog.show(getSupportFragmentManager());
        }
    }

    private void initWeatherBackground() {
        // 默认根据时间显示背景
        int bgRes = WeatherIconMapper.getLoopAnimation("100",
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 6
                        || Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 18);
        if (bgRes != -1) {
            ivBackground.setImageResource(bgRes);
        }
        // Stamping the time here means the onResume that follows launch finds less than 15 minutes
        // elapsed and does not start location; on launch, location is started by the resultCode276
        // branch.
        PreferenceManager.getInstance().setWeatherUpdateTime(this, System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        //天气刷新逻辑
        long weatherUpdateTime = PreferenceManager.getInstance().getWeatherUpdateTime(MainActivity.this);
        // Measured from the last weather stamp: after more than 15 minutes the city is located
        // again, which reloads weather on success. After more than 60 minutes, with a known city
        // and weatherKey set to 1, weather is also loaded directly. Example: 20 minutes only
        // relocates, while 70 minutes with a city and key 1 does both.
        if (System.currentTimeMillis() - weatherUpdateTime > 15 * 60 * 1000) {//十五分获取
            startLocation();
        }
        if (System.currentTimeMillis() - weatherUpdateTime > 60 * 60 * 1000 && !TextUtils.isEmpty(city)) {//一个小时刷新一次
            if(1==ConfigPrefs.getInt(Constants.weatherKey,0)){
                HashMap params = new HashMap<>();
                params.put("location", city);
                mPresenter.loadWeather(params, false);
            }
        }
    }

    private void postEvent324() {
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode324));
    }

    private void postEvent325() {
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode325));
    }

    private void initTabs(boolean initData) {
        // 删除所有tab，避免重复调用
        tabEntities.clear();
        if (initData) {
            for (int i = 0; i < tabSelectedIcons.length; i++) {
                TabEntity tabEntity = new TabEntity(tabTitles[i], tabSelectedIcons[i], tabIcons[i], tabCounts.get(i), tabTags.get(i));
                tabEntities.add(tabEntity);
            }
            if (tabEntities.size() != 0) {
                main_bottom_tablayout.setTabData(tabEntities);
            }
        } else {
            for (int i = 0; i < tabSelectedIcons.length; i++) {
                TabEntity tabEntity = new TabEntity(tabTitles[i], tabSelectedIcons[i], tabIcons[i], null, null);
                tabEntities.add(tabEntity);
            }
            main_bottom_tablayout.setTabData(tabEntities);
        }
    }

    private ConditionalGuide mainGuide;

    private void dismissMainGuide() {
        UserGuideManager.getInstance().release();
        if (mainGuide != null) {
            mainGuide.dismiss();
        }
    }

    /**
     * Clears the TUtil cache and releases PreferenceManager; it runs from onDestroy and from the
     * trim levels listed in onTrimMemory.
     */
    private void clearMemory() {
        TUtil.getInstance().clearCache();
        PreferenceManager.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        clearMemory();
        if (downloadId != -1) {
            com.liulishuo.filedownloader.FileDownloader.getImpl().pause(downloadId);
        }
        // The dismiss listener is detached before dismissing, so showMainGuide is not started for
        // an activity that is being destroyed. dismissAllowingStateLoss is used because the
        // activity state may already be saved at this point.
        if (payDialog != null) {
            payDialog.setOnDismissListener(null);
            payDialog.dismissAllowingStateLoss();
            payDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Every level in the case list clears caches; a level not listed, such as
        // TRIM_MEMORY_COMPLETE, leaves them as they are.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_RUNNING_MODERATE:
                clearMemory();
                break;
        }
    }

    @Override
    public void showWeather(WeatherNowBean weatherBean) {
        // The stamp is set only on success, so the onResume thresholds count from the last
        // successful weather load.
        PreferenceManager.getInstance().setWeatherUpdateTime(MainActivity.this, System.currentTimeMillis());
        applyWeatherBackground(weatherBean);
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode317, weatherBean));
    }

    /**
     * Night is any hour before 6 or from 18 on. The cached city overwrites the bean's city name
     * before use, so receivers of resultCode317 see the located city. A -1 from the mapper keeps
     * the current image.
     */
    public void applyWeatherBackground(WeatherNowBean weatherBean) {
        // 判断是否为夜晚
        boolean isNight = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 6
                ||Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 18;
        LogUtils.loge("====== 现在是:" + (isNight ? "晚上" : "白天"));

        // 使用缓存的城市
        weatherBean.getData().setCityName(city);

        // 设置背景图：天气 + 昼夜
        int bgRes = WeatherIconMapper.getLoopAnimation(weatherBean.getData().getCond_code(), isNight);
        if (bgRes != -1) {
            ivBackground.setImageResource(bgRes);
        }
    }

    private void updateJPush() {
        // Tags are stored as one comma-separated string, so "a,b" becomes the set {a, b}. A set is
        // built only when the first element is non-empty. With neither an alias nor tags, nothing
        // is sent.
        String tags = (String) SPUtils.get(AppApplication.getAppContext(), "push_tag", "");
        String[] tag = null;
        if (!TextUtils.isEmpty(tags)){
            tag = tags.split(",");
        }
        Set<String> set = null;
        if (tag != null &&!tag[0].equals("")){
            set = new HashSet<>();
            for (String groupTag : tag) {set.add(groupTag);}
        }

        String aliasTag =(String) SPUtils.get(AppApplication.getAppContext(), "push_alias", "");
        if (!TextUtils.isEmpty(aliasTag)||set != null){
            // Push is resumed first if it is stopped; then alias and tags are sent together when a
            // tag set exists, or only the alias when it does not.
            if (JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(this);
            }
            if (set != null){
                JPushInterface.setAliasAndTags(MainActivity.this, aliasTag, set, new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String s, Set<String> set) {
                        LogUtils.loge("====== responseCode"+responseCode);
                    }
                });
            }else {
                JPushInterface.setAlias(MainActivity.this, aliasTag, new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String s, Set<String> set) {}
                });
            }
        }
    }

    @Override
    public void showError(String message) {
        if (TextUtils.isEmpty(city)){
            onLocationFailed();
        }else {
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode328));
        }
    }

    private void onLocationFailed() {
        LogUtils.loge("======定位失败");
        // resultCode322 is posted only while no city has ever been located, so a failed refresh
        // leaves earlier results in place.
        if (TextUtils.isEmpty(city)) {
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode322));
        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode()==Constants.requestCode25) {//版本更新
            handleUpdate((UpdateBean) eventCenter.getData());
        }else if (eventCenter.getEventCode()==MessageCodes.resultCode276) { //网络请求成功走这里
           // Success path: hides the network-error view and loading dialog, then shows the pay
           // dialog, asks for permissions leading to location, and refreshes push registration.
           postEvent325();
           mNetWorkRoot.setVisibility(View.GONE);
           loadingDialog.dismissLoading();
            showPayDialog();
            checkLocationPermission();
            updateJPush();//更新极光推送
        }else if (eventCenter.getEventCode()==Constants.requestCode14) { //网络请求失败走这里
            loadingDialog.dismissLoading();
            // The network_root view holds the retry button bound to netWorkFaild.
            mNetWorkRoot.setVisibility(View.VISIBLE);
        }else if (eventCenter.getEventCode()==Constants.requestCode31){
            File file = (File) eventCenter.getData();
            // The handler is kept so that onActivityResult can finish the install flow with it.
            activityResultHandler = new ActivityResultHandler(file);
            activityResultHandler.install(this);
        }else if(eventCenter.getEventCode()==MessageCodes.resultCode275){
             finish();
        }else if(eventCenter.getEventCode()==MessageCodes.resultCode282){

        }else if(eventCenter.getEventCode()==MessageCodes.resultCode283){//获取客服电话，更换客服电话按钮状态
            servicePhones = (ArrayList<String>) eventCenter.getData();
            // The call icon's selected state shows whether any service phone is bound.
            if (servicePhones!=null&&servicePhones.size()>0){
                ivCall.setSelected(true);
            }else {
                ivCall.setSelected(false);
            }
        }else if(eventCenter.getEventCode()==MessageCodes.resultCode291){
             finish();
        }else if(eventCenter.getEventCode()==Constants.requestCode28){
            if (updateDialog!=null){
                updateDialog.updateNotification((Long)eventCenter.getData());
            }
        }else if(eventCenter.getEventCode()==Constants.requestCode29) {
            if (updateDialog != null) {
                apkFile= (File) eventCenter.getData();
                // Changing the button label to the install text makes UpdateNowClickListener take
                // its install path on the next tap.
                updateDialog.setCancleAndUpdataButton(false);
                updateDialog.setBtnText("立即安装");
                updateDialog.clearPreProgress();
                updateDialog.setPreProgressVisilible(8);
            }
        }else if(eventCenter.getEventCode()==Constants.requestCode30){//更新失败
            updateDialog.clearPreProgress();
            updateDialog.setPreProgressVisilible(8);
            // With auto_update 0 the failed dialog is closed; otherwise it is dismissed and shown
            // again with progress cleared, and the user is asked to retry.
            if (autoUpdate==0){
                updateDialog.setCancleAndUpdataButton(false);
                updateDialog.dismiss();
            }else {
                updateDialog.setCancleAndUpdataButton(false);
                updateDialog.dismiss();
                updateDialog.show();
                ToastUitl.showShort("更新失败，请重试");
            }
        }else if (eventCenter.getEventCode()==MessageCodes.resultCode318){
            ivBackground.setVisibility(View.VISIBLE);
        }else if (eventCenter.getEventCode()==MessageCodes.resultCode320) {// 天气有数据
            if (eventCenter.getData() != null && eventCenter.getData() instanceof WeatherNowBean) {
                applyWeatherBackground((WeatherNowBean) eventCenter.getData());
            }
        } else if (eventCenter.getEventCode()==MessageCodes.resultCode321) {
            // With no city yet, the permission flow runs and location leads to weather; with a
            // known city, weather is loaded directly.
            if (TextUtils.isEmpty(city)){// 检查定位权限
                checkLocationPermission();
            }else {
                HashMap params = new HashMap<>();
                params.put("location", city);
                mPresenter.loadWeather(params, false);
            }
        } else if (eventCenter.getEventCode()==MessageCodes.resultCode345) {
            // When the pay dialog has been shown, its dismiss listener starts the guide instead,
            // so the guide is started only once.
            if (!payDialogShown) {
                showMainGuide();
            }
        } else if (eventCenter.getEventCode()==MessageCodes.resultCode367) {//显示自启动引导
            AutoStartHelper helper = new AutoStartHelper();
            helper.openAutoStartSettings(this);
        }
    }

    /**
     * Set to true only by showPayDialog after the dialog is shown, and read by the resultCode345
     * branch.
     */
    private boolean payDialogShown;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler handles one result and is then dropped, so later activity results leave it
        // out.
        if (activityResultHandler != null) {
            activityResultHandler.onActivityResult(requestCode, this);
            activityResultHandler = null;// 执行完毕后释放引用
        }
    }

    private void showMainGuide() {
        // The guide is keyed "mainPagesGuide"; once it shows, the home-page guides are laid over
        // the address, pay and authorization views found by id.
        mainGuide = new ConditionalGuide(tab_pager, "mainPagesGuide", false);
        mainGuide.setCallback(new GuideCallback() {
            @Override
            public void onGuideShow() {
                showHomeGuides();
            }
        });
        mainGuide.setCondition(new GuideCondition() {

            @Override
            public boolean canShow() {
                // 没有支付弹窗或支付弹窗可取消时才显示引导
                return payDialog == null || payDialog.isCancelable();
            }
        });
        mainGuide.show();
    }

    private void showHomeGuides() {
        GuideHelper.showHomePageGuides(this,
                (LinearLayout) findViewById(R.id.ll_address),
                (LinearLayout) findViewById(R.id.main_pay),
                (LinearLayout) findViewById(R.id.main_authorization),
                new com.cymevik.android.userguide.userGuide.GuideCallback() {
            @Override
            public void onShow() {}

            @Override
            public void onDismiss() {
                dismissMainGuide();
                // Saves the guide as shown under the same key string that was passed to
                // ConditionalGuide.
                PreferenceManager.getInstance().setGuideShown(
                        MainActivity.this.getApplicationContext(),
                        "mainPagesGuide",
                        true);
            }
        });
    }

}
