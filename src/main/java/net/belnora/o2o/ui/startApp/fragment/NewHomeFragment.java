/*
 * Drives the home screen of a community app: a pull-to-refresh page with a weather strip, rotating
 * announcement text, an image banner, shortcut buttons and a grid of property services. Loading
 * runs as a chain of presenter callbacks: an update check leads to loadRedPoint; showRedPoint then
 * moves on to user info, to runtime permissions and a Baidu location fix, and to weather; the
 * chain ends in loadMessages, whose result showMessages spreads over the page. The flags
 * refreshPending, forceRefresh, pendingToast, locationPending and locationFailed are shared by
 * those callbacks and decide whether a step continues the chain, only redraws, or shows a toast.
 * Red-dot data lives in static JPushMessage fields, which the dot views and setupServices read.
 * EventBus events both start these loads and pass results such as the banner colour and phone
 * numbers to other subscribers.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.NetWorkUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.theme.ThemeManager;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.bean.MainMessageBean;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.bean.PropertyService;
import net.belnora.o2o.bean.RedPointBean;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.bean.WeatherNowBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.GlobalStore;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.advancesreceived.activity.AdvancesReceivedPayActivity;
import net.belnora.o2o.ui.buestauthorized.activity.GuestCheckInActivity;
import net.belnora.o2o.ui.bulletin.activity.AnnouncementDetailActivity;
import net.belnora.o2o.ui.bulletin.activity.BulletinListActivity;
import net.belnora.o2o.ui.communitynews.activity.CommunityNewsListActivity;
import net.belnora.o2o.ui.familymember.activity.FamilyMemberActivity;
import net.belnora.o2o.ui.main.activity.SmartGovernmentActivity;
import net.belnora.o2o.ui.main.activity.WeatherActivity;
import net.belnora.o2o.ui.main.bluetooth.ConfigPrefs;
import net.belnora.o2o.ui.parking.activity.ParkingManageActivity;
import net.belnora.o2o.ui.peripheralservice.activity.PeripheralServiceActivity;
import net.belnora.o2o.ui.propertypay.activity.PropertyPayActivity;
import net.belnora.o2o.ui.redpacket.view.RedPacketViewImpl;
import net.belnora.o2o.ui.repair.activity.RepairListActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.startApp.adapter.PropertyServiceAdapter;
import net.belnora.o2o.ui.startApp.contract.MainContract;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.ui.startApp.presenter.MainPresenter2;
import net.belnora.o2o.ui.startApp.remote.HomeDataApiImpl;
import net.belnora.o2o.ui.suggest.activity.SuggestListActivity;
import net.belnora.o2o.ui.villagein.activity.ApplyForHistoryActivity;
import net.belnora.o2o.ui.villagein.activity.VillageInActivity;
import net.belnora.o2o.ui.webview.WebviewCommonActivity;
import net.belnora.o2o.utils.BannerImageLoader;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.utils.WeatherIconMapper;
import net.belnora.o2o.view.MainPageCircle;
import net.belnora.o2o.view.VerticalScrollTextView;
import net.belnora.o2o.view.dialog.PromptDialog;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 新首页
 */

public class NewHomeFragment extends BaseFragment<MainPresenter2, HomeDataApiImpl> implements PropertyServiceAdapter.OnItemClickListener2, MainContract.MainView {

