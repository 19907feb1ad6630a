/*
 * Collects a parking-card application: car type, power system, plate number, visibility
 * permission, an optional remark and up to three vehicle photos, plus the community and room taken
 * from the launch intent or from a later event-bus update. Photos live in a three-slot array whose
 * indexes match three thumbnail views and three delete buttons. Tapping an empty slot requests
 * runtime permissions and opens an image selector, and tapping a filled slot opens a preview. On
 * confirm the fields are checked in a fixed order, the filled photo paths are uploaded through
 * UploadManager, and on upload success the returned ids and form values go to the presenter as one
 * parameter map. When showCommonResult is called, the activity opens the application history
 * screen with the current community and room extras and finishes.
 */
package net.belnora.o2o.ui.parking.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;

import cwj.imageselect.view.ImageSelectorActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.FileInfo;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.bean.OssUploadResult;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.buestauthorized.activity.GuestAddCarActivity;
import net.belnora.o2o.ui.parking.contract.ParkingCommonContract;
import net.belnora.o2o.ui.parking.presenter.ApplyParkingSubmitPresenter;
import net.belnora.o2o.ui.parking.repository.ParkingRequestRepository;
import net.belnora.o2o.ui.parking.dialog.ActionSheetDialog;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.ui.villagein.activity.VillageInActivity;
import net.belnora.o2o.upload.ResultCallback;
import net.belnora.o2o.upload.UploadManager;
import net.belnora.o2o.view.CityView.OptionsPickerView;

import rx.Subscriber;

/**
 * @des 申请停车卡
 */
public class ApplyParkingActivity extends BaseActivity<ApplyParkingSubmitPresenter, ParkingRequestRepository> implements ParkingCommonContract.ParkingCommonView {

