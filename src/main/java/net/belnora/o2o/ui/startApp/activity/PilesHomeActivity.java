/*
 * Runs the charging-station home screen. Each onStart shows a loading dialog and asks the
 * presenter for the user type. showUserType or showError then loads the in-progress charge
 * records, checks for an app update, or just stops loading and starts the banner. showChargeState
 * keeps only status 0 records in chargeList, which it shares with ChargingAdapter, refreshes
 * contact numbers and links, and hands the record ids to a background ChargeCacheSyncTask that
 * prunes stored charge data. EventBus events drive the update download and install flow,
 * navigation, phone calls and the finish-charge sequence, and the one-shot intent flags are
 * cleared once consumed.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cymevik.android.userguide.userGuide.UserGuideManager;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.APPUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.baselibrary.thread.ExecutorManager;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.CurrentUserType;
import net.belnora.o2o.bean.MyChargeStateBean;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.countdown.ChargeCountdownHelper;
import net.belnora.o2o.ui.piles.activity.CaptureActivity;
import net.belnora.o2o.ui.piles.activity.ChargePayHistoryActivity;
import net.belnora.o2o.ui.piles.activity.ChargeRecordListActivity;
import net.belnora.o2o.ui.piles.activity.QRcodeInputActivity;
import net.belnora.o2o.ui.piles.helper.ObjectCache;
import net.belnora.o2o.ui.piles.dialog.ChargeLessThanTenMinDialog;
import net.belnora.o2o.ui.piles.dialog.ChooseCustomerServiceDialog;
import net.belnora.o2o.ui.piles.dialog.ConfirmFinishChargeDialog;
import net.belnora.o2o.ui.piles.dialog.SwitchAccountDialog;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.ui.redpacket.view.RedPacketViewImpl;
import net.belnora.o2o.ui.startApp.adapter.ChargingAdapter;
import net.belnora.o2o.ui.startApp.contract.UserStateContract;
import net.belnora.o2o.ui.startApp.presenter.MainPresenter;
import net.belnora.o2o.ui.startApp.remote.AccountApiImpl;
import net.belnora.o2o.ui.startApp.view.StrongerBanner;
import net.belnora.o2o.ui.villagein.activity.VillageInActivity;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.helper.PhoneCallHelper;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.data.GuideCallback;
import net.belnora.o2o.data.GuideHelper;
import net.belnora.o2o.helper.install.ActivityResultHandler;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.view.fileload.DownLoadService;
import net.belnora.o2o.view.fileload.UpdateDialog;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 充电桩首页
 */
public class PilesHomeActivity extends BaseActivity<MainPresenter, AccountApiImpl> implements UserStateContract.UserStateView {

