/*
 * Shows the details of one parking renewal. When the item extra carries a ParkingRecordItemBean,
 * as ParkingRecordActivity sends for renewal rows, showRecord fills the views at once. Otherwise
 * the screen requests the record by mobile number, card number and order id, and the presenter's
 * showRecords callback fills the views from the first returned record. Failures only raise a
 * toast.
 */
package net.belnora.o2o.ui.parking.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ParkingRecordItemBean;
import net.belnora.o2o.ui.parking.contract.ParkingRecordItemContract;
import net.belnora.o2o.ui.parking.presenter.ParkingRecordPagePresenter;
import net.belnora.o2o.ui.parking.repository.ParkingRenewRecordRepository;

public class ParkingRenewDetailActivity extends BaseActivity<ParkingRecordPagePresenter, ParkingRenewRecordRepository> implements ParkingRecordItemContract.ParkingRecordItemView {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_renew_expired_date)
    TextView tvRenewExpiredDate;
    @BindView(R.id.tv_renew_end_date)
    TextView tvRenewEndDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_room_info)
    TextView tvRoomInfo;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;

    private String mobileNumber;//手机号
    private String stopCardNumber;//停车卡号
    private String orderId;//订单id

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_renew_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("续期详情");

        // A null item means the screen was opened with an order id instead of a bean, so the
        // record has to be fetched.
        ParkingRecordItemBean item = getIntent().getParcelableExtra("item");
        if (item == null) {
            // The mobile number comes from preferences and defaults to an empty string; the card
            // number and order id come from extras and are null if absent.
            mobileNumber = (String) SPUtils.get(BaseApplication.getAppContext(), "mobile_number", "");
            stopCardNumber = getIntent().getStringExtra("stop_card_number");
            orderId = getIntent().getStringExtra("orderId");

            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", mobileNumber);
            params.put("stop_card_number", stopCardNumber);
            params.put("order_id", orderId);

            // The flag is true as on ParkingRecordActivity's first load; the answer arrives in
            // showRecords or showError.
            mPresenter.requestRecords(params, true);
        } else {
            showRecord(item);
        }
    }

    private void showRecord(ParkingRecordItemBean item) {

        // The actual received amount is shown with a minus sign prefixed to it.
        tvMoney.setText("-" + item.getActual_recieve_money());
        tvPayMethod.setText(item.getPay_way());

        tvPayTime.setText(item.getPay_time());

        //income_pre_time为空或为1970-01-01时，改用缴费时间
        String renewExpiredDate;
        // isEmpty is checked first, so equals is never called on a null value.
        if (!TextUtils.isEmpty(item.getIncome_pre_time()) && !item.getIncome_pre_time().equals("1970-01-01")) {
            renewExpiredDate = item.getIncome_pre_time();
        } else {
            renewExpiredDate = item.getPay_time();
        }

        tvRenewExpiredDate.setText(renewExpiredDate);
        tvRenewEndDate.setText(item.getIncome_end_time());

        tvTime.setText(item.getIncome_hour());
        // String.valueOf turns the getter results into text; if a getter returns an int, passing
        // it straight to setText would be read as a string resource id.
        tvUnitPrice.setText(String.valueOf(item.getUnit_price()));
        tvPrice.setText(String.valueOf(item.getRecieve_money()));
        tvDiscountPrice.setText(String.valueOf(item.getIncome_promotion()));
        tvRoomInfo.setText(item.getRoom_info());
        tvNumber.setText(item.getStop_card_number());
        tvOrder.setText(item.getOrder_number());

    }

    @Override
    public void showRecords(List<ParkingRecordItemBean> list) {
        // A null or empty result returns early and leaves the layout's default texts in place.
        if (list == null || list.size() == 0) {
            return;
        }
        // Only the first record is displayed; any further records in the list are ignored.
        ParkingRecordItemBean item = list.get(0);
        showRecord(item);
    }

    @Override
    public void showError(String msg) {
        // No retry is offered, and the views keep whatever they showed before.
        ToastUitl.showLong(msg);
    }

}
