/*
 * Drives the profile screen: it fills the avatar, name, version, cache size and member-card row,
 * and routes each row tap to another screen or action. Changing the avatar is a chain of activity
 * results: gallery or camera, then crop, then a compressed copy is uploaded and its id is sent
 * through presenter.updateProfile. The update check goes from checkUpdate to showUpdate and
 * showUpdateDialog, which starts DownLoadService; download progress and completion come back as
 * events in handleEvent. The fields avatarUrl, capturePath, updateDialog and downloadedFile carry
 * state between these callbacks.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cwj.imageselect.view.ImageCropActivity;
import cwj.imageselect.view.ImageSelectorActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.APPUtils;
import net.belnora.baselibrary.commonutils.CustomUtil;
import net.belnora.baselibrary.commonutils.DeviceUtils;
import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.FileInfo;
import net.belnora.o2o.bean.OssUploadResult;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.GlobalStore;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.upload.ResultCallback;
import net.belnora.o2o.upload.UploadManager;
import net.belnora.o2o.ui.buestauthorized.activity.GuestAuthorizedActivity;
import net.belnora.o2o.ui.main.activity.AboutActivity;
import net.belnora.o2o.ui.main.activity.ChangeFontSizeActivity;
import net.belnora.o2o.ui.main.activity.MyInfoActivity;
import net.belnora.o2o.ui.main.activity.NewMessageActivity;
import net.belnora.o2o.ui.main.activity.OpenDoorActivity;
import net.belnora.o2o.ui.main.dialog.MyHeadDialog;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.startApp.contract.ProfileContract;
import net.belnora.o2o.ui.startApp.presenter.FileUploadPresenter;
import net.belnora.o2o.ui.startApp.remote.WalletApiImpl;
import net.belnora.o2o.utils.CacheUtils;
import net.belnora.o2o.utils.FileUtils;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.fileload.DownLoadService;
import net.belnora.o2o.view.fileload.UpdateDialog;
import net.belnora.o2o.view.imgDownload.DownFileUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @描述：我的模块
 */


public class MyFragment extends BaseFragment<FileUploadPresenter, WalletApiImpl> implements ProfileContract.ProfileView {

    @BindView(R.id.main_my_name)
    TextView mTvName;
    @BindView(R.id.main_my_head)
    ImageView mMainMyHead;
    @BindView(R.id.imageView2)
    ImageView headerBg;
    @BindView(R.id.tv_del)
    TextView mTvDel;