    /**
     * Fixed number of photo slots; it sizes photoPaths and, minus photoCount, bounds how many
     * images the selector may return.
     */
    private final int maxPhotoCount = 3;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    /**
     * Read from shared preferences at startup, shown in the account row and sent as
     * mobile_account.
     */
    private String mobileNumber;

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_room_info)
    TextView tvRoomInfo;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_power_system)
    TextView tvPowerSystem;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.iv_upload1)
    ImageView ivUpload1;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_upload2)
    ImageView ivUpload2;
    @BindView(R.id.iv_del2)
    ImageView ivDel2;
    @BindView(R.id.iv_upload3)
    ImageView ivUpload3;
    @BindView(R.id.iv_del3)
    ImageView ivDel3;
    @BindView(R.id.rl_upload1)
    RelativeLayout rlUpload1;
    @BindView(R.id.rl_upload2)
    RelativeLayout rlUpload2;
    @BindView(R.id.rl_upload3)
    RelativeLayout rlUpload3;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    @BindView(R.id.ll_plate_number)
    LinearLayout llPlateNumber;
    @BindView(R.id.ll_power_system)
    LinearLayout llPowerSystem;
    @BindView(R.id.line_plate_number)
    View linePlateNumber;
    @BindView(R.id.line_power_system)
    View linePowerSystem;
    /**
     * The community and room fields start from intent extras and are replaced together by the
     * resultCode388 event. They are sent in the request and forwarded to the history screen.
     */
    private String communityId;
    private String communityName;
    private String roomName;
    /**
     * Set from the "isReCommit" extra; when true the history screen is opened with currentTabIndex
     * 0.
     */
    private boolean reCommit;
    private String roomId;
    private String communityInfo;
    /**
     * List copy of carTypeOptions for the picker. The picked index is looked up in carTypeOptions
     * again, so both must keep the same order.
     */
    private ArrayList<String> carTypes;
    /**
     * One dialog is shared by the power-system and permission rows; its items and click listener
     * are replaced before each show.
     */
    private ActionSheetDialog actionSheetDialog;
    private String[] powerSystemOptions = {"燃油", "电力"};
    private String[] permissionOptions = {"仅家庭可见"};
    /**
     * Index 3 hides the plate and power rows in the picker callback. onConfirmClicked and
     * uploadAndSubmit compare carType against these literal strings, so a changed label must be
     * changed there too.
     */
    private String[] carTypeOptions = {"汽车", "二轮车", "三轮车", "普通自行车"};
    private String carType;
    /**
     * Request code for GuestAddCarActivity, matched in onActivityResult to read the plate number.
     */
    public static final int requestCodeAddCar = 112;
    private String carNumber;
    private String powerSystem;
    private String permission;
    private String remark;
    private ImageView[] uploadViews;
    private ImageView[] deleteViews;
    /**
     * One entry per photo slot; index i belongs to uploadViews[i] and deleteViews[i]. A null or ""
     * entry marks an empty slot.
     */
    private String[] photoPaths;
    /**
     * Count of filled slots: raised once per image placed in onActivityResult and lowered once per
     * delete.
     */
    private int photoCount;
    private String currentPhotoUrl;

    @OnClick(R.id.iv_title_left)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_parking;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the repository model before any request is made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("申请停车卡");
        communityId = getIntent().getStringExtra("community_id");
        communityName = getIntent().getStringExtra("community_name");
        roomName = getIntent().getStringExtra("room_name");
        roomId = getIntent().getStringExtra("room_id");
        communityInfo = getIntent().getStringExtra("communityInfo");


        reCommit = getIntent().getBooleanExtra("isReCommit", false);
        // Falls back to "" when no mobile number is stored, so the account row is then blank.
        mobileNumber = (String) SPUtils.get(BaseApplication.getAppContext(), "mobile_number", "");
        tvAccount.setText(mobileNumber);
        // Only when the launcher supplied community info is it shown, in the filled-in text color;
        // otherwise the layout's default text remains.
        if (!TextUtils.isEmpty(communityInfo)) {
            tvRoomInfo.setText(communityInfo);
            tvRoomInfo.setTextColor(getResources().getColor(R.color.apply_for_history_text_color));
        }

        carTypes = new ArrayList<>();
        for (String carTypeOption : carTypeOptions) {
            carTypes.add(carTypeOption);
        }

        // Built after view binding so the arrays hold the bound views; each array is indexed by
        // slot number.
        uploadViews = new ImageView[]{ivUpload1, ivUpload2, ivUpload3};
        deleteViews = new ImageView[]{ivDel, ivDel2, ivDel3};
        // All entries start null, which TextUtils.isEmpty treats as an empty slot.
        photoPaths = new String[maxPhotoCount];
        actionSheetDialog = new ActionSheetDialog();
        // The remark is copied on every text change, so uploadAndSubmit reads the latest text from
        // the field without querying the EditText.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                remark = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showCommonResult(CommonResponse result) {
        // Passes the current, possibly event-updated, community and room values so the history
        // screen shows the same room.
        Bundle bundle = new Bundle();
        bundle.putString("communityInfo", communityInfo);
        bundle.putString("community_id", communityId);
        bundle.putString("room_id", roomId);
        bundle.putString("room_name", roomName);
        bundle.putString("community_name", communityName);
        if (reCommit)
            bundle.putInt("currentTabIndex", 0);
        startActivity(ApplyParkingHistoryActivity.class, bundle);
        // Finishing removes the submitted form from the back stack.
        finish();
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public boolean isBindEventBusHere() {
        // Returning true asks the base activity to bind this screen to the event bus, through
        // which onEventComming receives room changes.
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // the selected community/room was changed
            case MessageCodes.resultCode388:
                // For this code the event data is cast to a village item. communityInfo joins name
                // and address with "-": name "A" and address "3-201" give "A-3-201".
                MyVillageListBean.ItemsBean temp = (MyVillageListBean.ItemsBean) eventCenter.getData();
                roomId = String.valueOf(temp.getRoom_id());
                communityInfo = temp.getName() + "-" + temp.getAddress();
                communityId = String.valueOf(temp.getId());
                communityName = temp.getName();
                roomName = temp.getAddress();
                tvRoomInfo.setText(communityInfo);
                tvRoomInfo.setTextColor(getResources().getColor(R.color.apply_for_history_text_color));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_room_info, R.id.ll_type, R.id.ll_power_system, R.id.ll_plate_number, R.id.ll_permission})
    public void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_room_info:
                // The room picker is started without a result request; a new room comes back as
                // the resultCode388 event handled above.
                Intent intent = new Intent(this, VillageInActivity.class);
                intent.putExtra("id", communityId);
                intent.putExtra("roomId", roomId);
                intent.putExtra("isFromApplyParking", true);
                startActivity(intent);
                break;
            case R.id.ll_type:
                // A new picker is built on each tap and always starts at the first type, not the
                // current choice.
                OptionsPickerView typePickerView = new OptionsPickerView(this);
                typePickerView.setPicker(carTypes);
                typePickerView.setCyclic(false);
                typePickerView.setSelectOptions(0);
                typePickerView.show();
                typePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                        tvType.setText(carTypeOptions[options1]);
                        carType = carTypeOptions[options1];
                        tvType.setTextColor(ContextCompat.getColor(ApplyParkingActivity.this, R.color.apply_for_history_text_color));
                        // Index 3 is 普通自行车, which has no plate or power system, so those rows and
                        // their dividers are hidden; any other type shows them again. Values
                        // already chosen stay in their fields, and uploadAndSubmit leaves them out
                        // for this type.
                        if (options1 == 3) {
                            llPlateNumber.setVisibility(View.GONE);
                            llPowerSystem.setVisibility(View.GONE);
                            linePlateNumber.setVisibility(View.GONE);
                            linePowerSystem.setVisibility(View.GONE);
                        } else {
                            llPlateNumber.setVisibility(View.VISIBLE);
                            llPowerSystem.setVisibility(View.VISIBLE);
                            linePlateNumber.setVisibility(View.VISIBLE);
                            linePowerSystem.setVisibility(View.VISIBLE);
                        }
                    }
                });

                break;
            case R.id.ll_power_system:
                // Items and listener are replaced before the shared dialog is shown.
                actionSheetDialog.setItems(Arrays.asList(powerSystemOptions));
                actionSheetDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        powerSystem = powerSystemOptions[position];
                        tvPowerSystem.setText(powerSystem);
                        tvPowerSystem.setTextColor(ContextCompat.getColor(ApplyParkingActivity.this, R.color.apply_for_history_text_color));
                    }
                });
                actionSheetDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.ll_plate_number:
                Intent carIntent = new Intent(this, GuestAddCarActivity.class);
                // The chosen plate comes back in onActivityResult under requestCodeAddCar.
                startActivityForResult(carIntent, requestCodeAddCar);
                break;
            case R.id.ll_permission:
                actionSheetDialog.setItems(Arrays.asList(permissionOptions));
                actionSheetDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        permission = permissionOptions[position];
                        tvPermission.setText(permissionOptions[position]);
                        tvPermission.setTextColor(ContextCompat.getColor(ApplyParkingActivity.this, R.color.apply_for_history_text_color));
                    }
                });
                actionSheetDialog.show(getSupportFragmentManager(), null);
                break;
        }
    }

    @OnClick({R.id.iv_upload1, R.id.iv_upload2, R.id.iv_upload3})
    public void onUploadPhoto(View view) {
        // Maps the tapped view to slot 0, 1 or 2; any id other than the first two is treated as
        // slot 2.
        final int flag;
        if (view.getId() == R.id.iv_upload1)
            flag = 0;
        else if (view.getId() == R.id.iv_upload2)
            flag = 1;
        else
            flag = 2;
        // A filled slot opens a preview of all filled photos starting at the tapped one; an empty
        // slot asks for permissions before opening the selector.
        if (!TextUtils.isEmpty(photoPaths[flag])) {
            SparseArray<StringParcelable> imagesSparseArray = new SparseArray<>();
            Intent intent = new Intent(this, SuggestImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // Entries are keyed by slot index, so gaps are kept: photos in slots 0 and 2 give keys
            // 0 and 2, and position still points at the tapped slot.
            fillParcelables(imagesSparseArray, photoPaths);
            bundle.putSparseParcelableArray("FileInfo", imagesSparseArray);
            bundle.putInt("position", flag);
            intent.putExtra("imgUrls", bundle);
            startActivity(intent);
        } else
            new RxPermissions(ApplyParkingActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Subscriber() {
                @Override
                public void onNext(Object aBoolean) {
                    handlePermissionResult((Boolean) aBoolean);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ToastUitl.showShort("请打开存储、拍照、录音权限");
                }

                public void handlePermissionResult(Boolean aBoolean) {
                    // Any denied permission shows the same message as an error and stops before
                    // the selector opens.
                    if (!aBoolean) {
                        ToastUitl.showShort("请打开存储、拍照、录音权限");
                        return;
                    }
                    ArrayList<String> list = new ArrayList<>();
                    Intent intentImageSelector = new Intent(ApplyParkingActivity.this, ImageSelectorActivity.class);
                    // Only the free slots may be filled: with one photo already set, at most 3 - 1
                    // = 2 images can be picked.
                    intentImageSelector.putExtra("MaxSelectNum", maxPhotoCount - photoCount);// 可选照片的张数
                    intentImageSelector.putExtra("SelectMode", 1);
                    intentImageSelector.putExtra("ShowCamera", true);
                    intentImageSelector.putExtra("EnablePreview", true);
                    intentImageSelector.putExtra("EnableCrop", false);
                    // An empty list is passed as the preselected images.
                    intentImageSelector.putExtra("SelectPhoto", (Serializable) list);
                    startActivityForResult(intentImageSelector, ImageSelectorActivity.REQUEST_IMAGE);
                }
            });
    }

    /**
     * Adds one StringParcelable per non-empty path, keyed by its index in the array; empty entries
     * are skipped.
     */
    public void fillParcelables(SparseArray<StringParcelable> parcelables, String[] string) {
        String img;
        for (int i = 0; i < string.length; i++) {
            img = string[i];
            if (!TextUtils.isEmpty(img)) {
                StringParcelable parcelable = new StringParcelable();
                parcelable.setImgUrl(img);
                parcelables.put(i, parcelable);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeAddCar && resultCode == RESULT_OK) {
            // The plate number is read from the "carNumber" extra of GuestAddCarActivity's result.
            carNumber = data.getStringExtra("carNumber");
            tvPlateNumber.setText(carNumber);
            tvPlateNumber.setTextColor(ContextCompat.getColor(this, R.color.apply_for_history_text_color));
        }
        // 从相册获取返回的图片地址
        if (requestCode == ImageSelectorActivity.REQUEST_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> imageUrl = (ArrayList<String>) data.getSerializableExtra("outputList");
            // Collects the indexes of empty slots in ascending order. With only slot 1 filled,
            // flag becomes {0, 2, 0}; the trailing 0 is unused as long as no more images return
            // than there are empty slots.
            int[] flag = new int[maxPhotoCount];
            if (photoCount != 0) {
                int tmp = 0;
                for (int i = 0; i < photoPaths.length; i++) {
                    if (TextUtils.isEmpty(photoPaths[i]))
                        flag[tmp++] = i;
                }
            } else
                flag = new int[]{0, 1, 2};
            int count = 0;
            // Each returned image goes into the next empty slot: its path is stored, the delete
            // button shown, a center-cropped thumbnail loaded by Glide with disk caching, and
            // photoCount raised.
            for (int index = 0; index < imageUrl.size(); index++) {
                currentPhotoUrl = imageUrl.get(index);
                photoPaths[flag[count]] = currentPhotoUrl;
                deleteViews[flag[count]].setVisibility(View.VISIBLE);
                Glide.with(mContext).asBitmap().load(currentPhotoUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(uploadViews[flag[count++]]);
                photoCount++;
            }
        }
    }


    @OnClick({R.id.iv_del, R.id.iv_del2, R.id.iv_del3})
    public void onIvDelClicked(View view) {
        // Stays -1 only for an id not listed in the annotation, which binds exactly these three
        // buttons.
        int index = -1;
        switch (view.getId()) {
            case R.id.iv_del:
                index = 0;
                break;
            case R.id.iv_del2:
                index = 1;
                break;
            case R.id.iv_del3:
                index = 2;
                break;
        }
        // Setting "" marks the slot empty for the preview check, the free-slot search and the
        // upload loop.
        photoPaths[index] = "";
        deleteViews[index].setVisibility(View.GONE);
        // Restores the add-photo placeholder so the slot again opens the selector when tapped.
        uploadViews[index].setImageResource(R.drawable.add_photo);
        photoCount--;
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClicked() {
        // Checks run in order and the first failure shows its message and stops. A power system is
        // required for every type except 普通自行车, a plate only for 汽车, and a permission and at least
        // one photo always.
        if (TextUtils.isEmpty(carType))
            ToastUitl.showLong("请选择车辆类型");
        else if (!carType.equals("普通自行车") && TextUtils.isEmpty(powerSystem))
            ToastUitl.showLong("请选择动力系统");
        else if (carType.equals("汽车") && TextUtils.isEmpty(carNumber))
            ToastUitl.showLong("请选择车牌号码");
        else if (TextUtils.isEmpty(permission))
            ToastUitl.showLong("请选择操作权限");
        else if (photoCount <= 0)
            ToastUitl.showLong("请上传至少1张车辆正面照片");
        else
            uploadAndSubmit();
    }

    public void uploadAndSubmit() {
        // Only filled slots are uploaded, in slot order, each named with the current time in
        // milliseconds and given the jpg suffix.
        List<FileInfo> fileInfos = new ArrayList();
        FileInfo fileTemp;
        String timeStamp;
        for (String photoPath : photoPaths) {
            if (!TextUtils.isEmpty(photoPath)) {
                timeStamp = String.valueOf(System.currentTimeMillis());
                fileTemp = new FileInfo();
                fileTemp.setSuffix("jpg");
                fileTemp.setFilePath(photoPath);
                fileTemp.setFileName(timeStamp);
                fileInfos.add(fileTemp);
            }
        }
        // The application is submitted only from onSuccess, after every photo is uploaded.
        // onFailure only shows a message, so a failed upload submits nothing.
        UploadManager uploadManager = new UploadManager(this, fileInfos);
        uploadManager.setCallback(new ResultCallback<List<OssUploadResult>>() {
            @Override
            public void onSuccess(List<OssUploadResult> data) {
                // Upload ids are joined with a trailing comma: ids 11 and 12 give "11,12,".
                StringBuilder builder = new StringBuilder();
                for (OssUploadResult temp : data) {
                    builder.append(temp.getId()).append(",");
                }
                HashMap<String, String> params = new HashMap<>();
                // The user name comes from the preference key "name", defaulting to "".
                String memberName = (String) SPUtils.get(AppApplication.getAppContext(), "name", "");
                params.put("mobile_account", mobileNumber);
                params.put("room_id", roomId);
                params.put("room_name", roomName);
                params.put("car_type", carType);
                // sport_system is left out for bicycles. car_number is sent whenever one was
                // chosen and the type is not a bicycle, so a two- or three-wheeler with a plate
                // sends it too.
                if (!carType.equals("普通自行车"))
                    params.put("sport_system", powerSystem);
                if (!TextUtils.isEmpty(carNumber) && !carType.equals("普通自行车"))
                    params.put("car_number", carNumber);
                params.put("stop_car_operate", permission);
                // An empty remark is sent as "" instead of being left out of the map.
                if (!TextUtils.isEmpty(remark))
                    params.put("remark", remark);
                else
                    params.put("remark", "");
                params.put("community_name", communityName);
                params.put("room_info", communityInfo);
                params.put("car_image", builder.toString());
                params.put("user_name", memberName);
                params.put("community_id", communityId);
                // Hands the completed map to the presenter; showCommonResult is the view method
                // that opens the history screen afterwards.
                mPresenter.requestCommon(params, true);
            }

            @Override
            public void onFailure(String msg) {
                ToastUitl.showShort("图片上传失败");

            }
        });
        // The callback is set before the upload starts so each outcome reaches onSuccess or
        // onFailure.
        uploadManager.startUpload(this);
    }


}
