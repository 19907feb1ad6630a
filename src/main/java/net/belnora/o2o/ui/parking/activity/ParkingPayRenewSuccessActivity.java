/*
 * Confirms a finished parking payment or renewal and opens the matching detail screen. The
 * recordType extra picks both the texts and the next screen: 0 selects the payment wording and
 * ParkingPayDetailActivity, and any other value selects the renewal wording and
 * ParkingRenewDetailActivity. The other extras are only carried forward to that screen. After
 * launching it the activity finishes, so going back from the detail screen does not return here.
 */
package net.belnora.o2o.ui.parking.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;

public class ParkingPayRenewSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    private int recordType;
    private int stopCardId;
    private String stopCardNumber;
    private int roomId;
    private String communityInfo;
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_renew_success;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        recordType = getIntent().getIntExtra("recordType", 0);
        if (recordType == 0) {
            mTvTitleMiddle.setText("缴费成功");
            tvContent.setText("缴费成功");
            tvBtn.setText("查看缴费详情");
        } else {
            mTvTitleMiddle.setText("续期成功");
            tvContent.setText("续期成功");
            tvBtn.setText("查看续期详情");
        }

        stopCardNumber = getIntent().getStringExtra("stop_card_number");
        // The card id arrives under "id" but is passed on under "stop_card_id", the key
        // ParkingPayDetailActivity reads.
        stopCardId = getIntent().getIntExtra("id", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        communityInfo = getIntent().getStringExtra("communityInfo");
        orderId = getIntent().getStringExtra("orderId");
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_btn)
    public void onDetailBtnClicked() {
        if (recordType == 0) {
            // No "item" extra is sent, so the detail screen requests the record itself using these
            // values.
            Intent intent = new Intent(this, ParkingPayDetailActivity.class);
            intent.putExtra("stop_card_number", stopCardNumber);
            intent.putExtra("stop_card_id", stopCardId);
            intent.putExtra("roomId", roomId);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        } else {
            // The renewal detail screen receives only the card number and the order id.
            Intent intent = new Intent(this, ParkingRenewDetailActivity.class);
            intent.putExtra("stop_card_number", stopCardNumber);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }
        finish();
    }
}
