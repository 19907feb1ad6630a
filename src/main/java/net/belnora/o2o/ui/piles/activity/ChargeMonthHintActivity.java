/*
 * Shows a monthly-charging hint page that forwards a community id and two month-card extras to
 * SelectRoomForChargeActivity, or shows a toast when the community id is not positive. Leaving by
 * the back arrow or the back key sets result code 10. A return from the room screen also closes
 * this page unless that screen answered with 10.
 */
package net.belnora.o2o.ui.piles.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;

public class ChargeMonthHintActivity extends BaseActivity {


    @BindView(R.id.tv_title_middle)
    TextView tvTitle;


    /**
     * Read from the community_id extra; it is 0 when the extra is absent, and chargeMonth treats
     * that as no charging service.
     */
    private int communityId;


    private int cardType = 0;
    private int sourceFrom = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_month_hint;
    }

    @Override
    public void initPresenter() {
        communityId = getIntent().getIntExtra("community_id", 0);
        cardType = getIntent().getIntExtra("addMonthCardType", 0);
        sourceFrom = getIntent().getIntExtra("addMonthCardActivityFrom", 0);

    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        // Result code 10 is set on both exit paths, so the caller sees the same code either way.
        setResult(10);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(10);
        super.onBackPressed();
    }

    @OnClick(R.id.btn_charge_month)
    public void chargeMonth() {
        if(communityId > 0){
            Intent intent = new Intent(this, SelectRoomForChargeActivity.class);
            intent.putExtra("id", communityId);
            intent.putExtra("addMonthCardType", cardType);
            intent.putExtra("addMonthCardActivityFrom", sourceFrom);
            // Request code 10 is matched in onActivityResult.
            startActivityForResult(intent, 10);
        }else {
            ToastUitl.showShort("当前社区没有开通充电桩功能，请联系物业");
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: if the room screen returns RESULT_OK (-1) or RESULT_CANCELED (0), this page
        // finishes; only result 10 keeps it open.
        if (requestCode == 10 && resultCode != 10) {
            finish();
        }
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("包月充电");

    }


}
