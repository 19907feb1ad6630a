/*
 * Drives a community app's home screen and its Bluetooth door button. Presenter results arrive
 * through the HomeView callbacks (showMessages, showRedPoint, showUserInfo, showDoorKeys,
 * showUpdate, showMessage), and EventBus events arrive in handleEvent. These record progress in
 * refreshState, fill the banner, announcements, address and weather views, and often start the
 * next presenter load. The door button is a small state machine kept in doorState: resetDoorButton
 * sets 1, setDoorOpening sets 2, showGetKeyState sets 3 and showFetchingKey sets 4, each along
 * with the matching look. A tap runs loadData, the permission request, checkAndOpenDoor,
 * startBleScan and openLockByBle, and each open result is handled on the main thread by
 * handleOpenResult.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mobstat.StatService;
import com.intelligoo.sdk.d_2;
import com.intelligoo.sdk.e_2;
import com.tbruyelle.rxpermissions.RxPermissions;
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

import net.belnora.baselibrary.app.AppManager;
import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.CustomUtil;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.theme.ThemeManager;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.bean.MainMessageBean;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.bean.RedPointBean;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.bean.WeatherNowBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.buestauthorized.activity.GuestCheckInActivity;
import net.belnora.o2o.ui.bulletin.activity.AnnouncementDetailActivity;
import net.belnora.o2o.ui.doorzhiguo.activity.OpenDoorSuccessActivity;
import net.belnora.o2o.ui.main.activity.WeatherActivity;
import net.belnora.o2o.ui.main.bluetooth.BluetoothUtil;
import net.belnora.o2o.ui.main.bluetooth.ConfigPrefs;
import net.belnora.o2o.ui.main.dialog.CommunityDialog;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.propertypay.activity.PropertyPayActivity;
import net.belnora.o2o.ui.redpacket.view.RedPacketViewImpl;
import net.belnora.o2o.ui.startApp.contract.HomeContract;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.ui.startApp.presenter.HomePresenter;
import net.belnora.o2o.ui.startApp.remote.HomeApiImpl;
import net.belnora.o2o.ui.villagein.activity.VillageInActivity;
import net.belnora.o2o.utils.ActivityUtils;
import net.belnora.o2o.utils.AdvertisingManager;
import net.belnora.o2o.utils.BannerImageLoader;
import net.belnora.o2o.utils.PreferenceStore;
import net.belnora.o2o.utils.ThreadUtils;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.utils.WeatherIconMapper;
import net.belnora.o2o.view.CircleProgressBar;
import net.belnora.o2o.view.VerticalScrollTextView;
import net.belnora.o2o.view.dialog.PromptDialog;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class HomeFragment extends BaseFragment<HomePresenter, HomeApiImpl> implements HomeContract.HomeView {

	@BindView(R.id.head_banner)
	Banner banner;
	@BindView(R.id.main_services)
	LinearLayout llOne;
	@BindView(R.id.main_pay)
	LinearLayout llTwo;
	@BindView(R.id.main_piles)
	LinearLayout llThree;
	@BindView(R.id.main_authorization)
	LinearLayout llFour;
	@BindView(R.id.main_open_the_door)
	LinearLayout mll;
	@BindView(R.id.vstv_show_message)
	VerticalScrollTextView mVerticalScrollTextView;
	@BindView(R.id.tv_door_method)
	TextView mDoorState;
	@BindView(R.id.iv_door_icon)
	ImageView mImageView;
	@BindView(R.id.tv_open_the_door)
	TextView mDoorText;
	@BindView(R.id.cpb_anim)
	CircleProgressBar mProgressBar;
	@BindView(R.id.tab_point)
	TextView mPoint;
	@BindView(R.id.tab_points)
	TextView mPoints;
	@BindView(R.id.fl_weather)
	FrameLayout flWeather;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tab_guest_point)
	TextView mGuestPoint;
	@BindView(R.id.iv_refresh)
	ImageView mIvRefresh;
	@BindView(R.id.tv_weather)
	TextView tvWeather;
	@BindView(R.id.tv_weather_city)
	TextView tvWeatherCity;
	@BindView(R.id.v_weather)
	LinearLayout llWeather;
	@BindView(R.id.iv_weather)
	ImageView ivWeather;
	@BindView(R.id.ll_location)
	LinearLayout llLocation;
	@BindView(R.id.tv_location)
	TextView tvLocation;

	@BindView(R.id.rl_door)
	FrameLayout openTheDoor;

	/**
	 * Taken from the selected community in showMessages. It is passed to the services dialog and
	 * the pay screen only while chargeModuleOpen is 0, and is posted with resultCode283.
	 */
	private ArrayList<String> mobileNumbers;
	/**
	 * Reloaded from PreferenceStore under "door" on every open attempt and replaced by
	 * showDoorKeys. saveDoorKeys sets it to null when the response holds no items.
	 */
	private DoorKeysBean doorKeys;
	private String villageName;
	/**
	 * 1 idle, 2 opening, 3 showing "get key", 4 fetching. The int default 0 before the first reset
	 * behaves like 1 in loadData. The button is disabled in states 2 and 4, so taps only arrive in
	 * states 0, 1 and 3.
	 */
	private int doorState;
	/**
	 * Holds its previous value when a later showMessages finds no selected community, because the
	 * loop there only assigns on a match.
	 */
	private String communityId;
	private String communityName;
	private String roomId;
	private String communityInfo;
	/**
	 * A 0/1 flag copied from each MainMessageBean in applyMainConfig. At 1 the services dialog
	 * shows its advances section, and at 0 the phone numbers go into the bundles.
	 */
	private int chargeModuleOpen;
	/**
	 * With hasKey, a 0 in both flags makes the visitor button show a prompt instead of opening
	 * GuestCheckInActivity.
	 */
	private int guestModuleOpen;
	private int hasKey;
	/**
	 * Kept in the same order as the texts given to mVerticalScrollTextView, so the scroll view's
	 * current index picks the matching id. It stays empty when there are no bulletins, and then
	 * the two placeholder lines cannot be opened.
	 */
	private List<Integer> announcementIds = new ArrayList<>();
	private LoadingDialog loadingDialog;
	/**
	 * Progress marker for the load chain. It is 1 when a reload starts from an event, 2 after
	 * refreshUserInfo is requested, 3 after showMessages, 4 after door keys and 5 after an update.
	 * showMessage uses it to decide how to react to an error text.
	 */
	private int refreshState = 1;
	/**
	 * Set by showMessages when is_red_packet is 1, read by showUpdate, and cleared when the red
	 * packet dialog is shown.
	 */
	private boolean hasRedPacket;
	/**
	 * Set by a resultCode258 event before reloading messages, so the next showRedPoint skips
	 * refreshUserInfo. showRedPoint clears it again afterwards.
	 */
	private boolean skipRefresh = false;
	private RedPacketViewImpl redPacketDialog;
	/**
	 * While true, the next showMessages only syncs the address text with the selected community
	 * and then returns.
	 */
	private boolean addressPending;

	private SoundPool soundPool = null;
	private int soundId;
	/**
	 * True until the first showDoorKeys. It also gates startEntranceAnimation, which animates only
	 * while it is still true.
	 */
	private boolean firstLoad = true;
	/**
	 * Id and name of the last key that matched during a scan. handleOpenResult overwrites lockName
	 * from the result map.
	 */
	private int lockId;
	private String lockName;

	/**
	 * Rebuilt on every startBleScan, so each scan gets a callback that captures that scan's key
	 * list.
	 */
	public d_2 bleCallback;
	/**
	 * Created on the first services tap and reused, so its badges can be refreshed by a
	 * resultCode257 event.
	 */
	private CommunityDialog guestDialog;

	private int unusedCounter;

	@OnClick(R.id.btn_enter)
	public void enter() {
		Intent intent = new Intent(getActivity(), VillageInActivity.class);
		intent.putExtra("id", communityId);
		startActivity(intent);
	}

	@OnClick({R.id.iv_weather, R.id.tv_weather_city})
	public void toWeatherDetails() {
		if (!TextUtils.isEmpty(weatherCity)) {
			Bundle bundle = new Bundle();
			bundle.putString("weatherCity", weatherCity);
			openActivity(WeatherActivity.class, bundle);
		}
	}

	@OnClick(R.id.ll_location)
	public void getLocation() {
		EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode321));
		if (!TextUtils.isEmpty(weatherCity)) {
			tvLocation.setText("获取中...");
		} else {
			tvLocation.setText("定位中...");
		}
		llLocation.setEnabled(false);
	}

	@OnClick(R.id.tv_to_details)
	public void toDetails() {
		if (UiHelper.isFastClick()) {
			return;
		}
		if (announcementIds != null && announcementIds.size() > 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", announcementIds.get(mVerticalScrollTextView.getResIndex()));
			openActivity(AnnouncementDetailActivity.class, bundle);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_new;
	}

	@OnClick({R.id.main_services, R.id.main_pay, R.id.main_piles, R.id.main_authorization, R.id.rl_door})
	public void skipToActivity(View view) {
		switch (view.getId()) {
			case R.id.main_services: {
				// The dialog is built once and reused. The extra bundle with phone numbers is
				// attached only while the charge module is closed.
				if (guestDialog == null) {
					guestDialog = CommunityDialog.newInstance();
				}
				Bundle bundle = new Bundle();
				if (chargeModuleOpen == 0) {
					bundle.putStringArrayList("mMobileNumbers", mobileNumbers);
					bundle.putInt("mIsOpenChargeModule", chargeModuleOpen);
					if (guestDialog != null) {
						guestDialog.setExtraBundle(bundle);
					}
				}
				guestDialog.setFamilyMemberId(roomId);
				guestDialog.setAdvancesVisible(chargeModuleOpen == 1);
				// The isAdded check keeps a quick second tap from showing the same dialog twice.
				// resultCode318 is posted only when the dialog is actually shown.
				if (!guestDialog.isAdded()) {
					EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode318));
					guestDialog.show(getActivity().getFragmentManager(), "");
				}
				break;
			}
			case R.id.main_pay:
				StatService.onEvent(getActivity(), "dzsh_community_fee", "物业缴费");
				Bundle bundle6 = new Bundle();
				if (chargeModuleOpen == 0) {
					bundle6.putStringArrayList("mMobileNumbers", mobileNumbers);
					bundle6.putInt("mIsOpenChargeModule", chargeModuleOpen);
				}
				openActivity(PropertyPayActivity.class, bundle6);
				break;
			case R.id.main_piles:
				StatService.onEvent(getActivity(),"dzsh_charging_chargingbtnclick","乐邻-充电站-首页按钮点击");
				// Stops with a toast when WeChat is not installed. Otherwise a toast is shown, and
				// after a 2000 ms timer, observed on the main thread, AppLauncher opens the mini
				// program.
				if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
					ToastUitl.showShort("请安装微信客户端在使用");
					return;
				}
				ToastUitl.showShort("正在跳转[乐邻官方版]微信小程序");
				Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(Object aLong) {
						onDelay((Long) aLong);
					}

					private void onDelay(Long aLong) {
						AppLauncher.openWeChatMiniProgram(getActivity());
					}
				});
				break;
			case R.id.main_authorization:
				StatService.onEvent(getActivity(),"dzsh_community_vistor","访客登记");
				// A prompt naming the community is shown only when both hasKey and guestModuleOpen
				// are 0. Any other combination opens visitor check-in with the community info, id
				// and room id.
				if (hasKey == 0 && guestModuleOpen == 0) {
					PromptDialog.newInstance("当前社区【" + communityName + "】未开通访客管理功能！智能访客管理系统可有效加强物业安保工作质量，访客信息真实全面，业主居家安全更有保障。您可以建议物业公司尽快开通此功能，以便您尽早享受到五星级的安保服务哦！！！").show(getActivity().getSupportFragmentManager(), "");
				} else {
					Bundle bundle2 = new Bundle();
					bundle2.putString("communityInfo", communityInfo);
					bundle2.putString("community_id", communityId);
					bundle2.putString("room_id", roomId);
					openActivity(GuestCheckInActivity.class, bundle2);
				}
				break;
			case R.id.rl_door:
				loadData();
				break;
		}
	}

	@Override
	protected boolean useEventBus() {
		return true;
	}

	public void loadData() {
		// State 3 means the button reads "get key", so a tap refetches keys. Every other state
		// that can reach here (0 or 1) starts an open attempt, beginning with the permission
		// request.
		StatService.onEvent(getActivity(),"dzsh_community_opendoor","点击开门");
		switch (doorState) {
			case 3:
				showFetchingKey();
				break;
			default:
				requestBluetoothPermission();
				break;
		}
	}

	public void onDoorSignalWeak() {
		// Every failed scan or open path ends here: a short toast, then the button returns to
		// idle.
		ToastUitl.showShort("门禁信号弱，请重试！");
		resetDoorButton();
	}

	public void resetDoorButton() {
		// When mll is null the method does nothing, and doorState is not changed either. With a
		// view it sets state 1, re-enables the door frame and stops the progress and refresh
		// animations.
		if (mll != null) {
			doorState = 1;
			mll.setSelected(false);
			mImageView.setSelected(false);
			mDoorText.setText("乐邻开门");
			mDoorState.setVisibility(View.VISIBLE);
			mDoorState.setTextColor(Color.parseColor("#ffffff"));
			mDoorText.setTextColor(Color.parseColor("#ffffff"));
			openTheDoor.setEnabled(true);
			mProgressBar.stop();
			mIvRefresh.clearAnimation();
			mIvRefresh.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
		}
	}

	public void setDoorOpening() {
		// Disables the door frame so no second attempt can start while this one runs. The state
		// returns to 1 through resetDoorButton on success or failure.
		this.doorState = 2;
		mll.setSelected(true);
		mImageView.setSelected(true);
		mIvRefresh.setVisibility(View.GONE);
		mDoorText.setText("开门中");
		mDoorState.setVisibility(View.VISIBLE);
		mDoorState.setTextColor(Color.parseColor("#e6d87b"));
		mDoorText.setTextColor(Color.parseColor("#e6d87b"));
		openTheDoor.setEnabled(false);
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.start();
		mIvRefresh.clearAnimation();
		mIvRefresh.setVisibility(View.GONE);
	}

	private void requestBluetoothPermission() {
		// From Android 6.0 (M) on, coarse location is requested as well. The toasts below name
		// location for that reason.
		String[] permissions;
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			permissions = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
					Manifest.permission.ACCESS_COARSE_LOCATION};
		} else {
			permissions = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,};
		}
		RxPermissions rxPermissions = new RxPermissions(getActivity());
		// RxPermissions emits one boolean that is true only when every requested permission is
		// granted. Both a denial and an error reset the button with the same toast.
		rxPermissions.request(permissions).subscribe(new Observer() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				resetDoorButton();
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					ToastUitl.showShort("请打开蓝牙、定位权限");
				} else {
					ToastUitl.showShort("请打开蓝牙权限");
				}
			}

			@Override
			public void onNext(Object o) {
				onPermissionResult((boolean) o);
			}

			void onPermissionResult(boolean granted) {
				if (granted) {
					checkAndOpenDoor();
				} else {
					resetDoorButton();
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						ToastUitl.showShort("请打开蓝牙、定位权限");
					} else {
						ToastUitl.showShort("请打开蓝牙权限");
					}
				}
			}
		});
	}

	private void checkAndOpenDoor() {
		// Keys are read from storage rather than the field, so keys saved by saveDoorKeys survive
		// a rebuilt fragment. The field is overwritten with whatever is stored.
		doorKeys = PreferenceStore.loadDoorKey(AppApplication.getAppContext(), "door");
		if (doorKeys == null || doorKeys.getItems() == null || doorKeys.getItems().size() <= 0) {
			ToastUitl.showShort("暂无钥匙，请联系物业管理员");
			return;
		}
		// The checks run in order: keys present, BLE supported, location service on (Android 6.0
		// and up), Bluetooth on. The first check that fails shows a toast and leaves the button as
		// it was.
		if (!BluetoothUtil.isBleSupported(getActivity())) {
			ToastUitl.showShort("当前手机版本不支持蓝牙操作");
			return;
		}
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!UiHelper.isLocationEnabled(getActivity())) {
				ToastUitl.showShort("请开启定位服务");
				return;
			}
		}
		if (BluetoothUtil.isBluetoothOn(getActivity())) {
			setDoorOpening();
			startBleScan(doorKeys.getItems());
		} else {
			// When Bluetooth is off, the system enable dialog is started with request code 1028.
			// The door is not opened in this pass, so the user has to tap again.
			if (!BluetoothUtil.isEnabled()) {
				Intent intent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(intent, 1028);
			}
		}
	}

	private void startBleScan(List<DoorKeysBean.ItemsBean> keys) {
		// A new callback is built for each scan and captures keys. Only the list-taking method
		// does anything; the mac/rssi one is empty.
		bleCallback = new d_2() {
			@Override
			public void a(String mac, int rssi) {

			}

			@Override
			public void a(ArrayList<Map<String, Integer>> list) {
				// An empty key list or an empty result list ends the attempt at once as a weak
				// signal.
				if (keys == null || keys.size() == 0) {
					onDoorSignalWeak();
				} else if (list == null || list.size() == 0) {
					onDoorSignalWeak();
				} else {
					// Runs on the io scheduler. For each key it looks up the key's dev_sn in the
					// first map of the list, and every key found there is passed to openLockByBle,
					// so several locks can be tried in one pass. The loop stops early once
					// doorState is back at 1, which a success already handled by handleOpenResult
					// causes.
					Observable.create(new Observable.OnSubscribe<Boolean>() {

						@Override
						public void call(Subscriber<? super Boolean> subscriber) {
							Map<String, Integer> listBean = list.get(0);
							boolean flag = false;
							for (DoorKeysBean.ItemsBean rInfos2 : keys) {
								if (doorState == 1) {
									flag = true;
									break;
								}
								Integer rssi = listBean.get(rInfos2.getDev_sn());
								if (rssi != null) {
									lockId = rInfos2.getId();
									lockName = rInfos2.getLock_name();
									com.intelligoo.sdk.b_2 key = new com.intelligoo.sdk.b_2();
									key.a = rInfos2.getDev_sn();
									key.b = rInfos2.getDev_mac();
									key.c = rInfos2.getDev_type();
									key.j_3 = rInfos2.getEkey();
									openLockByBle(getActivity(), key, 2, lockId, lockName);
								}
							}
							subscriber.onNext(flag);
						}
					}).delay(6000, TimeUnit.MILLISECONDS)
							.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
							.subscribe(new rx.functions.Action1<Boolean>() {

								@Override
								public void call(Boolean result) {
									if (doorState != 1) {
										onDoorSignalWeak();
									}
								}
							}, new rx.functions.Action1<Throwable>() {

								@Override
								public void call(Throwable throwable) {
									onDoorSignalWeak();
								}

							});
				}
			}
		};
		// Hands bleCallback to b_2.a with the activity, false and 800. The door flow continues
		// only when the callback's list method is called.
		com.intelligoo.sdk.b_2.a(getActivity(), false, 800, bleCallback);
	}

	public void openLockByBle(Context ctx, com.intelligoo.sdk.b_2 key, int style, int id, String lockName) {
		// The listener's flag becomes "result", with "style" fixed at 2 so handleOpenResult
		// processes it. The key id is sent as a string and the lock name as given.
		com.intelligoo.sdk.b_2.a(ctx, 0, key, null, new com.intelligoo.sdk.c_2.a_2() {
			@Override
			public void a(final int flag, Bundle data) {
				final HashMap map = new HashMap<>();
				map.put("result", flag);
				map.put("style", 2);
				map.put("keyId", id + "");
				map.put("lockName", lockName);
				// handleOpenResult changes views, so it is posted to the main thread.
				ThreadUtils.runOnMain(new Runnable() {
					@Override
					public void run() {
						handleOpenResult(map);
					}
				});
			}
		});
	}

	public void showFetchingKey() {
		// Shows a spinning refresh icon with the frame disabled, then asks the presenter for
		// red-point data. The state is left either by showMessage, which switches to the "get key"
		// look on an error, or by showDoorKeys, which resets the button.
		doorState = 4;
		mll.setSelected(true);
		mIvRefresh.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mProgressBar.stop();
		mDoorState.setVisibility(View.GONE);
		mDoorText.setText("正在获取");
		mDoorText.setTextColor(Color.parseColor("#e6d87b"));
		mImageView.setSelected(true);
		openTheDoor.setEnabled(false);
		Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
		operatingAnim.setInterpolator(new LinearInterpolator());
		mIvRefresh.startAnimation(operatingAnim);
		presenter.loadRedPoint(new HashMap<String, String>(), false);
	}

	public void showGetKeyState() {
		// Same look as fetching, but the frame is enabled and the spin is cleared, so the next tap
		// reaches loadData with state 3 and fetches again.
		doorState = 3;
		mll.setSelected(true);
		mIvRefresh.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mProgressBar.stop();
		mDoorState.setVisibility(View.GONE);
		mDoorText.setText("获取钥匙");
		mDoorText.setTextColor(Color.parseColor("#e6d87b"));
		mImageView.setSelected(true);
		openTheDoor.setEnabled(true);
		mIvRefresh.clearAnimation();
	}

	private void handleOpenResult(HashMap resultData) {
		// Only style 2 with result 0 does anything; other results leave doorState unchanged for
		// the scan's delayed check. Any exception from the casts, parseInt or the sound pool is
		// printed and swallowed. The finally block still resets the button when the state has
		// reached 1.
		try {
			int style = (int) resultData.get("style");
			if (style == 2) {
				int result = (int) resultData.get("result");
				String keyId = (String) resultData.get("keyId");
				lockName = (String) resultData.get("lockName");
				if (result == 0) {
					// When the current activity is finishing, the method returns before doorState
					// becomes 1, so the finally block does not reset the button.
					if (AppManager.getAppManager().currentActivity().isFinishing()) {
						return;
					}
					doorState = 1;
					StatService.onEvent(getActivity(),"dzsh_community_opendoor","开门成功");
					soundPool.stop(soundId);
					soundPool.play(soundId, 1, 1, 0, 0, 1);
					Bundle arg = new Bundle();
					// The success screen's style comes from the same "open_door_type" preference
					// that getOpenDoorStyleText reads, which defaults to 0.
					int adOrSound = (Integer) SPUtils.get(AppApplication.getAppContext(), "open_door_type", 0);
					arg.putInt("style", adOrSound);
					arg.putString("lock_name", lockName);
					Intent intent = new Intent(AppManager.getAppManager().currentActivity(),
							OpenDoorSuccessActivity.class);
					intent.putExtras(arg);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// resultCode309 carries the key id as an int. handleEvent turns it into
					// presenter.checkUpdate with that id, and this leads the update flow into
					// showUpdate.
					EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode309, Integer.parseInt(keyId)));
					AppManager.getAppManager().currentActivity().startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (doorState == 1) {
				resetDoorButton();
			}
		}
	}

	private void initSoundPool() {

		try {
			if (Build.VERSION.SDK_INT >= 21) {
				SoundPool.Builder builder = new SoundPool.Builder();
				builder.setMaxStreams(1);
				AudioAttributes.Builder localBuilder = new AudioAttributes.Builder();
				localBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
				builder.setAudioAttributes(localBuilder.build());
				soundPool = builder.build();
			} else {
				soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
			}

			soundId = soundPool.load(getActivity(), R.raw.ding, 1);

			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
		this.presenter.setVM(this, model);
	}

	public void setBannerImages(List<String> bannerImages) {
		// The image loader and images must be set before start(). Only a click reported at
		// position 1 opens the charging introduction page; other positions do nothing.
		banner.setImageLoader(new BannerImageLoader());// 设置图片加载器
		banner.setImages(bannerImages);// 设置图片集合
		banner.setOnBannerClickListener(new OnBannerClickListener() {
			@Override
			public void OnBannerClick(int position) {
				if (position == 1) {
					ChargeNavigator.openPilesIntroduction(getActivity(), "https://charge.example/template/chargeDeviceFinance.html", 3);
				}
			}
		});
		banner.start();// banner设置方法全部调用完毕时最后调用
	}

	@Override
	protected void initView() {
		CustomUtil.setdrawableActivity(getActivity(), R.color.transparent);
		initSoundPool();
		presenter.loadMessages(new HashMap<String, String>(), false);
		mDoorState.setText(getOpenDoorStyleText());
		loadingDialog = new LoadingDialog();
		loadingDialog.showLoading(getActivity(), false);
	}

	public String getOpenDoorStyleText() {
		// The preference defaults to 0. Values 0 and 1 each get their own label, and any other
		// value, such as 2, gets the third.
		int adOrSound = (Integer) SPUtils.get(AppApplication.getAppContext(), "open_door_type", 0);
		if (adOrSound == 0) {
			return getResources().getString(R.string.open_door_style, "摇一摇开门");
		} else if (adOrSound == 1) {
			return getResources().getString(R.string.open_door_style, "贴近开门");
		} else {
			return getResources().getString(R.string.open_door_style, "一键开门");
		}
	}

	private void setJPushTags(MainMessageBean.PushBean push) {
		// Splits the comma list into tags. Example: "a,b" gives {a, b} and setAliasAndTags is
		// called. An empty tag string, or one whose first piece is empty such as ",a", sets only
		// the alias. Push is resumed first if it was stopped, and the callbacks ignore their
		// results.
		String[] strings = null;
		if (!TextUtils.isEmpty(push.getPush_tag())) {
			strings = push.getPush_tag().split(",");
		}
		Set<String> set = null;
		// 调用JPush API设置Tag
		if (strings != null && !strings[0].equals("")) {
			set = new HashSet<>();
			for (String sTagItme : strings) {
				set.add(sTagItme);
			}
		}
		if (JPushInterface.isPushStopped(getActivity())) {
			JPushInterface.resumePush(getActivity());
		}
		if (set != null) {
			JPushInterface.setAliasAndTags(getActivity(), push.getPush_alias(), set, new TagAliasCallback() {
				@Override
				public void gotResult(int i, String s, Set<String> set) {
				}
			});
		} else {
			JPushInterface.setAlias(getActivity(), push.getPush_alias(), new TagAliasCallback() {
				@Override
				public void gotResult(int i, String s, Set<String> set) {
				}
			});
		}
	}

	@Override
	public void showRedPoint(RedPointBean bean) {
		// Asks for user info at once. The rest runs on a background thread: it may request
		// refreshUserInfo (unless skipRefresh is set) and then copies the badge data into the
		// static JPushMessage fields, which the main thread reads later for the badge views.
		presenter.loadUserInfo(new HashMap<String, String>());
		ThreadUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				if (!skipRefresh) {
					presenter.refreshUserInfo(new HashMap<String, String>(), false);
					refreshState = 2;
				}
				JPushMessage.JPushBulletins = bean.getBulletin();
				JPushMessage.JPushCommunitys = bean.getJoin_community();
				JPushMessage.JPushNews = bean.getNews();
				JPushMessage.JPushRepairs = bean.getRepair();
				JPushMessage.JPushSuggests = bean.getComplaint();
				JPushMessage.JPushPay = bean.getPayment() == 1 ? true : false;
				JPushMessage.JPushGuestHistory = bean.getGuest();
				skipRefresh = false;
			}
		});

	}

	@Override
	public void showUserInfo(LoginBean.UserInfoBean userInfoBean) {
		// font_size_position 0 to 5 picks AppTheme0 to AppTheme5; any other value leaves the theme
		// unchanged.
		switch (userInfoBean.getFont_size_position()) {
			case 0:
				ThemeManager.getInstance().setTheme(getActivity(), R.style.AppTheme0, false);
				break;
			case 1:
				ThemeManager.getInstance().setTheme(getActivity(), R.style.AppTheme1, false);
				break;
			case 2:
				ThemeManager.getInstance().setTheme(getActivity(), R.style.AppTheme2, false);
				break;
			case 3:
				ThemeManager.getInstance().setTheme(getActivity(), R.style.AppTheme3, false);
				break;
			case 4:
				ThemeManager.getInstance().setTheme(getActivity(), R.style.AppTheme4, false);
				break;
			case 5:
				ThemeManager.getInstance().setTheme(getActivity(), R.style.AppTheme5, false);
				break;
			default:

				break;
		}

		// Stores the profile with IS_LOGIN "0", and the user type is stored separately through
		// setCanToHome2.
		Map<String, Object> userInfo = new HashMap<>();
		userInfo.put("name", userInfoBean.getName());
		userInfo.put("account_name", userInfoBean.getAccount_name());
		userInfo.put("id", userInfoBean.getId());
		userInfo.put("avatar_image", userInfoBean.getAvatar_image());
		userInfo.put("sex", userInfoBean.getSex());
		userInfo.put("mobile_number", userInfoBean.getMobile_number());
		userInfo.put("open_door_type", userInfoBean.getOpen_door_type());
		userInfo.put("IS_LOGIN", "0");
		PreferenceManager.getInstance().saveUserData(getActivity(), userInfo);
		PreferenceManager.getInstance().setCanToHome2(getActivity(), userInfoBean.getUser_type());
	}

	@Override
	public void showError(String msg) {
	}

	@Override
	public void showMessages(MainMessageBean messages) {
		// Address-only mode: takes the name of the first selected community, or an empty string
		// when none is selected, updates the address if it differs, clears the flag and skips
		// everything else.
		if (addressPending) {
			String address = tvAddress.getText().toString();
			String addr = "";
			for (MainMessageBean.CommunityListBean o : messages.getCommunity_list()) {
				if (o.getSelected() == 1) {
					addr = o.getName();
					break;
				}
			}
			if (!address.equals(addr)) {
				tvAddress.setText(addr);
			}
			addressPending = false;
			return;
		}

		// Only a 1 sets the red packet flag. A later response without it does not clear the flag;
		// only showing the dialog does.
		if (messages.getIs_red_packet() == 1) {
			hasRedPacket = true;
		}
		refreshState = 3;
		HashMap map = new HashMap();
		presenter.loadRedPoint(map, false);
		announcementIds.clear();
		List<MainMessageBean.CommunityListBean> communityList = messages.getCommunity_list();
		ArrayList<String> list = new ArrayList<>();
		// Every selected entry overwrites the fields, so if several are marked selected, the last
		// one wins.
		for (MainMessageBean.CommunityListBean item : communityList) {
			if (item.getSelected() == 1) {
				villageName = item.getName();
				communityId = String.valueOf(item.getId());
				communityName = item.getName();
				roomId = String.valueOf(item.getRoom_id());
				list = item.getMobile_number();
				communityInfo = item.getName() + "-" + item.getAddress();
			}
		}
		// An empty id means no community was ever selected. The user is sent to VillageInActivity
		// and the host activity is finished.
		if (TextUtils.isEmpty(communityId)) {
			openActivity(VillageInActivity.class);
			mProgressBar.stop();
			getActivity().finish();
			return;
		}

		List<MainMessageBean.BulletinsBean> bulletinsBeans = messages.getBulletins();
		final List<String> announcements = new ArrayList<>();
		for (MainMessageBean.BulletinsBean item : bulletinsBeans) {
			announcements.add(item.getName());
			announcementIds.add(item.getId());
		}
		// Two identical placeholders are added when there are no bulletins; announcementIds stays
		// empty, so toDetails ignores taps.
		if (announcements.size() <= 0) {
			announcements.add("暂无公告");
			announcements.add("暂无公告");
		}

		List<MainMessageBean.AdsBean> ads = messages.getAds();
		List<String> bannerImages = new ArrayList<>();
		for (MainMessageBean.AdsBean item : ads) {
			bannerImages.add(item.getUrl());
		}

		setBannerImages(bannerImages);
		loadingDialog.cancelLoading();
		EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode276));
		// mobileNumbers must be assigned before applyMainConfig, which posts it with
		// resultCode283.
		mobileNumbers = list;
		applyMainConfig(messages);
		// Sets the announcement list once the main queue is idle. Returning false removes the
		// handler after that single run.
		Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
			@Override
			public boolean queueIdle() {
				mVerticalScrollTextView.setTextList(announcements);
				return false;
			}
		});
	}

	private void applyMainConfig(MainMessageBean response) {
		// Copies the module flags and key flag, stores the weather-key flag, registers push tags,
		// and saves the guest-module flag as a string under Constants.isOpenGuestModule.
		clearPendingState();
		chargeModuleOpen = response.getIs_open_charge_module();
		guestModuleOpen = response.getIs_open_guest_module();
		ConfigPrefs.putInt2(Constants.weatherKey, response.getIs_have_weather_key());
		EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode283, mobileNumbers));
		hasKey = response.getIs_have_key();
		setJPushTags(response.getPush());
		SPUtils.putAndApply(AppApplication.getAppContext(), Constants.isOpenGuestModule, response.getIs_open_guest_module() + "");
	}

	@Override
	public void showDoorKeys(DoorKeysBean rInfos) {
		refreshState = 4;
		doorKeys = rInfos;
		if (firstLoad) {
			firstLoad = false;
			showDoorAd(rInfos);
			HashMap map = new HashMap();
			map.put("app_id", "YOUR_APP_ID");
			presenter.loadDoorKeys(map, false);
		}
		resetDoorButton();
		saveDoorKeys(rInfos);
	}

	private void saveDoorKeys(final DoorKeysBean rInfos) {
		// Checks the field, which showDoorKeys has just set to rInfos. On Android 6.0 and up, the
		// keys are saved only when all four permissions, including CALL_PHONE, are granted. Below
		// that they are saved directly.
		if (doorKeys != null && doorKeys.getItems() != null && doorKeys.getItems().size() > 0) {
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				String[] permissions = new String[]{
						Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
						Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE};
				RxPermissions rxPermissions = new RxPermissions(getActivity());
				rxPermissions.request(permissions).subscribe(new Observer() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						resetDoorButton();
						if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							ToastUitl.showShort("请打开蓝牙、定位权限");
						} else {
							ToastUitl.showShort("请打开蓝牙权限");
						}
					}

					@Override
					public void onNext(Object o) {
						onPermissionResult((boolean) o);
					}

					void onPermissionResult(boolean granted) {
						if (granted) {
							try {
								PreferenceStore.saveDoorKey(AppApplication.getAppContext(), "door", rInfos);
								ActivityUtils.onDoorKeysSaved(getActivity());
							} catch (Exception e) {
								resetDoorButton();
								e.printStackTrace();
							}
						} else {
							resetDoorButton();
							ToastUitl.showShort("请打开蓝牙、定位权限");
						}
					}
				});
			} else {
				try {
					PreferenceStore.saveDoorKey(AppApplication.getAppContext(), "door", rInfos);
					ActivityUtils.onDoorKeysSaved(getActivity());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// An empty or missing item list clears both the field and the stored keys.
			try {
				doorKeys = null;
				PreferenceStore.saveDoorKey(AppApplication.getAppContext(), "door", (DoorKeysBean) null);
				ActivityUtils.onDoorKeysCleared(getActivity());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void showUpdate(final UpdateBean update) {
		refreshState = 5;
		EventBus.getDefault().post(new EventCenter<>(Constants.requestCode25, update));
		// The value is captured at call time. The identity filter drops false, so the dialog opens
		// only when it was true, one second later on the main thread.
		Observable.just(hasRedPacket).filter(new Func1() {
			@Override
			public Object call(Object o) {
				return o;
			}
		}).delay(1, TimeUnit.SECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Object o) {
				showRedPacketDialog((boolean) o);
			}

			void showRedPacketDialog(boolean isRedPacket) {
				hasRedPacket = false;
				redPacketDialog = new RedPacketViewImpl(getActivity());
				redPacketDialog.showDialog(getFragmentManager());
			}

		});
	}

	@Override
	public void showMessage(String msg) {
		ToastUitl.showShort(msg);
		loadingDialog.cancelLoading();
		if (refreshState < 3) {
			EventBus.getDefault().post(new EventCenter<>(Constants.requestCode26));
		} else {
			if (refreshState == 3 || doorState == 4) {
				showGetKeyState();
			}
			loadingDialog.cancelLoading();
			EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode276));
		}
	}

	private void showDoorAd(DoorKeysBean response) {
		// Passes the ad image and link from the door-keys response to AdvertisingManager for
		// prefetching.
		new AdvertisingManager(getActivity()).prefetchAdvertising(response.getAd().getImage_url(), response.getAd().getUrl());
	}

	@Override
	public void showResult(CommonResponse resultB) {

	}

	@Override
	public void showToast(String msg) {
		EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode345));
	}

	private void startEntranceAnimation() {
		// Fades the four tiles and the door row in over 1000 ms. Only the door row's listener
		// re-enables the views and reveals the announcements, address, banner, weather and badges,
		// so those appear when that fade ends.
		if (firstLoad) {
			ObjectAnimator o = ObjectAnimator.ofFloat(llOne, "alpha", 0f, 1f);
			o.setDuration(1000);
			o.start();
			o = ObjectAnimator.ofFloat(llTwo, "alpha", 0f, 1f);
			o.setDuration(1000);
			o.start();
			o = ObjectAnimator.ofFloat(llThree, "alpha", 0f, 1f);
			o.setDuration(1000);
			o.start();
			o = ObjectAnimator.ofFloat(llFour, "alpha", 0f, 1f);
			o.setDuration(1000);
			o.start();
			o = ObjectAnimator.ofFloat(mll, "alpha", 0f, 1f);
			o.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					// Checking llOne skips the reveal when the views are gone before the animation
					// ends.
					if (llOne != null) {
						llOne.setEnabled(true);
						llTwo.setEnabled(true);
						llThree.setEnabled(true);
						llFour.setEnabled(true);
						mll.setEnabled(true);

						mVerticalScrollTextView.setEnabled(true);
						mVerticalScrollTextView.setVisibility(View.VISIBLE);
						tvAddress.setEnabled(true);
						tvAddress.setText(villageName);
						banner.setVisibility(View.VISIBLE);
						flWeather.setVisibility(View.VISIBLE);

						mPoint.setVisibility(JPushMessage.getCount() ? View.VISIBLE : View.GONE);
						mPoints.setVisibility(JPushMessage.JPushPay ? View.VISIBLE : View.GONE);
						mGuestPoint.setVisibility(JPushMessage.JPushGuestHistory.size() <= 0 ? View.GONE : View.VISIBLE);
					}
				}

				@Override
				public void onAnimationCancel(Animator animator) {

				}

				@Override
				public void onAnimationRepeat(Animator animator) {

				}
			});
			o.start();
		}
	}

	private void hideEntranceViews() {
		// Triggered by resultCode324. It hides and disables the same five views that
		// startEntranceAnimation later fades in and re-enables on resultCode325.
		llOne.setAlpha(0);
		llTwo.setAlpha(0);
		llThree.setAlpha(0);
		llFour.setAlpha(0);
		mll.setAlpha(0);

		llOne.setEnabled(false);
		llTwo.setEnabled(false);
		llThree.setEnabled(false);
		llFour.setEnabled(false);
		mll.setEnabled(false);
	}

	private void showWeather(WeatherNowBean bean) {
		// A null bean leaves the views unchanged. Otherwise it shows the temperature and the
		// condition with city, swaps the location row for the weather row, and sets an icon only
		// when the mapper returns a value other than -1.
		if (bean != null) {
			tvWeather.setText(bean.getData().getTmp() + "℃");
			String cond_txt = bean.getData().getCond_txt();
			String cond_code = bean.getData().getCond_code();
			llWeather.setVisibility(View.VISIBLE);
			llLocation.setVisibility(View.GONE);
			tvWeatherCity.setText(cond_txt + " " + bean.getData().getCityName());

			int iconRes = WeatherIconMapper.getWeatherIcon(cond_code, true);
			if (iconRes != -1) {
				ivWeather.setImageResource(iconRes);
			}
		}
	}

	@Override
	public void onDestroyView() {
		// The red packet dialog is dismissed before the superclass tears down the view. The scroll
		// text and the loading dialog are stopped afterwards.
		if (redPacketDialog != null) {
			redPacketDialog.dismissDialog();
			redPacketDialog = null;
		}
		super.onDestroyView();
		if (mVerticalScrollTextView != null) {
			mVerticalScrollTextView.destory();
		}
		if (loadingDialog != null) {
			loadingDialog.cancelLoading();
		}
	}

	@Override
	public void onDestroy() {
		// initView, which builds the pool, runs once per fragment, so the pool lives as long as
		// the fragment, not its view.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		super.onDestroy();
	}

	private void clearPendingState() {
	}

	/**
	 * Set from the city in a resultCode317 event. It gates toWeatherDetails and picks the interim
	 * text in getLocation.
	 */
	private String weatherCity;

	@Override
	protected void handleEvent(final EventCenter eventCenter) {
		super.handleEvent(eventCenter);
		// A newly picked village always updates the address, but messages are reloaded only when
		// its room id differs from roomId.
		if (eventCenter.getEventCode() == Constants.requestCode19) {
			refreshState = 1;
			skipRefresh = false;
			MyVillageListBean.ItemsBean bean = (MyVillageListBean.ItemsBean) eventCenter.getData();
			tvAddress.setText(bean.getName());
			if (!roomId.equals(String.valueOf(bean.getRoom_id()))) {
				communityInfo = bean.getName() + "-" + bean.getAddress();
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog();
				}
				loadingDialog.showLoading(getActivity(), false);
				presenter.loadMessages(new HashMap<String, String>(), false);
			}
		} else if (eventCenter.getEventCode() == Constants.requestCode27) {
			refreshState = 1;
			presenter.loadMessages(new HashMap<String, String>(), false);
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode303) {
			final HashMap result = (HashMap) eventCenter.getData();
			ThreadUtils.runOnMain(new Runnable() {
				@Override
				public void run() {
					handleOpenResult(result);
				}
			});
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode304) {
			ToastUitl.showShort("门禁信号弱，请重试！");

			ThreadUtils.runOnMain(new Runnable() {
				@Override
				public void run() {
					resetDoorButton();
				}
			});
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode278) {
			refreshState = 1;
			presenter.loadMessages(new HashMap<String, String>(), true);
		} else if (eventCenter.getEventCode() == Constants.unlockCode) {
			mDoorState.setText(getOpenDoorStyleText());
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode309) {
			int id = (int) eventCenter.getData();
			HashMap map = new HashMap();
			map.put("id", id + "");
			presenter.checkUpdate(map, false);
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode317) {
			WeatherNowBean bean = (WeatherNowBean) eventCenter.getData();
			weatherCity = bean.getData().getCityName();
			showWeather(bean);
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode257) {
			mPoint.setVisibility(JPushMessage.getCount() ? View.VISIBLE : View.GONE);
			if (guestDialog != null) {
				guestDialog.refreshBadges();
			}
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode258) {
			skipRefresh = true;
			presenter.loadMessages(new HashMap<String, String>(), false);
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode297) {
			mGuestPoint.setVisibility(JPushMessage.JPushGuestHistory.size() <= 0 ? View.GONE : View.VISIBLE);
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode299) {
			mGuestPoint.setVisibility(JPushMessage.JPushGuestHistory.size() <= 0 ? View.GONE : View.VISIBLE);
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode322) {
			llWeather.setVisibility(View.GONE);
			llLocation.setVisibility(View.VISIBLE);
			tvLocation.setText("定位失败，点击重新获取");
			llLocation.setEnabled(true);
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode324) {
			hideEntranceViews();
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode325) {
			startEntranceAnimation();
		} else if (eventCenter.getEventCode() == MessageCodes.resultCode328) {
			llWeather.setVisibility(View.GONE);
			llLocation.setVisibility(View.VISIBLE);
			tvLocation.setText("数据加载失败");
			llLocation.setEnabled(true);
		}
	}

	/**
	 * Picks the key with the strongest reported signal among the scanned devices and hands it to
	 * b_2.a with itself as listener. The outcome comes back through a(int, Bundle).
	 */
	class DoorScanCallback extends e_2 implements com.intelligoo.sdk.c_2.a_2 {

		/**
		 * 上下文
		 */
		private Context appContext;
		/**
		 * Set when a scan result arrives and read in the result callback to build the success map.
		 */
		private DoorKeysBean.ItemsBean selectedKey;
		private List<DoorKeysBean.ItemsBean> keyList;

		public DoorScanCallback(Context ctx, List<DoorKeysBean.ItemsBean> list) {
			// Keeps only the application context.
			appContext = ctx.getApplicationContext();
			keyList = list;
		}

		@Override
		public void a(ArrayList<String> macList, ArrayList<Integer> rssiList) {
			// An empty key list is reported as a weak signal.
			if (keyList == null || keyList.size() == 0) {
				LogUtils.loge("无钥匙");
				onDoorSignalWeak();
			}
			if (macList != null && macList.size() != 0 && rssiList != null && rssiList.size() != 0) {
				List<DoorKeysBean.ItemsBean> matchedKeys = new ArrayList<>();
				// The mac and rssi lists are paired by index. Each key whose dev_sn equals a
				// scanned entry takes that entry's rssi and is added to the candidates.
				for (int i = 0; i < macList.size(); i++) {
					String mac = macList.get(i);
					for (DoorKeysBean.ItemsBean rInfos : keyList) {
						if (mac.equals(rInfos.getDev_sn())) {
							rInfos.setRssi(rssiList.get(i));
							matchedKeys.add(rInfos);
						}
					}
				}

				if (matchedKeys.size() == 0) {
					onDoorSignalWeak();
					LogUtils.loge("开门失败，没有与设备匹配的钥匙");
					return;
				}
				// 选出信号最强的钥匙
				selectedKey = matchedKeys.get(0);
				// Example: candidates reporting -70, -55 and -80 end with -55 as max, because only
				// a strictly greater value replaces the current one. On a tie, the earlier key is
				// kept.
				int max = matchedKeys.get(0).getRssi();
				if (matchedKeys.size() > 1) {
					for (int i = 1; i < matchedKeys.size(); i++) {
						DoorKeysBean.ItemsBean rInfos = matchedKeys.get(i);
						if (rInfos.getRssi() > max) {
							max = rInfos.getRssi();
							selectedKey = rInfos;
						}
					}
				}

				com.intelligoo.sdk.b_2 key = new com.intelligoo.sdk.b_2();
				key.a = selectedKey.getDev_sn();
				key.b = selectedKey.getDev_mac();
				key.c = selectedKey.getDev_type();
				key.j_3 = selectedKey.getEkey();
				com.intelligoo.sdk.b_2.a(appContext, key, this);
			} else {
				LogUtils.loge("未扫描到设备");
				onDoorSignalWeak();
			}

		}

		@Override
		public void a(String mac, int rssi) {

		}

		@Override
		public void a(int result, Bundle extras) {
			// Only result 0 builds the success map from selectedKey and hands it to
			// handleOpenResult on the main thread. Result 48 and every other value differ only in
			// the log text, and all of them end as a weak signal.
			if (result == 0) {
				final HashMap resultData = new HashMap();
				resultData.put("result", result);
				resultData.put("style", 2);
				resultData.put("keyId", selectedKey.getId() + "");
				resultData.put("lockName", selectedKey.getLock_name());
				ThreadUtils.runOnMain(new Runnable() {
					@Override
					public void run() {
						handleOpenResult(resultData);
					}
				});
			} else if (result == 48) {
				LogUtils.loge("通信超时，请靠近设备后重试");
			} else {
				LogUtils.loge("开门失败");
			}
			if (result != 0) {
				ThreadUtils.runOnMain(new Runnable() {
					@Override
					public void run() {
						onDoorSignalWeak();
					}
				});
			}
		}

	}
}
