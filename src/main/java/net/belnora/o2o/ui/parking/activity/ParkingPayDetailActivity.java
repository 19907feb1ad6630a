/*
 * Shows one parking payment record, with a parking part and, when present, a property fee part.
 * initViewAndEvent either shows a record passed in the intent at once, or asks the presenter for
 * records by mobile number, card number, room, card id and order id. In the second case the
 * presenter's later showRecords call shows the first result. Both paths end in bindRecord and both
 * set orderId, which the two detail links forward to the next screen.
 */
package net.belnora.o2o.ui.parking.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ParkingRecordItemBean;
import net.belnora.o2o.ui.parking.contract.ParkingRecordListContract;
import net.belnora.o2o.ui.parking.presenter.ParkingRecordPresenter;
import net.belnora.o2o.ui.parking.repository.ParkingRecordRepository;
import net.belnora.o2o.ui.propertypay.activity.CostDetailActivity;

/**
 * Acts as the record-list view for the presenter, which initPresenter wires to the repository
 * model.
 */
public class ParkingPayDetailActivity extends BaseActivity<ParkingRecordPresenter, ParkingRecordRepository>
        implements ParkingRecordListContract.ParkingRecordListView {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_parking_price)
    TextView tvParkingPrice;
    @BindView(R.id.tv_property_price)
    TextView tvPropertyPrice;
    @BindView(R.id.tv_room_info)
    TextView tvRoomInfo;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.ll_property)
    LinearLayout llProperty;

    /**
     * Request inputs used only on the path with no record. stopCardId, roomId and orderId are also
     * forwarded by the detail links.
     */
    private String mobileNumber;
    private String stopCardNumber;
    private String orderId;
    private int stopCardId;
    private int roomId;
    private ParkingRecordItemBean record;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_pay_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);

        mTvTitleMiddle.setText("缴费详情");

        // A record passed under "item" skips the request entirely.
        record = getIntent().getParcelableExtra("item");
        // Missing int extras read as 0, and that 0 is sent as is in the request and in the parking
        // detail link.
        stopCardId = getIntent().getIntExtra("stop_card_id", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        if (record != null) {
            orderId = record.getOrder_id();
            bindRecord(record);
        } else {
            // The mobile number comes from shared preferences and falls back to the empty-string
            // default when none was saved.
            mobileNumber = (String) SPUtils.get(BaseApplication.getAppContext(), "mobile_number", "");
            stopCardNumber = getIntent().getStringExtra("stop_card_number");
            orderId = getIntent().getStringExtra("orderId");
            HashMap params = new HashMap<>();
            params.put("mobile", mobileNumber);
            params.put("stop_card_number", stopCardNumber);
            params.put("room_id", roomId);
            params.put("id", stopCardId);
            params.put("order_id", orderId);
            // The result arrives later through showRecords or showError.
            mPresenter.requestRecords(params, true);
        }

        Log.d("xxx", "orderId222: " + orderId);
    }

    private void bindRecord(ParkingRecordItemBean bean) {
        tvType.setText(bean.getTitle());
        // Puts a minus sign before the total so the payment reads as money spent.
        tvMoney.setText("-" + bean.getTotal_price());
        tvPayMethod.setText(bean.getPay_way());
        tvPayTime.setText(bean.getPay_time());

        // The parking amount is the penalty plus the parking charge, summed as BigDecimal and then
        // turned into a double. For example, 5 and 100 give 105.0, which is shown with the
        // trailing .0 that String.valueOf(double) adds.
        BigDecimal a = new BigDecimal(bean.getPenalty_price());
        BigDecimal b = new BigDecimal(bean.getStop_recieve_price());
        double parkingPrice = a.add(b).doubleValue();

        tvParkingPrice.setText(String.valueOf(parkingPrice));
        tvPropertyPrice.setText(String.valueOf(bean.getCost_price()));
        tvRoomInfo.setText(bean.getRoom_info());
        tvNumber.setText(bean.getStop_car_number());
        tvOrderNumber.setText(bean.getOrder_number());
        // The property section shows only for a positive cost price. Zero or less hides it.
        if (bean.getCost_price() > 0) {
            llProperty.setVisibility(View.VISIBLE);
        } else {
            llProperty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecords(List<ParkingRecordItemBean> recordItemBeans) {
        // Null or empty results leave the screen as it was and show no message. When several
        // records arrive, only the first is shown.
        if (recordItemBeans == null || recordItemBeans.size() == 0) return;
        bindRecord(recordItemBeans.get(0));

    }

    @Override
    public void showError(String msg) {
        ToastUitl.showLong(msg);
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    /**
     * Both detail links share one handler and are told apart by view id. Each passes a flag naming
     * this screen as the caller, together with orderId.
     */
    @OnClick({R.id.tv_parking_detail, R.id.tv_property_detail})
    public void onDetailClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_parking_detail: {
                Intent intent = new Intent(this, ParkingCostDetailActivity.class);
                intent.putExtra("isFromParkingDetail", true);
                intent.putExtra("orderId", orderId);
                intent.putExtra("stopCardId", stopCardId);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
                break;
            }
            case R.id.tv_property_detail: {
                Intent intent = new Intent(this, CostDetailActivity.class);
                intent.putExtra("isFromParkingDetail", true);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