    /**
     * Set from showChargeState only when the response value is non-empty, so an earlier number
     * survives a later empty one; both numbers go to ChooseCustomerServiceDialog.
     */
    String financeTel;
    String serviceTel;
    /**
     * Read from the preference in initViewAndEvent with a default of 1; 0 hides the back button,
     * and showUserType turns 0 into 110 for users with a community so back() opens NewMainActivity
     * first.
     */
    private int entrySource;
    /**
     * The same list instance is handed to ChargingAdapter, so it is changed in place (clear, add,
     * remove) and never replaced; it holds only records whose status is 0.
     */
    private List<MyChargeStateBean.DataBean> chargeList;
    private ChargingAdapter chargingAdapter;
    /**
     * Wraps the root layout for pull-to-refresh; a refresh reloads the charge states and
     * showChargeState stops the spinner.
     */
    private SwipeRefreshHelper statusLayout;
    private String safeChargeLink;
    /**
     * Recreated on every onStart; most presenter callbacks dismiss it, so they rely on onStart
     * having run first.
     */
    private Dialog loadingDialog;
    /**
     * One-shot flag from the intent extra: when true, the next showUserType loads the charge list
     * and clears it.
     */
    private boolean shouldFetchChargeState;
    /**
     * One-shot flag from the intent: the red packet dialog is shown at most once, and only when
     * the server also flags it.
     */
    private boolean showRedPacket;
    private ConfirmFinishChargeDialog finishDialog;
    /**
     * Runs the countdown on a row's finish view after a non-zero payment type charge is finished.
     */
    private ChargeCountdownHelper finishTip;
    //待结束充电的记录id
    private int chargeId;
    /**
     * While true, the next finished load triggers an update check instead of dismissing the
     * loading dialog; requestChargeByAppId clears it so the check runs once per launch.
     */
    private boolean launchedFromAppStart;
    /**
     * Guards startBanner, which many callbacks call, so auto-play is restarted only once per
     * activity instance.
     */
    private boolean bannerStarted;
    private RedPacketViewImpl redPacketDialog;
    /**
     * Filled from each charge state response and opened when event 372 arrives.
     */
    private String timeShortUrl;

    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.banner)
    StrongerBanner mBanner;
    @BindView(R.id.title_right_tv)
    TextView tvRight;
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.rv_list)
    RecyclerView rvCharging;

    @BindView(R.id.iv_charge)
    ImageView imgvCharge;
    @BindView(R.id.ll_input_num)
    LinearLayout llInputNum;
    @BindView(R.id.imgv_input_num)
    ImageView imgvInputNum;
    @BindView(R.id.iv_earn_money)
    ImageView mIvEarnMoney;
    private ConditionalGuide guideHelper;
    /**
     * Keeps showGuide from building a second guide; the guide's onShow callback sets it back to
     * false.
     */
    private boolean guideShown;
    UpdateDialog updateDialog;
    /**
     * Set by the requestCode29 event when the download finishes; checked for existence before the
     * install event is posted.
     */
    File apkFile;
    private ActivityResultHandler apkInstaller;
    //更新类型   0：可选更新  1：强制更新
    private int autoUpdateType;
    //选中的充电记录位置
    private int selectedPosition;
    /**
     * Payment type of the selected record: 0 removes the row when finishing succeeds, other values
     * start a countdown on the row instead.
     */
    private int paymentType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_piles_home;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        // entrySource is 110 only when showUserType upgraded a stored 0 for a user with a
        // community; then the main screen is opened before this one finishes.
        if (entrySource == 110) {
            startActivity(NewMainActivity.class);
        }
        finish();
    }

    @OnClick(R.id.iv_custom_service_call)
    public void onCustomServiceCallClick() {
        // The dialog is built only in the granted callback; the earn-money icon's current
        // visibility, set by showChargeState from getIsUsedCharge, decides whether the dialog
        // offers that menu.
        requestCallPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                boolean showEarnMoneyMenu = mIvEarnMoney.getVisibility() == View.VISIBLE;
                ChooseCustomerServiceDialog.newInstance(serviceTel, financeTel, showEarnMoneyMenu)
                        .showAllowingStateLoss(getSupportFragmentManager(), null);
            }

            @Override
            public void onPermissionDenied() {
                ToastUitl.showShort("请打开权限，以便功能正常使用");
            }
        });
    }


    private void startBanner() {
        // Without this guard every load callback would restart auto-play; the interval passed is
        // 5000 ms.
        if (!bannerStarted) {
            bannerStarted = true;
            mBanner.isAutoPlay(true);
            mBanner.restartAutoPlay(5000);
        }
    }

    /**
     * The images are drawable resource ids, and the loader below casts each path back to int, so
     * only Integer entries may be added to resList.
     */
    private void setupBanner() {
        List<Integer> resList = new ArrayList<Integer>();
        resList.add(R.drawable.charging_station_bg2);
        resList.add(R.drawable.charging_station_bg);

        //banner
        mBanner.setBannerStyle(1)
                .setImages(resList)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setImageResource((int) path);
                    }
                })
                .start();
    }


    @OnClick(R.id.tv_safe_charge_understanding)
    public void onSafeChargeUnderstandingClicked() {
        Navigator.goToWebview(this, safeChargeLink);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getIntent return the new extras, so the flags re-read below
        // apply to the next user-type callback; showRedPacket is not re-read here.
        setIntent(intent);
        shouldFetchChargeState = getIntent().getBooleanExtra("isGetChargeStateList", false);
        launchedFromAppStart = getIntent().getBooleanExtra("isAppStart", false);
    }

    //统计充电站首页打开
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onEvent(this, "dzsh_charging_firstpageshow", "示例应用-充电站-充电站首页");
    }

    @OnClick(R.id.title_right_tv)
    public void skipToMyVillage() {
        startActivity(VillageInActivity.class);
    }

    @OnClick(R.id.iv_charge)
    public void skipToCharge() {
        try {
            // From API 23 camera and storage need runtime permission through RxPermissions; on
            // older versions they are granted at install and the scanner opens directly.
            if (Build.VERSION.SDK_INT >= 23) {
                new RxPermissions(PilesHomeActivity.this)
                        .request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            // Not part of Subscriber; onNext forwards the single combined result
                            // here, which is true only when both permissions are granted.
                            public void onPermissionResult(Boolean granted) {
                                if (granted) {
                                    StatService.onEvent(PilesHomeActivity.this, "dzsh_chargingstation_scan", "示例应用-充电站-扫码充电");
                                    startActivity(CaptureActivity.class);
                                } else {
                                    ToastUitl.showShort("请打开相机、存储权限");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUitl.showShort("请打开相机、存储权限");
                            }

                            @Override
                            public void onNext(Boolean granted) {
                                onPermissionResult(granted);
                            }
                        });
            } else {
                StatService.onEvent(PilesHomeActivity.this, "dzsh_chargingstation_scan", "示例应用-充电站-扫码充电");
                startActivity(CaptureActivity.class);
            }
        } catch (Exception e) {
            // Any exception thrown while requesting permissions ends in the same permission toast.
            ToastUitl.showShort("请打开相机、存储权限");
        }
    }


    @OnClick(R.id.iv_earn_money)
    public void onEarnMoneyClicked() {
        // showResult and showFinanceError both open the same finance introduction page, so the
        // user lands there on success or failure.
        mPresenter.requestFinanceInfo(new HashMap<String, String>());
    }

    //输入编号页面 统计
    @OnClick(R.id.ll_input_num)
    public void skipToInputNum() {
        startActivity(QRcodeInputActivity.class);
        StatService.onEvent(this, "dzsh_chargingstation_inputnum", "示例应用-充电站-输入编号");
    }

    @OnClick(R.id.tv_my_charge)
    public void skipToMyCharge() {
        Navigator.goToMyPiles(this, 2);
    }


    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("充电站");
        tvRight.setText("我的小区");
        // The stored value is rewritten with the user type in showUserType, so the next launch
        // starts from the last known type.
        entrySource = PreferenceManager.getInstance().getCanToHome(this, 1);
        shouldFetchChargeState = getIntent().getBooleanExtra("isGetChargeStateList", false);
        showRedPacket = getIntent().getBooleanExtra("isShowRedPacket", false);
        launchedFromAppStart = getIntent().getBooleanExtra("isAppStart", false);

        if (entrySource == 0) {
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
        rvCharging.setLayoutManager(new LinearLayoutManager(this));
        setupBanner();

        // The list is created before the adapter so both refer to the same instance.
        chargeList = new ArrayList<>();
        chargingAdapter = new ChargingAdapter(this, chargeList);
        setupItemClick();
        statusLayout = new SwipeRefreshHelper(mLlRoot);
        statusLayout.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadChargeStates();
            }
        });
        // Clears the two singletons each time this screen's views are set up, so state from an
        // earlier charging flow is not reused.
        PilesState.getInstance().clearInstance();
        ObjectCache.getInstance().clear();
    }


    private void setupItemClick() {
        // Also re-attaches the adapter, which is why it is called again after rows are cleared or
        // removed.
        rvCharging.setAdapter(chargingAdapter);
        chargingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Payment type 1 opens the one-time charge state page; any other type opens the
                // regular page with an extra argument of 2; both pass the record id.
                if (chargeList.get(position).getPayment_type() == 1) {
                    ChargeNavigator.openChargeStateOnce(PilesHomeActivity.this, 2, chargeList.get(position).getId());
                } else {
                    ChargeNavigator.openChargeState(PilesHomeActivity.this, 2, 2, chargeList.get(position).getId());
                }
            }
        });
    }


    private void loadChargeStates() {
        // Sends no parameters; the response is handled in showChargeState.
        mPresenter.loadChargeState(new HashMap<String, String>(), false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog left over from an earlier onStart is dismissed before a new one replaces the
        // field, so only one is ever showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog().create(PilesHomeActivity.this);
        loadingDialog.show();
        //先请求用户类型
        mPresenter.loadUserType(new HashMap<String, String>(), false);
    }

    private void releaseGuide() {
        // Dismissing and nulling the guide lets showGuide build a fresh one; the guide manager
        // singleton is released as well.
        if (guideHelper != null) {
            guideHelper.dismiss();
            guideHelper = null;
        }
        UserGuideManager.getInstance().release();
    }

    @Override
    protected void onStop() {
        releaseGuide();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Shuts down the executor that runs ChargeCacheSyncTask.
        ExecutorManager.getInstance().shutdown();
        //取消红包Dialog
        if (redPacketDialog != null) {
            redPacketDialog.dismissDialog();
            redPacketDialog = null;
        }
        super.onDestroy();
    }

    private void requestChargeByAppId() {
        // Runs only once per launch: the update check sends app_id, its answer arrives in
        // showUpdate, and the flag is cleared.
        if (launchedFromAppStart) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("app_id", "YOUR_APP_ID");
            mPresenter.checkUpdate(params, true);
            launchedFromAppStart = false;
        }
    }


    @Override
    public void showUserType(CurrentUserType userType) {
        if (userType.getUser_type() == 0) { //若userType为0则用户没有小区
            ivBack.setVisibility(View.GONE);
        } else {
            if (entrySource == 0) {
                // Only a stored 0 is changed to 110; other entry sources are kept.
                entrySource = 110;
            }
            // Records that the user has joined a community; the community-join event writes the
            // same flag.
            SPUtils.putAndApply(AppApplication.getAppContext(), "is_join_community", 1);
            ivBack.setVisibility(View.VISIBLE);
        }
        // Loading charges has priority; the update check is deferred to showChargeState. Example:
        // with both isGetChargeStateList and isAppStart true, this loads charges, showChargeState
        // calls requestChargeByAppId, and showUpdate finally dismisses loading and starts the
        // banner.
        if (shouldFetchChargeState) {
            loadChargeStates();
            shouldFetchChargeState = false;
        } else {
            //从启动页进入时检查版本更新
            if (launchedFromAppStart) {
                requestChargeByAppId();
                launchedFromAppStart = false;
            } else {
                startBanner();
                loadingDialog.dismiss();
            }
        }

        // Persisting the user type makes the next initViewAndEvent read it as entrySource, so type
        // 0 hides the back button.
        PreferenceManager.getInstance().setCanToHome(this, userType.getUser_type());
    }

    @Override
    public void showError(String errorMsg) {
        //请求用户类型失败也继续请求充电条目
        if (shouldFetchChargeState) {
            // A failed user-type request still follows the same order as showUserType: charges
            // first, then the update check, otherwise the error toast.
            loadChargeStates();
        } else {
            //从启动页进入时检查版本更新
            if (launchedFromAppStart) {
                requestChargeByAppId();
            } else {
                loadingDialog.dismiss();
                ToastUitl.showShort(errorMsg);
                startBanner();
            }
        }
    }


    @Override
    public void showChargeState(MyChargeStateBean response) {
        // The refresh spinner stops whatever the outcome.
        statusLayout.stopRefreshing();
        //加载充电条目失败
        if (response == null) {
            rvCharging.setVisibility(View.GONE);
            if (launchedFromAppStart) {
                requestChargeByAppId();
            } else {
                loadingDialog.dismiss();
                startBanner();
            }
            // The guide is offered even when loading the records failed.
            showGuide();

        } else {
            // Needs both the isShowRedPacket intent extra and a server flag of 1, and fires once.
            if (showRedPacket && response.getIs_red_packet() == 1) {
                redPacketDialog = new RedPacketViewImpl(PilesHomeActivity.this);
                redPacketDialog.showDialog(getSupportFragmentManager());
                showRedPacket = false;
            }

            // Values other than 0 and 1 leave the earn-money icon as it was.
            if (response.getIsUsedCharge() == 0) {
                mIvEarnMoney.setVisibility(View.GONE);
            } else if (response.getIsUsedCharge() == 1) {
                mIvEarnMoney.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(response.getServiceTel())) {
                serviceTel = response.getServiceTel();
            }
            if (!TextUtils.isEmpty(response.getFinanceTel())) {
                financeTel = response.getFinanceTel();
            }
            // Unlike the phone numbers, these two are overwritten even with empty values.
            safeChargeLink = response.getLink();
            timeShortUrl = response.getTimeShortUrl();
            if (response.getHasRefundNotify() == 1) {
                // Uses the framework fragment manager, not the support one used by the other
                // dialogs.
                ChargeLessThanTenMinDialog.newInstance(response.getIconUrl(), response.getNotifyTip()).show(getFragmentManager(), null);
            }
            if (response.getData() == null || response.getData().size() == 0) {
                //无充电状态
                rvCharging.setVisibility(View.GONE);
                if (launchedFromAppStart) {
                    requestChargeByAppId();
                } else {
                    loadingDialog.dismiss();
                    startBanner();
                }
                showGuide();
                // Passing null leaves the task's id set empty, so it clears all stored charge
                // data.
                ExecutorManager.getInstance().execute(new ChargeCacheSyncTask(null, PilesHomeActivity.this));
            } else {
                // Old rows are dropped and the adapter re-attached before the new records are
                // added.
                if (chargeList.size() > 0) {
                    chargeList.clear();
                    setupItemClick();
                }
                // Only status 0 records are kept; for example, data with statuses 0, 1, 0 yields
                // two rows.
                for (MyChargeStateBean.DataBean item : response.getData()) {
                    if (item.getStatus() == 0) {
                        chargeList.add(item);
                    }
                }
                // The task copies the ids in its constructor on this thread, so later changes to
                // chargeList do not affect the running task.
                ExecutorManager.getInstance().execute(new ChargeCacheSyncTask(chargeList, PilesHomeActivity.this));
                if (chargeList.size() == 0) {
                    rvCharging.setVisibility(View.GONE);
                } else {
                    rvCharging.setVisibility(View.VISIBLE);
                    chargingAdapter.notifyDataSetChanged();
                }

                if (launchedFromAppStart) {
                    requestChargeByAppId();
                } else {
                    loadingDialog.dismiss();
                    startBanner();
                }
                showGuide();
            }
        }
    }

    private void showGuide() {
        if (!guideShown) {
            // The guide is anchored to the charge list and uses the key "pilesHOmeGuide", the same
            // key saved in the preference once the charge guides show.
            guideHelper = new ConditionalGuide(rvCharging, "pilesHOmeGuide");
            guideHelper.setCallback(new GuideCallback() {
                @Override
                public void onGuideShow() {
                    // Points the charge guides at the scan button and the input-number row; when
                    // they show, the outer guide is released and marked as shown.
                    GuideHelper.showChargeGuides(PilesHomeActivity.this, imgvCharge, llInputNum, new com.cymevik.android.userguide.userGuide.GuideCallback() {
                        @Override
                        public void onShow() {
                            guideShown = false;
                            releaseGuide();
                            PreferenceManager.getInstance().setGuideShown(getApplicationContext(), "pilesHOmeGuide", true);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                }
            });
            guideHelper.show();
            guideShown = true;
        }
    }

    @Override
    public void showMessage(String message) {
        // Treated as a failed load: the list is hidden, loading ends and the banner starts.
        loadingDialog.dismiss();
        ToastUitl.showShort(message);
        rvCharging.setVisibility(View.GONE);
        startBanner();
    }


    @Override
    public void showUpdate(UpdateBean response) {
        // Loading ends and the banner starts whether or not an update is offered.
        loadingDialog.dismiss();
        startBanner();
        if (response != null) {
            int localVersionCode = APPUtils.getVersionCode(this);
            try {
                // The server version must be an integer build code compared with the local version
                // code: local 41 with "42" shows the dialog, "41" does nothing, and "4.2" throws
                // and shows the failure toast.
                int buildCode = Integer.parseInt(response.getVersion());
                if (localVersionCode < buildCode) {
                    showUpdateDialog(response);
                }
            } catch (Exception e) {
                ToastUitl.showShort("版本信息获取失败，请联系管理员");
            }
        }
    }

    private void showUpdateDialog(UpdateBean bean) {
        // 0 shows a dialog with a cancel action and 1 a forced one; any other value builds the
        // dialog but never shows it.
        autoUpdateType = bean.getAuto_update();
        final Intent intent = new Intent(this, DownLoadService.class);
        // The download service receives the update URL through this extra; the same intent is
        // later used to stop it.
        intent.putExtra("url", bean.getUpdate_url());
        updateDialog = new UpdateDialog(this).builder();
        updateDialog.setCancleAndUpdataButton(false);
        updateDialog.setCancelable(false)
                .setShowMsg(bean.getVersion_desc())
                .setPositiveButton("立刻更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button text holds the state: "立刻更新" starts the download, and once
                        // requestCode29 arrives the text becomes "立即安装", which posts requestCode31
                        // so onEventComming installs the file.
                        if ("立刻更新".equals(updateDialog.getBtnText())) {
                            updateDialog.setCancleAndUpdataButton(true);
                            // An isRun value of 0 is taken as a download already running and only
                            // toasts; otherwise the progress bar is shown and the service started.
                            if (DownLoadService.isRun == 0) {
                                ToastUitl.showShort("正在下载，请稍后");
                            } else {
                                updateDialog.setPreProgressVisilible(View.VISIBLE);
                                startService(intent);
                            }
                        } else if ("立即安装".equals(updateDialog.getBtnText())) {
                            if (apkFile != null && apkFile.exists()) {
                                EventBus.getDefault().post(new EventCenter<File>(Constants.requestCode31, apkFile));
                            } else {
                                ToastUitl.showShort("文件不存在，请重新下载");
                            }
                        }
                    }
                });
        if (autoUpdateType == 0) {
            // Optional update: cancelling clears the progress, closes the dialog and stops the
            // download service.
            updateDialog.setCancle(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.clearPreProgress();
                    updateDialog.dismiss();
                    stopService(intent);
                }
            });
            updateDialog.show();
        } else if (autoUpdateType == 1) {
            updateDialog.setCancle(false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog.dismiss();
                    stopService(intent);
                }
            });
            updateDialog.show();
        }
    }

    @Override
    public void showToast(String str) {
        // The message is ignored; only the loading dialog and banner are handled.
        loadingDialog.dismiss();
        startBanner();
    }

    @Override
    public void showRefreshing() {
        statusLayout.startRefreshing();
    }


    @Override
    public void showResult(CommonResponse response) {
        // Opens the finance introduction page regardless of the response content.
        ChargeNavigator.openPilesIntroduction(this, "https://pm.charging.example/template/chargeDeviceFinance.html", 2);
    }

    @Override
    public void showFinanceError(String url) {
        ChargeNavigator.openPilesIntroduction(this, "https://pm.charging.example/template/chargeDeviceFinance.html", 2);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onEventComming(EventCenter eventCenter) {
        // After joining a community the user type is requested again, which reruns the
        // showUserType flow.
        if (eventCenter.getEventCode() == MessageCodes.resultCode274) {
            SPUtils.putAndApply(AppApplication.getAppContext(), "is_join_community", 1);
            mPresenter.loadUserType(new HashMap<String, String>(), false);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode346) {
            // A refresh from this event must not trigger the update check, so the launch flag is
            // cleared first.
            launchedFromAppStart = false;
            loadChargeStates();
        }
        // This chain is separate from the one above, so each event code is tested against both.
        if (eventCenter.getEventCode() == Constants.requestCode29) { //安装apk文件
            if (updateDialog != null) {
                // The file is stored only while an update dialog exists; the dialog switches to
                // its install state and hides the progress.
                apkFile = (File) eventCenter.getData();
                updateDialog.setCancleAndUpdataButton(false);
                updateDialog.setBtnText("立即安装");
                updateDialog.clearPreProgress();
                updateDialog.setPreProgressVisilible(View.GONE);
            }
        } else if (eventCenter.getEventCode() == Constants.requestCode28) { //更新进度
            if (updateDialog != null) {
                // Download progress arrives as a Long and is passed to the dialog.
                updateDialog.updateNotification((Long) eventCenter.getData());
            }
        } else if (eventCenter.getEventCode() == Constants.requestCode30) {
            // Download failure: an optional update closes the dialog, while a forced one is
            // dismissed and shown again so it stays up.
            updateDialog.clearPreProgress();
            updateDialog.setPreProgressVisilible(View.GONE);
            if (autoUpdateType == 0) {
                updateDialog.setCancleAndUpdataButton(false);
                updateDialog.dismiss();
            } else {
                updateDialog.setCancleAndUpdataButton(false);
                updateDialog.dismiss();
                updateDialog.show();
            }
            ToastUitl.showShort("更新失败，请重试");
        } else if (eventCenter.getEventCode() == Constants.requestCode31) {//安装apk
            // This local shadows the apkFile field and comes from the event posted by the install
            // button.
            File apkFile = (File) eventCenter.getData();
            // The handler is kept in a field rather than a local.
            apkInstaller = new ActivityResultHandler(apkFile);
            apkInstaller.install(this);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode364) {//充电缴费记录
            startActivity(ChargePayHistoryActivity.class);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode365) {//充电记录
            startActivity(ChargeRecordListActivity.class);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode372) {
            Navigator.goToWebview(this, timeShortUrl);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode284) {
            final String mobile = (String) eventCenter.getData();
            requestCallPermission(new PermissionHandler() {
                @Override
                public void onPermissionGranted() {
                    PhoneCallHelper.showPhoneDialog(getSupportFragmentManager(), mobile);
                }

                @Override
                public void onPermissionDenied() {
                    ToastUitl.showLong("请打开权限");
                }
            });
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode363) {
            // Finishes the record chosen by event 384; showSuccess and showWarning both dismiss
            // finishDialog.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("id", chargeId);
            mPresenter.logout(params, true);
        } else if (eventCenter.getEventCode() == 384) {
            // The event data is the row position; the record id and payment type are saved for the
            // finish request and its result.
            selectedPosition = (int) eventCenter.getData();
            MyChargeStateBean.DataBean item = chargeList.get(selectedPosition);
            chargeId = item.getId();
            paymentType = item.getPayment_type();
            // Records flagged 1 ask the user to switch to the account with the given mobile
            // instead of confirming the finish.
            if (item.getIs_user_record() == 1) {
                SwitchAccountDialog.newInstance(item.getIs_user_mobile()).showAllowingStateLoss(getSupportFragmentManager(), null);
            } else {
                finishDialog = ConfirmFinishChargeDialog.newInstance();
                finishDialog.show(getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void showSuccess(CommonResponse response) {
        // Payment type 0 removes the row and re-attaches the adapter; any other type keeps the row
        // and counts down on its finish view, keyed by the record id.
        finishDialog.dismiss();
        if (paymentType == 0) {
            chargeList.remove(selectedPosition);
            setupItemClick();
            chargingAdapter.notifyDataSetChanged();
        } else {
            TextView finishView = (TextView) rvCharging.getLayoutManager().findViewByPosition(selectedPosition).findViewById(R.id.tv_finish);
            finishTip = new ChargeCountdownHelper(this, false);
            finishTip.startCountdown(finishView, String.valueOf(chargeId));
        }
    }

    @Override
    public void showWarning(String msg) {
        finishDialog.dismiss();
        ToastUitl.showShort(msg);
    }


    /**
     * Static and holding only the application context, so it keeps no reference to the activity;
     * it compares locally stored charge data with the ids currently charging.
     */
    static class ChargeCacheSyncTask implements Runnable {
        /**
         * SparseIntArray.get returns 0 for a missing key, so absentValue 0 means "not in the
         * current list" and presentValue 1 marks a current id.
         */
        private final int presentValue = 1;
        private final int absentValue = 0;
        private SparseIntArray chargeIdFlags = new SparseIntArray();
        private Context appContext;

        public ChargeCacheSyncTask(List<MyChargeStateBean.DataBean> chargingList, Context context) {
            appContext = context.getApplicationContext();
            if (chargingList == null || chargingList.size() == 0) {
                return;
            }
            for (MyChargeStateBean.DataBean item : chargingList) {
                chargeIdFlags.put(item.getId(), presentValue);
            }
        }

        @Override
        public void run() {
            // Stored keys are parsed as integer record ids, so each key must be numeric.
            Map<String, String> map = PreferenceManager.getInstance().getAllChargeData(appContext);
            if (map != null && map.size() != 0) {
                // An empty id set means nothing is charging, so all stored data is cleared.
                if (chargeIdFlags.size() == 0) {
                    PreferenceManager.getInstance().clearChargeData(appContext);
                } else {
                    // Example: stored keys "5" and "9" with current ids {5} give an expired list
                    // of ["9"], which is passed to saveChargeList.
                    List<String> expiredChargeList = new ArrayList<String>();
                    for (String key : map.keySet()) {
                        if (chargeIdFlags.get(Integer.parseInt(key)) == absentValue) {
                            //不在当前充电列表中的，清除本地存储
                            expiredChargeList.add(key);
                        }
                    }
                    PreferenceManager.getInstance().saveChargeList(appContext, expiredChargeList);
                }
            }
        }
    }

}
