/*
 * Lets the user choose how the door opens with two toggle icons. The choice is encoded as doorType
 * 0 (the "off" icon selected), 1 (the "abutt" icon selected) or 2 (neither selected). The starting
 * value comes from the intent extra "open_door_type". Each tap updates the icons and doorType at
 * once, then sends the value to the presenter as "open_type". When the presenter reports success
 * through showCommon, the prompt and lastDoorType are updated, the value is stored in SPUtils, an
 * EventBus event is posted and ActivityUtils.onSaved runs. showEmpty puts the icons and prompt
 * back to lastDoorType.
 */
package net.belnora.o2o.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.ui.main.contract.CommonContract;
import net.belnora.o2o.ui.main.presenter.ActionPresenter;
import net.belnora.o2o.ui.main.repository.CommonRepository;
import net.belnora.o2o.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 开门方式设置页面
 */
public class OpenDoorActivity extends BaseActivity<ActionPresenter, CommonRepository> implements CommonContract.CommonView {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.iv_shark_it_off)
    ImageView mIvSharkItOff;
    @BindView(R.id.iv_shark_it_abutt)
    ImageView mIvSharkItAbutt;
    @BindView(R.id.warm_prompt)
    TextView mWarmPrompt;

    /**
     * The current choice, 0, 1 or 2. It is set from the intent or by the latest tap, and it is
     * what gets sent, saved and posted.
     */
    private int doorType;
    /**
     * Set from the intent in initViewAndEvent and in updateWarmPrompt, i.e. after a successful
     * save; showEmpty rolls the icons back to this value.
     */
    int lastDoorType = 0;
    /**
     * Holds the id of the icon tapped most recently; it is assigned in the switch header of
     * openTheDoorClick.
     */
    int selectedViewId = -1;

    @OnClick(R.id.iv_title_back)
    public void backClick() {
        finish();
    }

    @OnClick({R.id.iv_shark_it_off, R.id.iv_shark_it_abutt})
    public void openTheDoorClick(View view) {

        // The icons act like radio buttons that can also both be off. Tapping the unselected icon
        // moves the selection to it, and tapping the selected one clears it and gives 2.
        switch (selectedViewId = view.getId()) {
            case R.id.iv_shark_it_off:
                // For example, with the state at 1 (abutt selected), tapping the off icon selects
                // off, clears abutt and sets doorType to 0.
                if (mIvSharkItAbutt.isSelected()) {
                    mIvSharkItOff.setSelected(true);
                    mIvSharkItAbutt.setSelected(false);
                    doorType = 0;
                } else if (mIvSharkItOff.isSelected()) {
                    mIvSharkItOff.setSelected(false);
                    doorType = 2;
                } else {
                    mIvSharkItOff.setSelected(true);
                    doorType = 0;
                }
                break;
            case R.id.iv_shark_it_abutt:
                if (mIvSharkItOff.isSelected()) {
                    mIvSharkItAbutt.setSelected(true);
                    mIvSharkItOff.setSelected(false);
                    doorType = 1;
                } else if (mIvSharkItAbutt.isSelected()) {
                    mIvSharkItAbutt.setSelected(false);
                    doorType = 2;
                } else {
                    mIvSharkItAbutt.setSelected(true);
                    doorType = 1;
                }
                break;
        }

        // A request is sent on every tap, including one that clears a selection. The icons already
        // show the new state before the server answers, and showEmpty is the path that restores
        // them.
        HashMap<String, Object> baseHashMap = new HashMap<>();
        // The value is sent as a String, for example "1", not as an Integer.
        baseHashMap.put("open_type", String.valueOf(doorType));
        mPresenter.requestCommon(baseHashMap);
    }

    /**
     * Only this method updates lastDoorType after a save, so it must run on every successful save.
     */
    private void updateWarmPrompt() {
        lastDoorType = doorType;
        // Any value outside 0 to 2 leaves the prompt text as it was.
        switch (doorType) {
            case 0:
                mWarmPrompt.setText(getResources().getString(R.string.warm_prompt_complete));
                break;
            case 1:
                mWarmPrompt.setText(getResources().getString(R.string.warm_prompt_abutt));
                break;
            case 2:
                mWarmPrompt.setText(getResources().getString(R.string.warm_prompt_none));
                break;
        }
    }

    /**
     * Always leaves exactly one icon selected, with the matching prompt. It changes only the
     * views; doorType and lastDoorType keep their values.
     */
    public void setDoorSelection(boolean off) {
        mIvSharkItOff.setSelected(off);
        mIvSharkItAbutt.setSelected(!off);
        if (off)
            mWarmPrompt.setText(getResources().getString(R.string.warm_prompt_complete));
        else
            mWarmPrompt.setText(getResources().getString(R.string.warm_prompt_abutt));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_door;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("开门方式");
        // Defaults to 0 when the intent has no "open_door_type" extra. A value outside 0 to 2
        // matches no case, so the icons keep their layout state and the prompt stays unset.
        doorType = getIntent().getIntExtra("open_door_type", 0);
        // Sets the roll-back point to the starting value, so a failure before any save returns to
        // what the screen opened with.
        lastDoorType = doorType;
        switch (doorType) {
            case 0:
                mIvSharkItOff.setSelected(true);
                mIvSharkItAbutt.setSelected(false);
                mWarmPrompt.setText(getResources().getString(R.string.warm_prompt_complete));
                break;
            case 1:
                mIvSharkItOff.setSelected(false);
                mIvSharkItAbutt.setSelected(true);
                mWarmPrompt.setText(getResources().getString(R.string.warm_prompt_abutt));
                break;
            case 2:
                mIvSharkItOff.setSelected(false);
                mIvSharkItAbutt.setSelected(false);
                mWarmPrompt.setText(getResources().getString(R.string.warm_prompt_none));
                break;

        }
    }

    @Override
    public void showCommon(CommonResponse CommonResponse) {
        // updateWarmPrompt runs first, so lastDoorType already equals the saved value before it is
        // persisted and broadcast.
        updateWarmPrompt();
        // Stored under "open_door_type", the same name as the intent extra read in
        // initViewAndEvent.
        SPUtils.putAndApply(AppApplication.getAppContext(), "open_door_type", doorType);
        // The payload is the newly saved doorType; subscribers tell this event apart by the code
        // Constants.unlockCode.
        EventBus.getDefault().post(new EventCenter<>(Constants.unlockCode, doorType));
        ActivityUtils.onSaved(this);
    }

    @Override
    public void showEmpty() {
        // Uses the same mapping from value to icons and prompt as initViewAndEvent, applied to the
        // last value that was loaded or saved.
        switch (lastDoorType) {
            case 0:
                mIvSharkItOff.setSelected(true);
                mIvSharkItAbutt.setSelected(false);
                mWarmPrompt.setText(getResources().getString(R.string.warm_prompt_complete));
                break;
            case 1:
                mIvSharkItOff.setSelected(false);
                mIvSharkItAbutt.setSelected(true);
                mWarmPrompt.setText(getResources().getString(R.string.warm_prompt_abutt));
                break;
            case 2:
                mIvSharkItOff.setSelected(false);
                mIvSharkItAbutt.setSelected(false);
                mWarmPrompt.setText(getResources().getString(R.string.warm_prompt_none));
                break;
        }
    }

    /**
     * The loading callbacks are empty, so no progress indicator appears while a request is
     * running.
     */
    @Override
    public void showLoading(String s) {
    }

    @Override
    public void stopLoading() {
    }
}
