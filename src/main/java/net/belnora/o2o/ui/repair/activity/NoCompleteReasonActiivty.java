/*
 * Screen where the user types a reason and submits it for one repair record, identified by the
 * intent's "id". The submit button stays disabled until the reason field holds at least one
 * character. On submit, the intent's "isSuggest" flag decides which of two presenter calls carries
 * the same three parameters. The presenter answers through the RepairContract.View2 callbacks: a
 * response code of 200 posts an EventBus event and closes the screen, and any other code shows the
 * server message as a toast.
 */
package net.belnora.o2o.ui.repair.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.repair.contract.RepairContract;
import net.belnora.o2o.ui.repair.presenter.RepairStatusPresenter;
import net.belnora.o2o.ui.repair.repository.RepairOrderRepository;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 未完成理由填写页面
 */

public class NoCompleteReasonActiivty extends BaseActivity<RepairStatusPresenter, RepairOrderRepository> implements RepairContract.View2 {


    @BindView(R.id.tv_title_middle)
    TextView mTitle;
    @BindView(R.id.title_right_tv)
    TextView tvSubmit;
    @BindView(R.id.et_reason)
    ClearEditText etReason;

    /**
     * Record id taken from the intent and sent as "id". In onCompleteSuccess it is parsed to an
     * int, so on that path it must be a decimal integer string or parseInt throws.
     */
    private String recordId;
    //位置
    private int position = -1;
    /**
     * Holds -1 only until initViewAndEvent reads the intent, where a missing extra becomes 0. Only
     * the value 1 selects the appeal request.
     */
    private int isSuggest =-1;

    @OnClick(R.id.iv_title_back)
    public void back() {
        if (!UiHelper.isFastClick()) {
            finish();
        }
    }

    @OnClick(R.id.title_right_tv)
    public void submit() {
        // Any value other than 1, including 0 when the extra is absent, goes to
        // submitRepairEvaluation. Both branches send type "0", the record id and the field text
        // exactly as typed, without trimming.
        if (isSuggest != 1) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "0");
            params.put("id", recordId);
            params.put("content", etReason.getText().toString());
            mPresenter.submitRepairEvaluation(params);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "0");
            params.put("id", recordId);
            params.put("content", etReason.getText().toString());
            mPresenter.submitRepairAppeal(params);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_no_complete_reason;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTitle.setText("未完成理由");
        tvSubmit.setText("提交");
        recordId = getIntent().getStringExtra("id");
        isSuggest = getIntent().getIntExtra("isSuggest", 0);
        position = getIntent().getIntExtra("position", -1);
        // The button starts disabled and in the hint colour so an empty reason cannot be
        // submitted. The watcher below turns it on and off as the text changes.
        tvSubmit.setEnabled(false);
        tvSubmit.setTextColor(getResources().getColor(R.color.login_passwrod_input_hint_color));
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is checked, so a reason made of spaces alone still enables
                // submit.
                if (editable.length() > 0) {
                    tvSubmit.setEnabled(true);
                    tvSubmit.setTextColor(getResources().getColor(R.color.login_captcha_press_color));
                } else {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setTextColor(getResources().getColor(R.color.login_passwrod_input_hint_color));
                }
            }
        });
    }

    @Override
    public void onSubmitSuccess(CommonResponse commonResponse) {
        if (commonResponse.getCode() == 200) {
            // position is -1 when the caller passed no "position" extra. Listeners receive it
            // boxed as the payload of an event with code resultCode286.
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode286, Integer.valueOf(position)));
            finish();
        } else {
            ToastUitl.showShort(commonResponse.getMsg());
        }
    }

    @Override
    public void onCompleteSuccess(CommonResponse commonResponse) {
        if (commonResponse.getCode() == 200) {
            // The payload is the record id as an Integer, so a null or non-numeric id throws here
            // instead of posting the event.
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode314, Integer.valueOf(Integer.parseInt(recordId))));
            finish();
        } else {
            ToastUitl.showShort(commonResponse.getMsg());
        }
    }

    @Override
    public void showError(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String title) {

    }
}
