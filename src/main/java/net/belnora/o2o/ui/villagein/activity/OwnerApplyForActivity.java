/*
 * Collects an owner's application for a room. initViewAndEvent reads community and room ids and
 * names from the intent and requests the community's details through mPresenter.submitApply.
 * showApplyFor fills the header labels and prefills the phone from saved preferences. submit
 * validates name and phone and sends the form through mPresenter.revokeApply. showRevokeResult may
 * open the history screen, then posts event 338 and finishes.
 */
package net.belnora.o2o.ui.villagein.activity;

import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.regex.Pattern;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.ApplyForBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.villagein.contract.ApplyForContract;
import net.belnora.o2o.ui.villagein.presenter.ApplyPresenter;
import net.belnora.o2o.ui.villagein.model.ApplyRemote;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.ClearEditTextWithoutBack;

import org.greenrobot.eventbus.EventBus;

public class OwnerApplyForActivity extends BaseActivity<ApplyPresenter, ApplyRemote> implements ApplyForContract.ApplyForView {


    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_community)
    TextView mTvCommunity;
    @BindView(R.id.tv_room)
    TextView mTvRoom;
    @BindView(R.id.et_phone)
    TextView mEtPhone;//手机号
    @BindView(R.id.et_name)
    ClearEditTextWithoutBack mEtName;//姓名
    @BindView(R.id.et_reason)
    ClearEditTextWithoutBack mEtReason;//申请理由
    @BindView(R.id.root)
    LinearLayout root;//根布局

    private SwipeRefreshHelper refreshHelper;

    /**
     * Both default to -1 when the intent lacks the extras.
     */
    private int communityId, roomId;
    private String communityName, roomName;
    private boolean isFinish = false;//为 true 时提交成功后不打开申请历史


    @OnClick(R.id.btn_submit)
    public void submit() {
        // Drops a tap that comes too soon after the previous one, so one press does not submit
        // twice.
        if (UiHelper.isFastClick()) return;

        String name = mEtName.getText().toString();//姓名
        String phone = mEtPhone.getText().toString();//手机号
        String reason = mEtReason.getText().toString();//申请理由

        // Checks run in order and stop at the first failure with a toast. The reason field is
        // optional and is not checked.
        if (TextUtils.isEmpty(name)) {
            ToastUitl.showShort("姓名不能为空");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUitl.showShort("手机号不能为空");
            return;
        } else if (!isValidPhone(phone)) {
            ToastUitl.showShort("请正确输入手机号");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();

        map.put("community_id", communityId);
        map.put("room_id", roomId);
        map.put("room_name", roomName);
        map.put("name", name);
        map.put("mobile", phone);
        // An empty reason is left out of the map rather than sent as an empty string.
        if (!TextUtils.isEmpty(reason)) {
            map.put("application_reason", reason);
        }

        // communityId and roomId are sent as they came from the intent, -1 if the extras were
        // missing.
        mPresenter.revokeApply(map, true);
    }

    /**
     * 手机号验证工具
     */
    public boolean isValidPhone(String tel) {
        // Pattern.matches requires the whole string to match: a leading 1, then a digit from 3 to
        // 9, then nine more digits, 11 digits in all. "13812345678" passes. "12812345678", or a
        // number with spaces or a country prefix, fails.
        String pattern = "[1][3-9]\\d{9}";
        return Pattern.matches(pattern, tel);
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        if (UiHelper.isFastClick())
            return;
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_owner_apply_for;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//显示软键盘时平移布局
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        mTvTitleMiddle.setText("业主申请");

        // The helper wraps the root layout, and its retry repeats the same community lookup that
        // runs on start.
        refreshHelper = new SwipeRefreshHelper(root);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                HashMap<String, String> map = new HashMap<>();

                map.put("id", String.valueOf(communityId));
                mPresenter.submitApply(map, true);
            }
        });
        communityId = getIntent().getIntExtra("community_id", -1);
        roomId = getIntent().getIntExtra("room_id", -1);
        roomName = getIntent().getStringExtra("room_name");
        communityName = getIntent().getStringExtra("community_name");

        // Without a community_id extra, no lookup is made and the header labels are never set.
        if (communityId != -1) {
            HashMap<String, String> map = new HashMap<>();

            map.put("id", String.valueOf(communityId));
            mPresenter.submitApply(map, true);
        }

    }

    @Override
    public void showApplyFor(ApplyForBean bean) {
        // The company label comes from the response, while the community and room labels come from
        // the intent. A missing name extra shows as "null" after string concatenation.
        mTvCompany.setText("公司：" + bean.getName());
        mTvCommunity.setText("小区：" + communityName);
        mTvRoom.setText("房间：" + roomName);

        // Prefills the phone field from the saved "mobile_number" value, or leaves it empty when
        // nothing is saved.
        String phone = (String) SPUtils.get(AppApplication.getAppContext(), "mobile_number", "");
        mEtPhone.setText(phone);
        refreshHelper.showDataView();

    }

    @Override
    public void showError(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * 点击空白区域隐藏键盘.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so taps on the input
        // fields themselves don't hide the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                hideSoftInput(getCurrentFocus().getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 操作：隐藏键盘
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showRevokeResult(CommonResponse data) {
        // The history screen opens only when isFinish is false. Event 338 is posted and this
        // screen finishes in both cases.
        if (!isFinish) {
            startActivity(ApplyForHistoryActivity.class);
        }
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode338));
        finish();
    }

    @Override
    public void showEmpty() {
        refreshHelper.showErrorView();
    }
}