    @BindView(R.id.ll_my_del)
    RelativeLayout mLlMyDel;

    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.ll_my_version_update)
    RelativeLayout mLlMyVersionUpdate;

    /**
     * Latest avatar URL: read from SharedPreferences in initView, replaced when an upload result
     * arrives, then shown and saved again in hideLoading.
     */
    private String avatarUrl;
    /**
     * Path of the image to crop: set by openCamera to the new photo file or by the gallery result
     * to the picked image, then passed to ImageCropActivity as extraPath.
     */
    private String capturePath;
    /**
     * Created once in showHeadDialog and reused on later taps.
     */
    private MyHeadDialog headDialog;

    @BindView(R.id.ll_my_gender)
    RelativeLayout rlMyGender;

    @BindView(R.id.ll_open_the_door)
    RelativeLayout rlOpenDoor;
    /**
     * Copy of the stored open_door_type value, default 0, refreshed on every tap of the open-door
     * row.
     */
    private int openDoorType;
    /**
     * Request codes for the info and open-door screens; the avatar flow uses the literal codes 67
     * and 69 instead.
     */
    public static final int REQUEST_CODE_MY_INFO = 998;
    public static final int REQUEST_CODE_OPEN_DOOR = 999;

    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.rl_vip_card)
    RelativeLayout rlVipCard;

    private ConditionalGuide presenter2;

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Null until showUpdateDialog runs, so download events in handleEvent are ignored before then.
     */
    UpdateDialog updateDialog;
    @BindView(R.id.ll_my_message)
    RelativeLayout llMessage;

    @Override
    protected void handleEvent(EventCenter event) {
        // Dispatches on the event code, and the payload type depends on it: a File for 29, a Long
        // progress value for 28, a String name for 14; the remaining codes use no payload.
        if (event.getEventCode() == Constants.requestCode29) {
            //下载完毕后，结束dialog进度条
            if (updateDialog != null) {
                // Keeps the downloaded file for the install branch of the positive button;
                // changing the button text to 立即安装 is what switches that button from downloading
                // to installing.
                downloadedFile = (File) event.getData();
                updateDialog.setCancleAndUpdataButton(false);
                updateDialog.setBtnText("立即安装");
                updateDialog.clearPreProgress();
                updateDialog.setPreProgressVisilible(View.GONE);
            }

        } else if (event.getEventCode() == Constants.requestCode28) {
            //更新下载进度通知

            if (updateDialog != null) {
                updateDialog.updateNotification((Long) event.getData());
            }

        } else if (event.getEventCode() == Constants.requestCode14) {
            // An empty or null name leaves the current text in place.
            String name = (String) event.getData();
            if (!TextUtils.isEmpty(name)) {
                mTvName.setText(name);
            }
        } else if (event.getEventCode() == MessageCodes.resultCode335) {
            // 335 starts the gallery branch and 336 the camera branch of the avatar flow; both end
            // in crop request 69.
            openImageSelector();
        } else if (event.getEventCode() == MessageCodes.resultCode336) {
            onTakePhotoClick();
        }

        else if(event.getEventCode()==MessageCodes.resultCode375){
            // Shows the card entry directly, whatever the balance response said.
            rlVipCard.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_my_wallet, R.id.ll_my_key, R.id.ll_my_del, R.id.ll_my_version_update, R.id.ll_my_gender, R.id.ll_my_charge, R.id.main_my_head, R.id.ll_my_message, R.id.ll_open_the_door, R.id.ll_my_change_size, R.id.ll_my_about, R.id.rl_vip_card})
    public void onLayoutClick(View view) {

        // Each case handles one view id from the @OnClick list; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.ll_my_wallet:
                //我的钱包
                Navigator.goToMyWallet(getActivity(), 2, -2, Integer.MIN_VALUE, false);
                break;
            case R.id.rl_vip_card:
                //会员卡
                ChargeNavigator.openMembershipCardDetail(getActivity(), -2);
                break;
            case R.id.ll_my_charge:
                //我的电桩
                Navigator.goToMyPiles(getActivity(), 1);
                break;
            case R.id.main_my_head:
                onHeadClick();
                break;

            case R.id.ll_open_the_door:
                Intent intent = new Intent(getActivity(), OpenDoorActivity.class);
                // Read on each tap, so the latest stored value, default 0, is passed to the door
                // screen.
                openDoorType = (int) SPUtils.get(AppApplication.getAppContext(), "open_door_type", 0);
                intent.putExtra("open_door_type", openDoorType);

                startActivityForResult(intent, REQUEST_CODE_OPEN_DOOR);
                break;


            case R.id.ll_my_key:
                //我的钥匙
                Bundle bundle = new Bundle();
                openActivity(GuestAuthorizedActivity.class, bundle);
                break;
            case R.id.ll_my_gender:
                //我的信息
                Intent intent2 = new Intent(getActivity(), MyInfoActivity.class);
                startActivityForResult(intent2, REQUEST_CODE_MY_INFO);
                break;
            case R.id.ll_my_del:
                //清除缓存
                loadData();

                break;
            case R.id.ll_my_version_update:
                //检查更新
                HashMap<String, Object> map = new HashMap<>();
                map.put("app_id", "YOUR_APP_ID");
                presenter.checkUpdate(map, true);
                break;
            case R.id.ll_my_change_size:
                //字体大小
                openActivity(ChangeFontSizeActivity.class);
                break;
            case R.id.ll_my_message:
                openActivity(NewMessageActivity.class);
                //消息弹窗
                break;
            case R.id.ll_my_about:
                //关于我们
                openActivity(AboutActivity.class);
                break;
        }
    }

    /**
     * True when any one of the DeviceUtils model checks matches; initView uses it to decide
     * whether the message row is shown.
     */
    private boolean isSpecialRomDevice() {
        return DeviceUtils.isHM() || DeviceUtils.isMI() ||
                DeviceUtils.isHW6Plus() || DeviceUtils.isHWMate9() ||
                DeviceUtils.isHWMaiMang() || DeviceUtils.isOPPO() ||
                DeviceUtils.isSamSung4() || DeviceUtils.isSamSung5() ||
                DeviceUtils.isSamSung6() || DeviceUtils.isVivoX7() || DeviceUtils.isVivoX9() || DeviceUtils.isLeTv();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Sets the inherited pendingLoad flag before the base class builds the view.
        pendingLoad =true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void loadData() {
        // Shows a confirmation dialog only; the positive button dismisses it and starts
        // clearCache, the negative one just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否清除应用缓存数据");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearCache();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    public void clearCache() {
        final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showDialogForLoading(getActivity());
        // The deletions run on an io thread through subscribeOn, and the result string comes back
        // on the main thread, where views may be touched.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // imgtemp is also where onActivityResult writes compressed avatars, so those
                    // files are removed too.
                    DownFileUtils.deleteFile(new File(DownFileUtils.getImagesDir(getActivity(), "imgtemp")));
                    DownFileUtils.deleteFile(new File(DownFileUtils.getImagesDir(getActivity(), "downloadImages")));
                    DownFileUtils.deleteFile(new File(DownFileUtils.getImagesDir(getActivity(), "voiceCache")));
                    CacheUtils.deleteCacheFiles(getActivity());
                    subscriber.onNext("true");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the four deletions reports false; deletions already done
                    // stay done.
                    subscriber.onNext("false");

                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String result) {
                // The loading dialog is closed before either outcome is shown.
                loadingDialog.cancelDialogForLoading();
                if ("true".equals(result)) {
                    try {
                        // Recomputes the size after deletion; if that throws, the error is only
                        // logged and the success toast is skipped as well.
                        mTvDel.setText(CacheUtils.getCacheSize(getActivity()));
                        ToastUitl.showShort("清除成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUitl.showShort("清除失败");
                }
            }
        });
    }

    private void onHeadClick() {
        showHeadDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_new;
    }

    @Override
    public void initData() {
        presenter.setVM(this, model);

    }

    /**
     * 设置自己头像，自己名字
     */
    @Override
    protected void initView() {
        updateHeaderBackground();
        // Bytes to megabytes by two divisions by 1024, e.g. 268435456 becomes 256; used only for
        // the log line.
        long maxMemory = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        LogUtils.loge("示例应用==maxMemory==" + Long.toString(maxMemory));//系统分配的最大内存
        CustomUtil.setdrawableActivity(getActivity(), R.color.transparent);
        // An empty value means no stored avatar, and the image view keeps whatever it already
        // shows.
        avatarUrl = (String) SPUtils.get(AppApplication.getAppContext(), "avatar_image", "");
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().displayCircleImageView(getActivity(), avatarUrl, mMainMyHead);
        }
        String name = (String) SPUtils.get(AppApplication.getAppContext(), "name", "");
        if (!TextUtils.isEmpty(name)) {
            mTvName.setText(name);
        }

        String version = UiHelper.getVersionName(AppApplication.getAppContext());
        if (!TextUtils.isEmpty(version)) {
            mTvUpdate.setText(version);
        } else {
            // Fallback text used when the version name is empty.
            mTvUpdate.setText("6.1.33");
        }
        try {
            // A failure to read the cache size is only logged, and the row keeps its previous
            // text.
            mTvDel.setText(CacheUtils.getCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //消息弹窗只在部分机型上显示
        llMessage.setVisibility(isSpecialRomDevice() ? View.VISIBLE : View.GONE);

        // Skips the balance request when the card entry is already visible, for example after
        // event 375.
        if (rlVipCard.getVisibility() == View.GONE)
            presenter.loadWalletBalance(new HashMap<String, Object>(), true);
    }

    public void updateHeaderBackground() {
        // Only the value 1 selects the alternate background; any other value uses the default one.
        if (GlobalStore.getInstance().getIsGuoQin() == 1) {
            headerBg.setImageResource(R.drawable.my_bg_gq);

        } else {

            headerBg.setImageResource(R.drawable.my_bg);

        }
    }


    public void showHeadDialog() {
        // One dialog instance is kept; if it is still attached it is removed first, because
        // showing a DialogFragment that is already added throws IllegalStateException.
        if (headDialog == null) {
            headDialog = MyHeadDialog.newInstance();
        } else {
            if (headDialog.isAdded()) {
                getFragmentManager().beginTransaction().remove(headDialog).commitAllowingStateLoss();
            }
        }
        // Shown with an empty tag through the activity's support fragment manager.
        headDialog.show(getActivity().getSupportFragmentManager(), "");
    }


    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing happens and capturePath keeps its old
        // value.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = cwj.imageselect.utils.ImageFileUtils.createImageFile(AppApplication.getAppContext());
            // Saved before launch so onActivityResult can hand the same path to the crop screen;
            // EXTRA_OUTPUT makes the camera write the photo into this file.
            capturePath = photoFile.getAbsolutePath();
            Uri photoURI;
            String authority = getActivity().getPackageName() + ".provider";
            // From Android N a file URI passed to another app throws FileUriExposedException, so a
            // FileProvider content URI is used; its authority must match the provider declared for
            // this package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.getUriForFile(AppApplication.getAppContext(), authority, photoFile);
            } else {
                photoURI = Uri.fromFile(photoFile);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // Request codes form one avatar flow: REQUEST_IMAGE (gallery) and 67 (camera) both lead
            // to 69 (crop), whose result is compressed and uploaded.
            startActivityForResult(takePictureIntent, 67);
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the avatar flow stops silently at that step.
        if (resultCode == Activity.RESULT_OK) {
            //通过相机拍照回调
            if (requestCode == 67) {
                // Crops the photo the camera wrote; the cropped result returns as request 69.
                Intent intent = new Intent(getActivity(), ImageCropActivity.class);
                intent.putExtra("extraPath", capturePath);
                startActivityForResult(intent, 69);
            }
            //截图成功，上传并更新头像
            if (requestCode == 69) {
                // outputPath holds the cropped image, which is compressed into a new file rather
                // than uploaded as is.
                String crop_output_path = data.getStringExtra("outputPath");
                List<File> fileList = new ArrayList<>();
                // The current time in milliseconds names the file, so repeated crops do not
                // overwrite each other; FileInfo gets this name without extension and the suffix
                // separately.
                String compressFileName = String.valueOf(System.currentTimeMillis());
                String filePath = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "imgtemp") + compressFileName + ".jpg";
                FileUtils.compressImage(crop_output_path, filePath);
                fileList.add(new File(filePath));
                List<FileInfo> infoList = new ArrayList<>();
                FileInfo info = new FileInfo();
                info.setFilePath(filePath);
                info.setFileName(compressFileName);
                info.setSuffix("jpg");
                infoList.add(info);
                uploadAvatar(infoList);
            }
            //相册选图回调，取最后一张去截图
            if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
                // openImageSelector asks for at most one image; if the list is empty, capturePath
                // keeps its previous value.
                ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
                for (int i = 0; i < outputList.size(); i++) {
                    String path = outputList.get(i);
                    capturePath = path;
                }
                Intent intent = new Intent(getActivity(), ImageCropActivity.class);
                intent.putExtra("extraPath", capturePath);
                startActivityForResult(intent, 69);
            }
        }

    }


    /**
     * 上传头像文件
     */
    private void uploadAvatar(List<FileInfo> fileInfoList) {
        // Uploads the single compressed file; the callback turns the upload result into a profile
        // update.
        UploadManager manager = new UploadManager(getActivity(), fileInfoList);
        manager.setCallback(new ResultCallback<List<OssUploadResult>>() {
            @Override
            public void onSuccess(List<OssUploadResult> ossUploadResults) {
                // Exactly one result is expected for the one file; zero or several results give
                // the failure toast.
                if (ossUploadResults != null && ossUploadResults.size() == 1) {
                    avatarUrl = ossUploadResults.get(0).getUrl();
                    // avatarUrl is set before updateProfile because hideLoading later shows and
                    // stores this value; an empty URL skips the update without a toast.
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        HashMap<String, Object> params = new HashMap<>();
                        // The profile update carries the uploaded file's id as a string, not its
                        // URL.
                        params.put("file_id", String.valueOf(ossUploadResults.get(0).getId()));//头像资源管理id

                        presenter.updateProfile(params);
                    }
                } else {
                    ToastUitl.showShort("头像设置失败，请重新设置");
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
        manager.startUpload(getActivity());
    }


    /**
     * 打开相册
     */
    public void openImageSelector() {
        // An empty list of preselected photos; with one image at most, preview on and crop off,
        // cropping is done afterwards by the request 69 step.
        ArrayList<String> list = new ArrayList<>();
        Intent intent = new Intent(getActivity(), ImageSelectorActivity.class);
        intent.putExtra("MaxSelectNum", 1);
        intent.putExtra("SelectMode", 2);
        intent.putExtra("ShowCamera", false);
        intent.putExtra("EnablePreview", true);
        intent.putExtra("EnableCrop", false);
        intent.putExtra("SelectPhoto", (Serializable) list);
        startActivityForResult(intent, ImageSelectorActivity.REQUEST_IMAGE);
    }


    /**
     * 拍照
     */
    public void onTakePhotoClick() {
        openCamera();
    }

    @Override
    public void showError(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String loadingText) {

    }

    @Override
    public void stopLoading() {


    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showUpload(UploadBean uploadBean) {


        // Same rule as the upload callback: exactly one item and a non-empty URL lead to
        // updateProfile with that item's id.
        List<UploadBean.ItemsBean> items = uploadBean.getItems();
        if (items != null && items.size() == 1) {
            avatarUrl = items.get(0).getUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("file_id", String.valueOf(items.get(0).getId()));//头像资源管理id

                presenter.updateProfile(params);
            }
        } else {
            ToastUitl.showShort("头像设置失败，请重新设置");
        }

    }

    @Override
    public void hideLoading() {
        // Shows avatarUrl and stores it under avatar_image, the key initView reads, so the new
        // avatar is kept for the next start; it relies on avatarUrl having been set by an upload
        // result.
        ImageLoader.getInstance().displayCricleImage(getActivity(), avatarUrl, mMainMyHead);
        SPUtils.putAndApply(AppApplication.getAppContext(), "avatar_image", avatarUrl);

    }

    @Override
    public void showToast(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showUpdate(UpdateBean updateBean) {
        int versionCode = APPUtils.getVersionCode(getActivity());

        try {
            // Compares the installed version code with the server version parsed as an integer,
            // e.g. code 120 against "121" opens the dialog, while "120" gives the up-to-date
            // toast; a version that is not a number throws and shows the failure toast.
            if (versionCode < Integer.parseInt(updateBean.getVersion())) {
                showUpdateDialog(updateBean);
            } else {
                ToastUitl.showShort("当前版本已经是最新版本");
            }
        } catch (Exception e) {
            ToastUitl.showShort("版本信息获取失败，请联系管理员");
        }
    }

    /**
     * Set by event 29 when the download finishes; read by the install branch of the positive
     * button.
     */
    File downloadedFile;

    @Override
    public void showWalletBalance(WalletBalanceBean walletBalanceBean) {
        //用户有会员卡时显示会员卡入口
        int vip = walletBalanceBean.getUser_vip_exist();
        // Only 1 shows the card entry; every other value hides it.
        if (vip == 1) {
            rlVipCard.setVisibility(View.VISIBLE);
        } else {
            rlVipCard.setVisibility(View.GONE);
        }

    }

    @Override
    public void showDialog(String msg) {
        // Whatever the message, the card entry is hidden and msg itself is not shown.
        rlVipCard.setVisibility(View.GONE);
    }

    private void showUpdateDialog(UpdateBean updateBean) {
        // auto_update selects the dialog mode: 0 and 1 both show it with a cancel handler set
        // through setCancle, and any other value builds the dialog without showing it.
        final int auto_update = updateBean.getAuto_update();
        // The same intent starts DownLoadService with the update URL and stops it when the cancel
        // handler runs.
        final Intent intent = new Intent(getActivity(), DownLoadService.class);
        intent.putExtra("url", updateBean.getUpdate_url());
        updateDialog = new UpdateDialog(getActivity()).builder();
        //setCancleAndUpdataButton是用来控制yes/cancle button的隐藏显示
        updateDialog.setCancleAndUpdataButton(false);
        updateDialog.
                setCancelable(false).
                setShowMsg(updateBean.getVersion_desc()).
                setPositiveButton("立刻更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button text is the state: 立刻更新 starts the download, and 立即安装, set by
                        // event 29, installs.
                        if ("立刻更新".equals(updateDialog.getBtnText())) {
                            updateDialog.setCancleAndUpdataButton(true);
                            // When DownLoadService.isRun is 0, only a toast is shown and the
                            // service is not started again.
                            if (DownLoadService.isRun == 0) {
                                ToastUitl.showShort("正在下载，请稍后");
                            } else {
                                updateDialog.setPreProgressVisilible(View.VISIBLE);
                                getActivity().startService(intent);
                            }
                        } else if ("立即安装".equals(updateDialog.getBtnText())) {
                            if (downloadedFile != null && downloadedFile.exists()) {
                                // Installation is handed off by posting event 31 with the file;
                                // this fragment does not install it itself.
                                EventBus.getDefault().post(new EventCenter<File>(Constants.requestCode31, downloadedFile));
                            } else {
                                ToastUitl.showShort("文件不存在，请重新下载");
                            }
                        }
                    }
                });
        if (auto_update != -1 && auto_update == 0) {
            updateDialog.setCancle(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling clears the progress bar, closes the dialog and stops
                    // DownLoadService through the same intent.
                    updateDialog.clearPreProgress();
                    updateDialog.dismiss();
                    getActivity().stopService(intent);
                }
            });
            updateDialog.show();
        } else if (auto_update != -1 && auto_update == 1) {
            updateDialog.setCancle(false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog.dismiss();
                    getActivity().stopService(intent);
                }
            });
            updateDialog.show();
        }
    }

}