    /**
     * Views bound by ButterKnife from R.layout.fragment_new_home; the presenter callbacks below
     * write to them directly.
     */
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.head_banner)
    Banner banner;
    @BindView(R.id.vstv_show_message)
    VerticalScrollTextView verticalScrollTextView;
    @BindView(R.id.ll_weather)
    LinearLayout llWeather;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_weather_city)
    TextView tvWeatherCity;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.main_page_circle)
    MainPageCircle mainPageCircle;
    @BindView(R.id.iv_shop)
    SimpleDraweeView ivShop;
    @BindView(R.id.rv_property_service)
    RecyclerView rvService;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tab_point1)
    TextView point1;
    @BindView(R.id.tab_point2)
    TextView point2;

    /**
     * Last answer of the update check, stored by showUpdate and forwarded on requestCode25 each
     * time showMessages succeeds; it stays null until an update check has answered.
     */
    private UpdateBean updateBean;
    /**
     * Property phone numbers of the selected community, taken from showMessages; the call-property
     * tile and the pay button read them, and a null or empty list means no number is bound.
     */
    private ArrayList<String> mobileNumbers;
    /**
     * Module switches copied from the messages response in applyHomeSettings; a value of 0 selects
     * the branches in onItemClick that pass phone numbers to the pay screen or show the
     * guest-module prompt.
     */
    private int isOpenChargeModule;
    private int isOpenGuestModule;
    private int isHaveKey;

    /**
     * Details of the community marked selected in the last showMessages; they keep their previous
     * values when no entry is selected, and an empty communityId sends the user to
     * VillageInActivity.
     */
    private String villageName, communityName, communityId, roomId, communityInfo, communityAddress;

    /**
     * Ids of the bulletins shown in the scrolling text, kept in the same order as their titles so
     * toDetails can index them by the text's current position; left empty when only placeholder
     * text is shown.
     */
    private List<Integer> bulletinIds = new ArrayList<>();

    /**
     * True when the server's lived-manage setting is 1; setupServices drops the check-in
     * management tile otherwise, so it must be set before the grid is rebuilt.
     */
    private boolean isLivedManage;

    /**
     * Starts location only after the runtime permissions are granted on Android 6.0 and later;
     * RxPermissions.request emits one boolean that is true only when every listed permission was
     * granted. A denial or an error takes the location-failed path, which shows the tap-to-retry
     * text only if no city is known yet. On older versions permissions are granted at install
     * time, so location starts at once.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断安卓版本
            new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Observer() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable arg0) {
                            LogUtils.loge("======" + arg0.toString());
                            ToastUitl.showShort("请打开存储、定位、手机状态、网络状态权限");
                            // 出错时按定位失败处理
                            onLocationFailed();
                        }

                        @Override
                        public void onNext(Object val) {
                            handlePermissionResult((Boolean) val);
                        }

                        public void handlePermissionResult(Boolean granted) {
                            if (granted) {
                                //用户同意
                                startLocation();
                            } else {
                                ToastUitl.showShort("请打开存储、定位、手机状态、网络状态权限");
                                // 拒绝授权
                                onLocationFailed();

                            }
                        }
                    });
        } else {
            startLocation();
        }
    }

    /*
    * 首页公告点击事件
    * */
    @OnClick(R.id.ll_announcement)
    public void toDetails() {

        // Debounced through UiHelper.isFastClick. With placeholder titles bulletinIds is empty, so
        // the tap does nothing.
        if (UiHelper.isFastClick()) return;

        if (bulletinIds != null && bulletinIds.size() > 0) {
            Bundle bundle = new Bundle();
            // getResIndex is the position in the text list, which was filled from the bulletins in
            // order, so the same index picks the matching bulletin id.
            bundle.putInt("id", bulletinIds.get(verticalScrollTextView.getResIndex()));
            openActivity(AnnouncementDetailActivity.class, bundle);
        }
    }

    /**
     * Plain factory with no arguments; all content arrives later through the presenter callbacks
     * and events.
     */
    public static NewHomeFragment loadData() {
        NewHomeFragment newHomeFragment = new NewHomeFragment();
        return newHomeFragment;
    }

    /**
     * Opts in to the base class's EventBus delivery; handleEvent below is the entry point for
     * every event this screen reacts to.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * pendingToast asks showPendingToast to show its message once; failure callbacks set it and
     * the toast clears it.
     */
    private boolean pendingToast;
    /**
     * refreshPending makes the next showRedPoint only redraw the dots instead of continuing to
     * user info, location and messages.
     */
    private boolean refreshPending;
    /**
     * forceRefresh lets showWeather reload messages even while a location or weather retry flag is
     * set; showPendingToast clears it.
     */
    private boolean forceRefresh;
    /**
     * redPacketPending records that a messages response offered a red packet; showRedPacket clears
     * it when the dialog opens.
     */
    private boolean redPacketPending;
    private RedPacketViewImpl redPacketDialog;

    /**
     * Routes EventBus codes into the presenter chain: requestCode27 starts at the update check,
     * requestCode34 forces a full reload, resultCode258 and resultCode278 only refresh the dots,
     * the weather codes redraw the weather strip, and resultCode257 rebuilds the service grid.
     * requestCode19 is tested in a separate if, after the else-if chain, for every event.
     */
    @Override
    protected void handleEvent(EventCenter event) {
        super.handleEvent(event);
        // The update answer arrives in showUpdate, which continues with loadRedPoint.
        if (event.getEventCode() == Constants.requestCode27) {
            HashMap<String, String> params = new HashMap<>();
            params.put("app_id", "YOUR_APP_ID");
            presenter.checkUpdate(params, false);
        } else if (event.getEventCode() == Constants.requestCode34) {
            // With forceRefresh set, showRedPoint continues the chain and showWeather reloads
            // messages even if a location retry is pending.
            forceRefresh = true;
            presenter.loadRedPoint(new HashMap<>(), false);
        } else if (event.getEventCode() == MessageCodes.resultCode320) {
            if (event.getData() != null && event.getData() instanceof WeatherNowBean) {
                WeatherNowBean weatherNowBean = (WeatherNowBean) event.getData();
                // The city from this fragment's last location fix replaces the bean's city, so the
                // label matches the city that was located; cityName may still be null here.
                weatherNowBean.getData().setCityName(cityName);
                showWeather2(weatherNowBean);
            }
        } else if (event.getEventCode() == MessageCodes.resultCode257) {
            setupServices();
        } else if (event.getEventCode() == MessageCodes.resultCode258) {
            // Dots-only refresh: showRedPoint clears refreshPending again and skips the reload
            // chain.
            refreshPending = true;
            presenter.loadRedPoint(new HashMap<>(), false);
        } else if (event.getEventCode() == MessageCodes.resultCode297) {
            // The guest dot follows the static guest list that showRedPoint fills.
            point2.setVisibility(JPushMessage.JPushGuestHistory.size() > 0 ? View.VISIBLE : View.GONE);
        } else if (event.getEventCode() == MessageCodes.resultCode299) {
            point2.setVisibility(JPushMessage.JPushGuestHistory.size() > 0 ? View.VISIBLE : View.GONE);
        } else if (event.getEventCode() == MessageCodes.resultCode317) {
            WeatherNowBean weatherNowBean = (WeatherNowBean) event.getData();
            // Unlike resultCode320, this event sets cityName from the bean, so later weather taps
            // and the detail screen use that city.
            cityName = weatherNowBean.getData().getCityName();
            showWeather2(weatherNowBean);
        } else if (event.getEventCode() == MessageCodes.resultCode278) {
            refreshPending = true;
            presenter.loadRedPoint(new HashMap<>(), true);
        }

        if (event.getEventCode() == Constants.requestCode19) {
            // Switching community: refreshPending is cleared so the red-point answer runs the full
            // chain and showMessages picks up the newly selected community.
            refreshPending = false;
            MyVillageListBean.ItemsBean itemsBean = (MyVillageListBean.ItemsBean) event.getData();
            tvAddress.setText(itemsBean.getName());
            // Only a different room triggers the reload; choosing the current room just updates
            // the label.
            if (!roomId.equals(String.valueOf(itemsBean.getRoom_id()))) {

                communityInfo = itemsBean.getName() + "-" + itemsBean.getAddress();

                // showPendingToast dismisses and nulls this dialog, so a new one is made for each
                // switch.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog();
                }
                loadingDialog.show(getActivity(), false);
                presenter.loadRedPoint(new HashMap<>(), false);
            }
        }
    }

    /**
     * Draws the weather, then decides whether this answer belongs to the normal load chain or to a
     * tap retry. In the normal chain neither flag is set and messages load next. After a retry,
     * messages were already loaded by showError or by the location failure path, so it only
     * re-enables the tap target and clears both flags; forceRefresh overrides the retry case.
     */
    @Override
    public void showWeather(WeatherNowBean weatherNowBean) {
        // Overrides the bean's city with cityName, the same value sent as the location parameter
        // of the weather request.
        weatherNowBean.getData().setCityName(cityName);
        showWeather2(weatherNowBean);

        if (!locationPending && !locationFailed || forceRefresh) {
            presenter.loadMessages(new HashMap<>(), false);
        } else {
            llLocation.setEnabled(true);
            locationPending = false;
            locationFailed = false;
        }
    }

    /**
     * Fills the weather strip and hides the location prompt; a null bean leaves the views
     * unchanged. When WeatherIconMapper returns -1 for the condition code, the previous icon
     * stays.
     */
    private void showWeather2(WeatherNowBean weatherNowBean) {
        if (weatherNowBean != null) {
            tvWeather.setText(weatherNowBean.getData().getTmp() + "℃");
            String cond_txt = weatherNowBean.getData().getCond_txt();
            String cond_code = weatherNowBean.getData().getCond_code();
            llWeather.setVisibility(View.VISIBLE);
            llLocation.setVisibility(View.GONE);
            tvWeatherCity.setText(cond_txt + " " + weatherNowBean.getData().getCityName());
            int weatherIcon = WeatherIconMapper.getWeatherIcon(cond_code, true);
            if (weatherIcon != -1) {
                ivWeather.setImageResource(weatherIcon);
            }
        }
    }

    /**
     * Weather failure shows the tap-to-retry prompt. In the normal chain messages still load, so
     * the page is not left empty. locationPending is set so the next tap retries the weather with
     * the known city instead of locating again; when location had already failed, that flag stays
     * false so the tap locates again.
     */
    @Override
    public void showError(String error) {
        pendingToast = true;
        llWeather.setVisibility(View.GONE);
        llLocation.setVisibility(View.VISIBLE);
        tvLocation.setText("获取天气失败,点击获取");
        if (!locationPending && !locationFailed)
            presenter.loadMessages(new HashMap<>(), false);
        llLocation.setEnabled(true);
        if (!locationFailed)
            locationPending = true;
    }

    @Override
    public void showMessages(MainMessageBean bean) {
        // Cached as JSON under MainMessageBeanString through ConfigPrefs.
        String beanMessage = new Gson().toJson(bean);
        ConfigPrefs.putString2("MainMessageBeanString", beanMessage);

        if (bean.getIs_red_packet() == 1)
            redPacketPending = true;
        GlobalStore.getInstance().setIsGuoQin(bean.getIsGq());

        // Cleared before refilling so the ids stay aligned with the new titles.
        bulletinIds.clear();
        List<MainMessageBean.CommunityListBean> community_list = bean.getCommunity_list();
        ArrayList<String> cache = new ArrayList<>();
        isLivedManage = bean.getLived_manage_setting() == 1;
        // If several entries are marked selected the last one wins; if none is, the fields keep
        // the values from the previous response.
        for (MainMessageBean.CommunityListBean bean1 : community_list) {
            if (bean1.getSelected() == 1) {
                villageName = bean1.getName();
                communityId = String.valueOf(bean1.getId());
                ConfigPrefs.putString2("mCommunityId", communityId);

                communityName = bean1.getName();
                roomId = String.valueOf(bean1.getRoom_id());
                cache = bean1.getMobile_number();
                communityInfo = bean1.getName() + "-" + bean1.getAddress();
                communityAddress = bean1.getAddress();

            }
        }

        tvAddress.setText(villageName);
        // With no community selected in this or any earlier response, it opens VillageInActivity
        // and finishes the host activity; nothing else on the page is filled.
        if (TextUtils.isEmpty(communityId)) {
            openActivity(VillageInActivity.class);
            getActivity().finish();
        } else {
            List<MainMessageBean.BulletinsBean> list = bean.getBulletins();
            final List<String> strings = new ArrayList<>();
            for (MainMessageBean.BulletinsBean bean1 : list) {
                strings.add(bean1.getName());
                bulletinIds.add(bean1.getId());
            }
            // With no bulletins, two placeholder titles are shown while bulletinIds stays empty,
            // so toDetails ignores taps.
            if (strings.size() <= 0) {
                strings.add("暂无公告");
                strings.add("暂无公告");
            }

            final List<MainMessageBean.JumpTo> banner = bean.getJumpToUr();
            List<String> cache3 = new ArrayList<>();

            for (MainMessageBean.JumpTo b : banner) {
                cache3.add(b.getUrl());
            }

            // The first slide's colour is applied now; later slides change it through
            // onPageSelected.
            if (!banner.isEmpty())
                setCircleColor(banner.get(0).getBgColor());
            loadBanner(banner);
            // Saved so that showMessage can fall back to this banner list when a later messages
            // request fails.
            PreferenceManager.getInstance().saveBannerList(getActivity(), banner);
            EventBus.getDefault().post(new EventCenter<List<MainMessageBean.JumpTo>>(276));

            mobileNumbers = cache;
            // Must come after mobileNumbers is assigned, because applyHomeSettings posts
            // mobileNumbers with event 283.
            applyHomeSettings(bean);
            // Shows a toast only if an earlier failure set pendingToast, and also clears
            // forceRefresh and closes the community-switch dialog.
            showPendingToast("");

            // Rebuilt after isLivedManage was updated above, so the check-in tile follows the new
            // setting.
            setupServices();

            // updateBean may still be null when no update check has answered.
            EventBus.getDefault().post(new EventCenter<UpdateBean>(Constants.requestCode25, updateBean));
            if (redPacketPending)
                showRedPacket();

            // The scrolling text gets its list once the main looper is idle, after the rest of
            // this work; returning false removes the handler after one run.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    verticalScrollTextView.setTextList(strings);
                    return false;
                }
            });

        }
    }

    /**
     * Recolours the header circle and posts resultCode385 with the same colour for other
     * subscribers; nothing happens while the circle view is null.
     */
    private void setCircleColor(String bgColor) {
        if (mainPageCircle != null) {
            mainPageCircle.init(bgColor);
            EventBus.getDefault().post(new EventCenter<String>(MessageCodes.resultCode385, bgColor));
        }
    }

    /**
     * Opens the red packet dialog one second later when redPacketPending was true at call time;
     * the filter drops a false value, so nothing is scheduled. delay runs on RxJava's computation
     * scheduler, so observeOn brings onNext back to the main thread before the dialog is created.
     */
    private void showRedPacket() {
        Observable.just(redPacketPending)
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolen) {
                        return aBoolen;
                    }
                })
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable arg0) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Cleared first; showMessages never resets the flag to false, so without
                        // this a later response would reopen the dialog.
                        redPacketPending = false;
                        redPacketDialog = new RedPacketViewImpl(getActivity());
                        redPacketDialog.showDialog(getFragmentManager());
                    }
                });
    }


    /**
     * Copies per-community switches: the charge module, the guest module and key ownership go into
     * fields read by onItemClick, the weather key into ConfigPrefs and the guest module as a
     * string into SPUtils. It then posts event 283 with the phone numbers and registers the push
     * alias and tags.
     */
    private void applyHomeSettings(MainMessageBean bean) {
        isOpenChargeModule = bean.getIs_open_charge_module();
        isOpenGuestModule = bean.getIs_open_guest_module();

        ConfigPrefs.putInt2(Constants.weatherKey, bean.getIs_have_weather_key());
        EventBus.getDefault().post(new EventCenter<ArrayList<String>>(283, mobileNumbers));

        isHaveKey = bean.getIs_have_key();
        setupPush(bean.getPush());
        SPUtils.putAndApply(AppApplication.getAppContext(), Constants.isOpenGuestModule, "" + bean.getIs_open_guest_module());
    }

    /**
     * Messages failure path: it restores the banner saved by the last successful showMessages,
     * posts the same event 276 as the success path, and always toasts msg because pendingToast is
     * forced true here. With no saved list the banner is left unchanged.
     */
    @Override
    public void showMessage(String msg) {
        pendingToast = true;
        List<MainMessageBean.JumpTo> banner = PreferenceManager.getInstance().getBannerList(getActivity());
        if (banner != null)
            loadBanner(banner);

        EventBus.getDefault().post(new EventCenter<List<MainMessageBean.JumpTo>>(276));
        showPendingToast(msg);
    }

    /**
     * Turns the comma-separated push_tag into a tag set: "a,b" gives {a, b}. An empty tag, or one
     * starting with a comma such as ",a" whose first piece is empty, registers the alias alone.
     * The push service is resumed first if it was stopped, and both callbacks ignore the result.
     */
    private void setupPush(MainMessageBean.PushBean bean) {
        String pushTag = bean.getPush_tag();
        String[] strArr = null;
        Set<String> set = null;
        if (!TextUtils.isEmpty(bean.getPush_tag())) {
            strArr = pushTag.split(",");
        }
        if (strArr != null && !strArr[0].equals("")) {
            set = new HashSet<String>();
            for (String sTagItme : strArr) {
                set.add(sTagItme);
            }
        }

        if (JPushInterface.isPushStopped(getActivity())) {
            JPushInterface.resumePush(getActivity());
        }

        if (set != null)
            JPushInterface.setAliasAndTags(getActivity(),
                    bean.getPush_alias(),
                    set, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
        else
            JPushInterface.setAlias(getActivity(),
                    bean.getPush_alias(),
                    new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
    }

    /**
     * Stores the red-point answer in JPushMessage's static fields, which setupServices and the
     * guest-dot events read, saves the payment flag and updates both tab dots. Unless
     * refreshPending is set, it then continues the load chain: with no stored user id (null or 0)
     * it loads user info first, with a known city it goes straight to messages, and otherwise it
     * asks for permissions to locate. The pull-to-refresh spinner is stopped in every case.
     */
    @Override
    public void showRedPoint(RedPointBean bean) {
        JPushMessage.JPushBulletins = bean.getBulletin();
        JPushMessage.JPushCommunitys = bean.getJoin_community();
        JPushMessage.JPushNews = bean.getNews();
        JPushMessage.JPushRepairs = bean.getRepair();
        JPushMessage.JPushSuggests = bean.getComplaint();
        JPushMessage.JPushPay = bean.getPayment() == 1 ? true : false;
        JPushMessage.JPushGuestHistory = bean.getGuest();

        if (JPushMessage.JPushPay){
            point1.setVisibility(View.VISIBLE);
        }else {
            point1.setVisibility(View.GONE);
        }
        ConfigPrefs.putBoolean2("JPushPay",JPushMessage.JPushPay);

        if (JPushMessage.JPushGuestHistory!=null && JPushMessage.JPushGuestHistory.size() > 0)point2.setVisibility(View.VISIBLE);
        else point2.setVisibility(View.GONE);

        if (!refreshPending) {
            // SPUtils.get with an Integer default returns the stored user id, or 0 when none is
            // saved.
            Integer mInteger = (Integer) SPUtils.get(AppApplication.getAppContext(), "id", new Integer(0));
            if (mInteger == null || mInteger == 0) {
                presenter.loadUserInfo(new HashMap<String, String>());
            } else if (!TextUtils.isEmpty(cityName)) {
                presenter.loadMessages(new HashMap<>(), false);
            } else {
                checkPermissions();
            }
        }
        refreshPending = false;
        swipeLayout.setRefreshing(false);
    }

    /**
     * Presenter failure callback: unless this was a dots-only refresh it continues with user info,
     * and the next showPendingToast call will show a toast.
     */
    @Override
    public void showToast(String toast) {
        if (!refreshPending)
            presenter.loadUserInfo(new HashMap<String, String>());

        pendingToast = true;
        refreshPending = false;
    }

    /**
     * Keeps the update answer for showMessages to forward, then continues the chain with the red
     * points.
     */
    @Override
    public void showUpdate(UpdateBean bean) {
        updateBean = bean;
        presenter.loadRedPoint(new HashMap<>(), false);
    }

    /**
     * Continues with the red points even on this path and marks a toast for the next
     * showPendingToast call.
     */
    @Override
    public void showDialog(String msg) {
        pendingToast = true;
        presenter.loadRedPoint(new HashMap<>(), false);
    }

    /**
     * Finishing step for both messages callbacks: it shows msg once if pendingToast was set,
     * clears forceRefresh so the next weather answer follows the normal rules, and dismisses the
     * community-switch dialog. showMessages passes an empty string.
     */
    private void showPendingToast(String msg) {
        if (pendingToast) {
            ToastUitl.showLong(msg);
            pendingToast = false;
        }

        if (forceRefresh)
            forceRefresh = false;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Once user info has loaded it applies the font theme, saves the profile and resumes the chain
     * at the location step.
     */
    @Override
    public void showUserInfo(LoginBean.UserInfoBean userInfo) {
        applyFontSize(userInfo);
        saveUserInfo(userInfo);
        checkPermissions();
    }

    /**
     * Maps font_size_position 0 to 5 onto AppTheme0 to AppTheme5; any other value keeps the
     * current theme.
     */
    private void applyFontSize(LoginBean.UserInfoBean userInfo) {
        switch (userInfo.getFont_size_position()) {
            case 0:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme0, false);
                break;
            case 1:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme1, false);
                break;
            case 2:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme2, false);
                break;
            case 3:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme3, false);
                break;
            case 4:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme4, false);
                break;
            case 5:
                ThemeManager.getInstance().applyTheme(getActivity(), R.style.AppTheme5, false);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the profile fields through PreferenceManager, with IS_LOGIN written as the string
     * "0", and records the user type through setCanToHome2.
     */
    private void saveUserInfo(LoginBean.UserInfoBean userInfo) {
        Map objectObjectMap = new HashMap<>();
        objectObjectMap.put("name", userInfo.getName());
        objectObjectMap.put("account_name", userInfo.getAccount_name());
        objectObjectMap.put("id", userInfo.getId());
        objectObjectMap.put("avatar_image", userInfo.getAvatar_image());
        objectObjectMap.put("sex", userInfo.getSex());
        objectObjectMap.put("mobile_number", userInfo.getMobile_number());
        objectObjectMap.put("open_door_type", userInfo.getOpen_door_type());
        objectObjectMap.put("IS_LOGIN", "0");
        PreferenceManager.getInstance().saveUserData(getActivity(), objectObjectMap);
        PreferenceManager.getInstance().setCanToHome2(getActivity(), userInfo.getUser_type());
    }

    /**
     * Marks a toast for later and starts the location step.
     */
    @Override
    public void showLoading(String title) {
        pendingToast = true;
        checkPermissions();
    }

    /**
     * 切换小区时显示的加载对话框
     */
    private LoadingDialog loadingDialog;
    /**
     * Reused through restart for later fixes; startLocation builds a fresh client after a failure.
     */
    public LocationClient locationClient = null;
    /**
     * One listener instance is registered on every client, so a rebuilt client still reports to
     * this fragment.
     */
    private LocationListener locationListener = new LocationListener();


    /**
     * City from the last good location fix or from a resultCode317 event; while it is null the
     * weather detail screen is not opened, and a location failure shows the retry prompt.
     */
    private String cityName;

    /**
     * Accepts a fix only with location type 61 or 161 and a non-empty city; weather is then
     * requested for that city and showWeather continues the chain. Any other result, or an
     * exception, counts as a failure, and messages load anyway so the page still fills. The client
     * is stopped after every callback, so it does not keep reporting.
     */
    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            try {
                String city = bdLocation.getCity();

                LogUtils.loge("======" + bdLocation.getLocType());

                if (bdLocation != null &&
                        (bdLocation.getLocType() == 61 || (bdLocation.getLocType() == 161))
                        && !TextUtils.isEmpty(bdLocation.getCity())) {
                    cityName = city;

                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("location", cityName);
                    presenter.loadWeather(params1, false);
                } else {
                    onLocationFailed();
                    presenter.loadMessages(new HashMap<>(), false);
                }
            } catch (Exception e) {
                LogUtils.loge("======" + e.toString());
                onLocationFailed();
                presenter.loadMessages(new HashMap<>(), false);
            }
            locationClient.stop();
        }

    }

    private boolean isFirstVisit = true;
    /**
     * locationPending is set by showError and makes a tap retry the weather; locationFailed is set
     * by onLocationFailed and makes a tap locate again. showWeather clears both after a retry
     * succeeds.
     */
    private boolean locationPending = false;//获取天气失败
    private boolean locationFailed = false;//定位失败

    /**
     * On the first call or after a failure it creates and starts a client in battery-saving mode,
     * without GPS and with address lookup; otherwise it restarts the existing client, whose
     * options and listener are already set.
     */
    public void startLocation() {
        if (locationClient == null || locationFailed) {
            locationClient = new LocationClient(getActivity());
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);//需要地址信息
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            option.setOpenGps(false);
            locationClient.setLocOption(option);
            locationClient.start();
        } else {
            locationClient.restart();
        }
    }

    /**
     * Shows the tap-to-locate prompt only when no city is known; with an earlier city the weather
     * strip stays and locationFailed stays false.
     */
    private void onLocationFailed() {
        LogUtils.loge("======定位失败");
        if (TextUtils.isEmpty(cityName)) {
            locationFailed = true;
            llWeather.setVisibility(View.GONE);
            llLocation.setVisibility(View.VISIBLE);
            tvLocation.setText("定位失败 点击获取");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    /**
     * Links the presenter to this view and the model; every presenter call in this class relies on
     * that link.
     */
    @Override
    public void initData() {
        presenter.setVM(this, model);
    }

    @Override
    protected void initView() {
        Uri uri = Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.gong_xiang_shang_chang);

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();

        ivShop.setController(controller);
        swipeLayout.setEnabled(true);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh posts resultCode386 instead of reloading here; the spinner is
                // stopped in showRedPoint.
                EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode386));
            }
        });
    }

    //充电站点击
    @OnClick(R.id.manage_charge_manage)
    public void homeCharge() {
        // Logs a statistics event and checks through UMShareAPI that WeChat is installed. It then
        // shows a toast and opens the mini program after a two-second timer delivered on the main
        // thread.
        StatService.onEvent(getActivity(), "dzsh_charging_chargingbtnclick", "乐邻家园-充电站-首页按钮点击");
        if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN))
            ToastUitl.showShort("请安装微信客户端在使用");
        else {
            ToastUitl.showShort("正在进入[乐邻家园官方版]微信小程序");
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            AppLauncher.openWeChatMiniProgram(getActivity());
                        }
                    });
        }
    }

    //进入小区
    @OnClick(R.id.iv_location)
    public void enter() {
        // Opens the join-community screen with the current community id, which is null before the
        // first showMessages.
        Intent intent = new Intent(getActivity(), VillageInActivity.class);
        intent.putExtra("id", communityId);
        startActivity(intent);
    }

    @OnClick({R.id.tv_weather, R.id.ll_weather})
    public void toWeatherDetails() {
        // Without a located city the tap is ignored.
        if (!TextUtils.isEmpty(cityName)) {
            Bundle bundle = new Bundle();
            bundle.putString("weatherCity", cityName);
            openActivity(WeatherActivity.class, bundle);
        }
    }

    //获取位置点击
    @OnClick(R.id.ll_location)
    public void getLocation() {
        // Retry target for the location strip: after a weather failure it requests the weather
        // again for the known city, and after a location failure it asks for permissions and
        // locates again. The target stays disabled until showError or the retry branch of
        // showWeather enables it, which blocks repeated taps.
        if (locationPending) {
            tvLocation.setText("获取中...");
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("location", cityName);
            presenter.loadWeather(params1, true);
        } else if (locationFailed) {
            tvLocation.setText("定位中...");
            checkPermissions();
        }
        llLocation.setEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Raises the inherited pendingLoad flag each time the view is created, before the base
        // class inflates the layout.
        pendingLoad = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Collects the slide URLs in order on an IO thread, then binds them on the main thread. An
     * empty list gives an empty URL list, which still reaches bindBanner; errors are ignored and
     * leave the banner as it was.
     */
    public void loadBanner(final List<MainMessageBean.JumpTo> banner) {
        Observable.from(banner)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .collect(new Func0<List<String>>() {

                    @Override
                    public List<String> call() {
                        return createUrlList();
                    }

                    private List<String> createUrlList() {
                        return new ArrayList<>();
                    }

                }, new Action2<List<String>, MainMessageBean.JumpTo>() {

                    @Override
                    public void call(List<String> urlList, MainMessageBean.JumpTo jumpTo) {
                        urlList.add(jumpTo.getUrl());
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<String> urlList) {
                        onUrlsReady(urlList);
                    }

                    protected void onUrlsReady(List<String> urlList) {
                        bindBanner(banner, urlList);
                    }

                });
    }

    /**
     * Sets the loader, images and listeners, then starts the carousel. The listeners use 1-based
     * positions, so page n maps to banner.get(n - 1): page 2 takes the second entry's colour.
     */
    private void bindBanner(final List<MainMessageBean.JumpTo> banner, List<String> urlList) {
        this.banner.setImageLoader(new BannerImageLoader());
        this.banner.setImages(urlList);
        this.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (banner != null && banner.size() > 0 && position <= banner.size() && position > 0)
                    setCircleColor(banner.get(position - 1).getBgColor());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        this.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // 轮播位置从 1 开始
                MainMessageBean.JumpTo jumpTo = banner.get(position - 1);
                // Type "1" launches a WeChat mini program named by the entry's appId, "2" opens
                // its path in the in-app web view, and "3" launches the installed app whose
                // package is applicationId, showing the entry name as a toast when that app is not
                // found; other types do nothing.
                if (jumpTo.getType().equals("1")) {
                    if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN))
                        ToastUitl.showShort("请安装微信客户端在使用");
                    else {
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), Constants.wechatAppId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = jumpTo.getAppId(); // 填小程序原始id
                        req.miniprogramType = 0;
                        api.sendReq(req);
                    }
                } else {
                    if (jumpTo.getType().equals("2")) {
                        Intent intent = new Intent(getActivity(), WebviewCommonActivity.class);
                        intent.putExtra("webView_url", jumpTo.getPath());
                        getActivity().startActivity(intent);
                    } else if (jumpTo.getType().equals("3")) {
                        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(jumpTo.getApplicationId());
                        if (intent != null) {
                            startActivity(intent);
                        } else {
                            ToastUitl.showShort(jumpTo.getName());
                        }
                    }
                }
            }
        });
        this.banner.start();
    }

    /**
     * 物业服务
     */
    private String[] serviceTitles = {"故障报修", "社区公告", "社区新闻", "入住管理", "家庭成员", "预存物业费", "建议反馈", "便民服务", "呼叫物业"};
    /**
     * Icons in the same order as serviceTitles; setupServices pairs serviceIcons[i] with
     * serviceTitles[i], so both arrays must keep the same length and order. The titles also serve
     * as the keys matched in setupServices and onServiceClick.
     */
    private int[] serviceIcons = {R.drawable.community_repair_report, R.drawable.home_community_announcement,
            R.drawable.home_community_news, R.drawable.home_application_for_admission,
            R.drawable.home_member_of_family, R.drawable.home_advance_charge,
            R.drawable.home_complaint_suggestions, R.drawable.home_peripheral_services,
            R.drawable.home_call_property};

    /**
     * Builds the service tiles from the parallel arrays, skips check-in management unless
     * isLivedManage is set, and adds a red dot wherever the matching JPushMessage list is
     * non-empty. Nine tiles fill three rows of the four-column grid; eight fill two. Nested
     * scrolling is turned off so the grid scrolls with the surrounding NestedScrollView.
     */
    void setupServices() {
        List<PropertyService> list = new ArrayList<>();
        for (int i = 0; i < serviceTitles.length; i++) {
            if (!isLivedManage && serviceTitles[i].equals("入住管理")) continue;

            PropertyService service = new PropertyService(serviceTitles[i], serviceIcons[i]);
            if (serviceTitles[i].equals("故障报修")) {
                if (JPushMessage.JPushRepairs != null && JPushMessage.JPushRepairs.size() > 0) {
                    service.setShowRedPoint(true);
                }
            } else if (serviceTitles[i].equals("社区公告")) {
                if (JPushMessage.JPushBulletins != null && JPushMessage.JPushBulletins.size() > 0) {
                    service.setShowRedPoint(true);
                }
            } else if (serviceTitles[i].equals("建议反馈")) {
                if (JPushMessage.JPushSuggests != null && JPushMessage.JPushSuggests.size() > 0) {
                    service.setShowRedPoint(true);
                }
            } else if ("社区新闻".equals(serviceTitles[i])) {
                if (JPushMessage.JPushNews != null && JPushMessage.JPushNews.size() > 0) {
                    service.setShowRedPoint(true);
                }
            } else if ("入住管理".equals(serviceTitles[i])) {
                if (JPushMessage.JPushCommunitys != null && JPushMessage.JPushCommunitys.size() > 0) {
                    service.setShowRedPoint(true);
                }
            }
            list.add(service);
        }

        ViewCompat.setNestedScrollingEnabled(rvService, false);
        rvService.setNestedScrollingEnabled(false);
        rvService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvService.setAdapter(new PropertyServiceAdapter(list, this));
    }

    @OnClick({R.id.main_pay, R.id.parking, R.id.main_authorization, R.id.main_shop, R.id.main_smart_government})
    void onItemClick(View view) {
        if (view.getId() == R.id.main_pay) {
            StatService.onEvent(getActivity(), "dzsh_community_fee", "物业缴费");
            Bundle bundle1 = new Bundle();
            // Phone numbers and the module flag are passed only while the charge module is 0;
            // otherwise the pay screen gets an empty bundle.
            if (isOpenChargeModule == 0) {
                bundle1.putStringArrayList("mMobileNumbers", mobileNumbers);
                bundle1.putInt("mIsOpenChargeModule", isOpenChargeModule);
            }
            ((BaseActivity) getActivity()).startActivity(PropertyPayActivity.class, bundle1);
        } else if (view.getId() == R.id.parking) {
            Bundle bundle = new Bundle();
            bundle.putString("communityInfo", communityInfo);
            bundle.putString("community_name", communityName);
            bundle.putString("community_id", communityId);
            bundle.putString("room_id", roomId);
            bundle.putString("room_name", communityAddress);
            openActivity(ParkingManageActivity.class, bundle);
        } else if (view.getId() == R.id.main_authorization) {
            StatService.onEvent(getActivity(), "dzsh_community_vistor", "访客登记");
            if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                ToastUitl.showLong("网络加载失败");
            } else {
                // When key ownership and the guest module are both 0, a prompt naming the
                // community is shown; if either is non-zero, guest check-in opens.
                if (isHaveKey == 0 && isOpenGuestModule == 0) {
                    PromptDialog mPromptDialog2 = PromptDialog.newInstance("当前社区【" + communityName + "】未开通访客管理功能！智能访客管理系统可有效加强物业安保工作质量，访客信息真实全面，业主居家安全更有保障。您可以建议物业公司尽快开通此功能，以便您尽早享受到五星级的安保服务哦！！！");
                    mPromptDialog2.show(getActivity().getSupportFragmentManager(), "");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("communityInfo", communityInfo);// 地址
                    bundle.putString("community_id", communityId);
                    bundle.putString("room_id", roomId);
                    openActivity(GuestCheckInActivity.class, bundle);
                }
            }
        } else if (view.getId() == R.id.main_shop) {
            StatService.onEvent(getActivity(), "dzsh_xinjiangfood_foodbtnclick", "乐邻家园-新疆美食-首页按钮点击");
            if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN))
                ToastUitl.showShort("请安装微信客户端在使用");
            else {
                // Opens a fixed mini program through the WeChat SDK after the install check.
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), Constants.wechatAppId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.miniprogramType = 0;
                api.sendReq(req);
            }
        } else if (view.getId() == R.id.main_smart_government) {
            StatService.onEvent(getActivity(), "dzsh_xinjiangfood_foodbtnclick", "乐邻家园-智慧政务-首页按钮点击");
            openActivity(SmartGovernmentActivity.class);
        }
    }

    /**
     * Dispatches on the tile title, so each case string must match serviceTitles exactly; a title
     * without a matching case does nothing.
     */
    @Override
    public void onServiceClick(PropertyService service) {
        switch (service.getTitle()) {
            case "充电站": {
                StatService.onEvent(getActivity(), "dzsh_charging_chargingbtnclick", "乐邻家园-充电站-首页按钮点击");
                if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN))
                    ToastUitl.showShort("请安装微信客户端在使用");
                else {
                    ToastUitl.showShort("正在进入[乐邻家园官方版]微信小程序");
                    Observable.timer(2000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Long>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Long aLong) {
                                    AppLauncher.openWeChatMiniProgram(getActivity());
                                }
                            });
                }
                break;
            }
            case "呼叫物业":
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    ToastUitl.showLong("网络加载失败");
                } else {
                    // The cast requires the host to be NewMainActivity, which receives the numbers
                    // through requestPermissions.
                    if (mobileNumbers != null && mobileNumbers.size() > 0) {
                        ((NewMainActivity) getActivity()).requestPermissions(mobileNumbers);
                    } else {
                        ToastUitl.showShort("该社区尚未绑定客服电话");
                    }
                }
                break;
            case "故障报修":
                StatService.onEvent(getActivity(), "dzsh_community_repair", "小区报修");
                startActivity(new Intent(getActivity(), RepairListActivity.class));
                break;
            case "社区公告":
                StatService.onEvent(getActivity(), "dzsh_community_notice", "小区公告");
                startActivity(new Intent(getActivity(), BulletinListActivity.class));
                break;
            case "社区新闻":
                StatService.onEvent(getActivity(), "dzsh_community_news", "小区新闻");
                startActivity(new Intent(getActivity(), CommunityNewsListActivity.class));
                break;
            case "入住管理": {
                StatService.onEvent(getActivity(), "dzsh_community_check", "入住申请");
                Bundle bundle = new Bundle();
                bundle.putInt("isToHome", 1);
                Intent intent = new Intent(getActivity(), ApplyForHistoryActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case "家庭成员": {
                Intent intent = new Intent(getActivity(), FamilyMemberActivity.class);
                Bundle bundle = new Bundle();
                // Family members are looked up by the room id of the community selected in
                // showMessages.
                bundle.putString("id", roomId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }

            case "预存物业费":
                startActivity(new Intent(getActivity(), AdvancesReceivedPayActivity.class));
                break;
            case "建议反馈":
                StatService.onEvent(getActivity(), "dzsh_community_suggest", "建议反馈");
                startActivity(new Intent(getActivity(), SuggestListActivity.class));
                break;

            case "便民服务":
                startActivity(new Intent(getActivity(), PeripheralServiceActivity.class));
                break;
        }
    }

}
