/*
 * Shows the port and name stored in PilesState and lets the user reopen ChargeActivity to pick
 * another port. When ChargeActivity returns with request 10, result 10 keeps this screen and
 * resets the selected-other flag. Any other result finishes this screen and clears PilesState.
 * Unlike switchPort in MonthChargeFromQRCodeActivity, this launch does not set the flag first.
 */
package net.belnora.o2o.ui.piles.activity.portInQRCode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.ui.piles.activity.ChargeActivity;

public class RechoosePortActivity extends BaseActivity {

    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.tv_charge_name)
    TextView tvChargeName;
    @BindView(R.id.tv_port)
    TextView tvPort;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rechoose_port;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        ButterKnife.bind(this);
        tvTitle.setText("开启安全充电");
        String port = PilesState.getInstance().getDeviceCode();
        String chargeName = PilesState.getInstance().getPhone();
        // With either value empty, the labels keep their layout text.
        if (TextUtils.isEmpty(port) || TextUtils.isEmpty(chargeName)) return;
        tvPort.setText(port);
        tvChargeName.setText(chargeName);
    }

    @OnClick(R.id.btn_rechoose_port)
    void onRechooseClick(View view) {
        String qrCode = PilesState.getInstance().getOrderId();
        ChargeListBean chargeListBean = PilesState.getInstance().getChargeList();
        int type = PilesState.getInstance().getPileId();
        // The QR code is required to reopen ChargeActivity, so its absence throws rather than
        // starting a launch with no code.
        if (TextUtils.isEmpty(qrCode))
            throw new IllegalArgumentException("上个页面没有传qrcode");

        Intent intent = new Intent(this, ChargeActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("QRCode", qrCode);
        intent.putExtra("ChargeListBean", chargeListBean);
        // Request 10 is what onActivityResult checks for.
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10) {
            if (resultCode != 10) {
                // Finishing and then clearing PilesState ends the QR-code flow for every screen
                // that reads that shared state.
                finish();
                PilesState.getInstance().clearInstance();
            } else PilesState.getInstance().setSelectedOther(false);
        }
    }

    @OnClick(R.id.iv_title_back)
    void onBackClick(View view) {
        finish();
    }
}
