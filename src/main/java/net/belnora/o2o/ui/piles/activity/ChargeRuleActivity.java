/*
 * Shows the charging rule for one device. initViewAndEvent reads the device id from the launching
 * intent and, if present, asks the presenter for that device's rule. The rule comes back through
 * showChargeRule and fills four power/time rows; errors arrive through showMessage as a short
 * toast.
 */
package net.belnora.o2o.ui.piles.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargeRuleBean;
import net.belnora.o2o.ui.piles.api.ChargeRuleApi;
import net.belnora.o2o.ui.piles.charge.ChargeRuleContract;
import net.belnora.o2o.ui.piles.presenter.ChargeRulePresenter;

public class ChargeRuleActivity extends BaseActivity<ChargeRulePresenter, ChargeRuleApi> implements ChargeRuleContract.View2 {

    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.tv_power1)
    TextView mTvPower1;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_power2)
    TextView mTvPower2;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_power3)
    TextView mTvPower3;
    @BindView(R.id.tv_time3)
    TextView mTvTime3;
    @BindView(R.id.tv_power4)
    TextView mTvPower4;
    @BindView(R.id.tv_time4)
    TextView mTvTime4;

    private int deviceId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_rule;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @OnClick(R.id.iv_title_back)
    void back() {
        finish();
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        ButterKnife.bind(this);
        tvTitle.setText("使用规则");
        // -1 marks a missing extra; then no request is sent and the rows keep their layout text.
        deviceId = getIntent().getIntExtra("device_id", -1);
        if (deviceId != -1) {
            HashMap<String, Object> map = new HashMap<>();
            // The int device_id extra is sent under the key device_num.
            map.put("device_num", deviceId);
            mPresenter.loadChargeRule(map, true);
        }
    }

    @Override
    public void showChargeRule(ChargeRuleBean bean) {
        // Indexes 0 to 3 are read directly, so the list must hold at least four entries or get
        // throws IndexOutOfBoundsException; entries beyond four are not shown.
        List<ChargeRuleBean.ChargeRuleItemBean> rule = bean.getPowerMin();
        mTvPower1.setText(rule.get(0).getPower());
        // Each time is shown prefixed with ≈, so a min of 120 shows as ≈120.
        mTvTime1.setText("≈" + rule.get(0).getMin());
        mTvPower2.setText(rule.get(1).getPower());
        mTvTime2.setText("≈" + rule.get(1).getMin());
        mTvPower3.setText(rule.get(2).getPower());
        mTvTime3.setText("≈" + rule.get(2).getMin());
        mTvPower4.setText(rule.get(3).getPower());
        mTvTime4.setText("≈" + rule.get(3).getMin());
    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showShort(msg);
    }
}
