/*
 * Shows the details of one guest visit request and offers the follow-up actions that fit its
 * state. initViewAndEvent reads the "guestId" extra and asks the presenter to load that visit,
 * through the same request a pull-to-refresh sends. showGuestDetail receives the loaded item,
 * clears its pending push record, notifies other screens over EventBus, stores it in guestItem and
 * fills the views. Which state label, pass details and action button appear depends on the item's
 * status and module flags. onClick later reads guestItem to place calls, open the pass-photo
 * preview, or start the key-sharing or re-registration screens.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.GuestApplyForBean;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.PhoneCallHelper;
import net.belnora.o2o.ui.buestauthorized.contract.GuestApplyContract;
import net.belnora.o2o.ui.buestauthorized.model.GuestApplyModelImpl;
import net.belnora.o2o.ui.buestauthorized.presenter.GuestApplyPresenter;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.DateUtils2;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.dialog.PromptDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请详情
 */

public class GuestDetailsActivity extends BaseActivity<GuestApplyPresenter, GuestApplyModelImpl> implements View.OnClickListener, GuestApplyContract
        .GuestItemsView {
    @BindView(R.id.tv_title_middle)
    TextView mTvTile;
    /**
     * Only setActionsVisible changes this divider.
     */
    @BindView(R.id.iv_xuxian)
    ImageView mIvXuxian;
    @BindView(R.id.tv_checkIn)
    TextView mTvCheckIn;
    /**
     * Toggled together with the divider and the action button in setActionsVisible.
     */
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvSex)
    TextView mTvSex;
    @BindView(R.id.tvNumber)
    TextView mTvNumber;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvCommunity)
    TextView mTvCommunity;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_phone_door)
    ImageView ivPhoneDoor;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.tvCar)
    TextView mTvCar;
    @BindView(R.id.tvRoom)
    TextView mTvRoom;
    @BindView(R.id.tvReason)
    TextView mTvReason;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvGuestTime)
    TextView tvAddTime;
    @BindView(R.id.tv_state)
    TextView mTvState;

    @BindView(R.id.ll_layout)
    LinearLayout mLlLayout;
    @BindView(R.id.tv_car)
    TextView mTv_car;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_pass_user_name)
    TextView mTvPassUserName;
    @BindView(R.id.tv_pass_door_name)
    TextView mTvPassDoorName;
    @BindView(R.id.tv_pass_time)
    TextView mTvPassTime;

    @BindView(R.id.ll_picture)
    LinearLayout mLlPicture;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.iv_two)
    ImageView mIvTwo;
    @BindView(R.id.iv_three)
    ImageView mIvThree;
    /**
     * Root container of the details; it is hidden while the first load runs and is also the view
     * the refresh helper wraps.
     */
    @BindView(R.id.rl_layouts)
    RelativeLayout mRlLayouts;

    /**
     * Switches the details area between its loading, content and error states, and sends a new
     * load request when the user pulls to refresh.
     */
    private SwipeRefreshHelper stateLayout;
    /**
     * The item last passed to showGuestDetail; it is null until then. onClick reads it, and every
     * click listener that reaches onClick is attached inside showGuestDetail, so a click never
     * finds it null.
     */
    private GuestApplyForBean.ItemsBean guestItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guest_details;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * setIntent must come before initViewAndEvent, which reads getIntent; without it a reused
     * activity would reload the previous guestId instead of the new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initViewAndEvent();
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTile.setText("来访详情");
        stateLayout = new SwipeRefreshHelper(mRlLayouts);
        Intent i = getIntent();
        // A missing extra yields -1, which is still sent as the request id.
        int guestId = i.getIntExtra("guestId", -1);
        // The listener captures guestId, so every later refresh reloads the same visit that was
        // opened.
        stateLayout.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", guestId);
                mPresenter.loadGuestApply(params, true);
            }
        });
        // INVISIBLE rather than GONE keeps the layout's space while the data loads;
        // showGuestDetail makes it visible again.
        mRlLayouts.setVisibility(View.INVISIBLE);

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", guestId);
        mPresenter.loadGuestApply(params, true);

    }

    @Override
    public void showGuestDetail(GuestApplyForBean.ItemsBean itemsBean) {
        // Drops this visit's id from the shared JPushMessage history, then posts two events: code
        // 298 carries the id, code 297 carries nothing.
        JPushMessage.JPushGuestHistory.remove(Integer.valueOf(itemsBean.getId()));
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode298, itemsBean.getId()));
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode297));

        stateLayout.showContent();
        mRlLayouts.setVisibility(View.VISIBLE);
        guestItem = itemsBean;
        mTvName.setText(itemsBean.getAccess_name());
        // access_sex 2 hides the sex row; 0 shows "男", and any other value, such as 1, shows "女".
        if (2 == itemsBean.getAccess_sex()) {
            llSex.setVisibility(View.GONE);
        } else {
            llSex.setVisibility(View.VISIBLE);
            mTvSex.setText(itemsBean.getAccess_sex() == 0 ? "男" : "女");
        }

        // The constant is on the left of equals, so a null count does not throw; the row is then
        // shown with empty text.
        if ("未指定".equals(itemsBean.getAccess_person_number())) {
            llNumber.setVisibility(View.GONE);
        } else {
            llNumber.setVisibility(View.VISIBLE);
            mTvNumber.setText(itemsBean.getAccess_person_number());
        }
        tvAddTime.setText(itemsBean.getAdd_time());
        // The phone listeners are set on every load, which is harmless because setting a listener
        // again replaces the old one.
        mTvPhone.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        // A null or empty car number hides the car row, its label and its value together.
        if (!TextUtils.isEmpty(itemsBean.getCar_number())) {
            llCar.setVisibility(View.VISIBLE);
            mTv_car.setVisibility(View.VISIBLE);
            mTvCar.setVisibility(View.VISIBLE);
            mTvCar.setText(itemsBean.getCar_number());
        } else {
            llCar.setVisibility(View.GONE);
            mTv_car.setVisibility(View.GONE);
            mTvCar.setVisibility(View.GONE);
        }
        mTvPhone.setText(itemsBean.getMobile_number());
        mTvCommunity.setText(itemsBean.getCommunity_name());
        mTvRoom.setText(itemsBean.getRoom_name());
        mTvTime.setText(DateUtils2.formatTimestampMinutes(itemsBean.getPredict_access_time()));
        mTvReason.setText(itemsBean.getAccess_description());

        // Only statuses 0, 1 and 2 are handled. Any other value matches no case, so the state
        // label, action button and bottom panel keep whatever they showed before.
        switch (itemsBean.getStatus()) {
            case 0://已预约
                mTvState.setText("已预约");
                mTvState.setTextColor(Color.parseColor("#EEB200"));
                // The button is made visible here, but its final visibility is decided by
                // is_have_key below. The bottom pass panel stays hidden in every branch of this
                // case.
                mTvCheckIn.setVisibility(View.VISIBLE);
                mTvCheckIn.setText("分享钥匙");
                mLlBottom.setVisibility(View.GONE);
                mTvCheckIn.setOnClickListener(GuestDetailsActivity.this);

                // When the guest module is off (0), the status label is hidden as well.
                if (itemsBean.getIs_open_guest_module() == 0) {
                    mTvState.setVisibility(View.GONE);
                    mLlBottom.setVisibility(View.GONE);
                } else {
                    mTvState.setVisibility(View.VISIBLE);
                    mLlBottom.setVisibility(View.GONE);
                }

                if (itemsBean.getIs_have_key() == 1) {
                    mTvCheckIn.setVisibility(View.VISIBLE);
                } else {
                    mTvCheckIn.setVisibility(View.GONE);
                }
                break;
            case 1://已放行
                mTvState.setText("已放行");
                mTvState.setTextColor(Color.parseColor("#47b34f"));
                mTvCheckIn.setVisibility(View.GONE);
                mLlBottom.setVisibility(View.VISIBLE);
                mTvPassUserName.setText(itemsBean.getPass_user_name());
                mTvPassDoorName.setText(itemsBean.getPass_door_name());
                mTvPassTime.setText(DateUtils2.formatTimestampMinutes(itemsBean.getPass_time()));
                ivPhoneDoor.setOnClickListener(GuestDetailsActivity.this);

                // Pass photos fill up to three slots in list order. For example, with 2 images the
                // first and second are shown and the third is hidden; with 5 images only the first
                // three are shown. mIvOne's visibility is not changed here.
                if (itemsBean.getPass_images() != null && itemsBean.getPass_images().size() > 0) {
                    mLlPicture.setVisibility(View.VISIBLE);
                    mIvOne.setOnClickListener(GuestDetailsActivity.this);
                    ImageLoader.getInstance().displayImage(this, itemsBean.getPass_images().get(0).getUrl(), mIvOne);
                    if (itemsBean.getPass_images().size() < 3) {
                        mIvThree.setVisibility(View.GONE);
                    } else {
                        mIvThree.setVisibility(View.VISIBLE);
                        mIvThree.setOnClickListener(GuestDetailsActivity.this);
                        ImageLoader.getInstance().displayImage(this, itemsBean.getPass_images().get(2).getUrl(), mIvThree);
                    }
                    if (itemsBean.getPass_images().size() < 2) {
                        mIvTwo.setVisibility(View.GONE);
                    } else {
                        mIvTwo.setVisibility(View.VISIBLE);
                        mIvTwo.setOnClickListener(GuestDetailsActivity.this);
                        ImageLoader.getInstance().displayImage(this, itemsBean.getPass_images().get(1).getUrl(), mIvTwo);
                    }
                } else {
                    mLlPicture.setVisibility(View.GONE);
                }

                // The pass panel was made visible above, but it stays only when the module is open
                // and the user has a room; otherwise it is hidden along with the state label.
                if (itemsBean.getIs_open_guest_module() == 1 && itemsBean.getIs_have_room() == 1) {
                    mTvState.setVisibility(View.VISIBLE);
                    mLlBottom.setVisibility(View.VISIBLE);
                } else {
                    mTvState.setVisibility(View.GONE);
                    mLlBottom.setVisibility(View.GONE);
                }
                break;
            case 2://已失效
                mTvState.setText("已失效");
                mTvState.setTextColor(Color.parseColor("#F55656"));
                mTvCheckIn.setVisibility(View.VISIBLE);
                mLlBottom.setVisibility(View.GONE);
                // In the expired state the same button reads "重新登记" and leads to re-registration
                // in onClick.
                mTvCheckIn.setText("重新登记");
                mTvCheckIn.setOnClickListener(GuestDetailsActivity.this);

                // The button stays visible only when the module is open and is_have_room is 1;
                // with the module off, the label, panel and button are all hidden.
                if (itemsBean.getIs_open_guest_module() == 1) {
                    mTvState.setVisibility(View.VISIBLE);
                    mLlBottom.setVisibility(View.GONE);
                    if (itemsBean.getIs_have_room() == 1) {
                        mTvCheckIn.setVisibility(View.VISIBLE);
                    } else {
                        mTvCheckIn.setVisibility(View.GONE);
                    }
                } else {
                    mTvState.setVisibility(View.GONE);
                    mLlBottom.setVisibility(View.GONE);
                    mTvCheckIn.setVisibility(View.GONE);
                }

                break;
        }

    }

    /**
     * Shows or hides the divider, the action button and its container as one group.
     */
    public void setActionsVisible(boolean isVisible) {
        mIvXuxian.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvCheckIn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mRlLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
    }

    /**
     * Only puts the refresh helper into its loading state; it sends no request itself.
     */
    @Override
    public void reload() {
        stateLayout.showLoading();
    }

    @Override
    public void showNetworkError() {
        stateLayout.showError();
    }

    @Override
    public void onClick(View view) {
        // Each branch reads guestItem, which showGuestDetail has already set before any of these
        // listeners were attached.
        switch (view.getId()) {
            case R.id.tvPhone:
            case R.id.iv_phone:
                callPhone(guestItem.getMobile_number());
                break;
            case R.id.iv_phone_door:
                callPhone(guestItem.getPass_user_mobile());
                break;
            // Builds a SparseArray of every pass image URL keyed 0..n-1, then opens the preview at
            // the tapped index with saving disabled. The three image branches differ only in that
            // index (0, 1, 2). isFastClick filters out a rapid second tap so the preview is not
            // launched twice.
            case R.id.iv_one:
                if (!UiHelper.isFastClick()) {
                    SparseArray<StringParcelable> infos1 = new SparseArray<>();
                    for (int ik = 0; ik < guestItem.getPass_images().size(); ik++) {
                        StringParcelable imageItem = new StringParcelable();
                        imageItem.setImgUrl(guestItem.getPass_images().get(ik).getUrl());
                        infos1.put(ik, imageItem);
                    }
                    Intent i1 = new Intent(this, SuggestImagePreviewActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSparseParcelableArray("FileInfo", infos1);
                    bundle1.putInt("position", 0);
                    bundle1.putBoolean("canSave", false);
                    i1.putExtra("imgUrls", bundle1);
                    startActivity(i1);
                }
                break;
            case R.id.iv_two:
                if (!UiHelper.isFastClick()) {
                    SparseArray<StringParcelable> infos1 = new SparseArray<>();
                    for (int ik = 0; ik < guestItem.getPass_images().size(); ik++) {
                        StringParcelable imageItem = new StringParcelable();
                        imageItem.setImgUrl(guestItem.getPass_images().get(ik).getUrl());
                        infos1.put(ik, imageItem);
                    }
                    Intent i1 = new Intent(this, SuggestImagePreviewActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSparseParcelableArray("FileInfo", infos1);
                    bundle1.putInt("position", 1);
                    bundle1.putBoolean("canSave", false);
                    i1.putExtra("imgUrls", bundle1);
                    startActivity(i1);
                }
                break;
            case R.id.iv_three:
                if (!UiHelper.isFastClick()) {
                    SparseArray<StringParcelable> infos1 = new SparseArray<>();
                    for (int ik = 0; ik < guestItem.getPass_images().size(); ik++) {
                        StringParcelable imageItem = new StringParcelable();
                        imageItem.setImgUrl(guestItem.getPass_images().get(ik).getUrl());
                        infos1.put(ik, imageItem);
                    }
                    Intent i1 = new Intent(this, SuggestImagePreviewActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSparseParcelableArray("FileInfo", infos1);
                    bundle1.putInt("position", 2);
                    bundle1.putBoolean("canSave", false);
                    i1.putExtra("imgUrls", bundle1);
                    startActivity(i1);
                }
                break;
            // Status 0 opens the key-sharing screen and status 2 opens re-registration. In status
            // 1 the button is hidden, so no branch is needed.
            case R.id.tv_checkIn:

                if (guestItem.getStatus() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShare", true);
                    bundle.putBoolean("isShare2", true);
                    bundle.putString("community_id", guestItem.getCommunity_id());
                    startActivity(GuestAuthorizedActivity.class, bundle);
                } else if (guestItem.getStatus() == 2) {
                    // The prompt appears only when both the guest module and the key flag are 0;
                    // any other combination goes on to the check-in screen.
                    if (guestItem.getIs_open_guest_module() == 0 && guestItem.getIs_have_key() == 0) {
                        PromptDialog.newInstance("当前社区【" + guestItem.getCommunity_name() + "】未开通访客管理功能！智能访客管理系统可有效加强物业安保工作质量，访客信息真实全面，业主居家安全更有保障。您可以建议物业公司尽快开通此功能，以便您尽早享受到五星级的安保服务哦！！！")
                                .show(GuestDetailsActivity.this.getSupportFragmentManager(), "");
                    } else {
                        Bundle bundle = new Bundle();
                        // Joins the community and raw room names with a dash, e.g. "A" and "3-101"
                        // give "A-3-101". The whole item is also passed as a Parcelable, so it
                        // must stay parcelable.
                        bundle.putString("communityInfo", guestItem.getCommunity_name() + "-" + guestItem.getRaw_room_name());
                        bundle.putParcelable("guestInfo", guestItem);
                        bundle.putString("community_id", guestItem.getCommunity_id());
                        bundle.putString("room_id", guestItem.getRoom_id());
                        startActivity(GuestCheckInActivity.class, bundle);
                    }
                }
                break;
        }
    }


    /**
     * Shows the call dialog for the given number only after the call permission is granted; if it
     * is denied, a toast asks the user to enable the permission. The number is taken from
     * guestItem when the click happens.
     */
    public void callPhone(final String phone) {
        requestCallPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                PhoneCallHelper.showPhoneDialog(GuestDetailsActivity.this.getSupportFragmentManager(), phone);
            }

            @Override
            public void onPermissionDenied() {
                ToastUitl.showShort("请打开权限，以便功能正常使用");
            }
        });
    }
}
