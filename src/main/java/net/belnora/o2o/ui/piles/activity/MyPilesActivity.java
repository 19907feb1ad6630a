/*
 * Serves as the hub screen for a user's charging-pile account, sending each tapped row to its own
 * screen. initViewAndEvent stores the opener code and asks the presenter to reload usage data. The
 * presenter answers through showUserUsedCharge and showWalletBalance. These callbacks show or hide
 * the purchase, rent, address and VIP card rows, and set hasAddress, which the address click reads
 * later. Back navigation, from the arrow or the system key, goes through back(), which picks its
 * target from the stored opener code.
 */
package net.belnora.o2o.ui.piles.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.CustomUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.helper.PhoneCallHelper;
import net.belnora.o2o.ui.piles.common.PilesConstants;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.RentRecordActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.SkippingAddressActivity;
import net.belnora.o2o.ui.piles.activity.ICCard.CardChargeListActivity;
import net.belnora.o2o.ui.piles.api.WalletApiImpl;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.charge.UserUsedChargeContract;
import net.belnora.o2o.ui.piles.presenter.WalletPresenter;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;

public class MyPilesActivity extends BaseActivity<WalletPresenter, WalletApiImpl> implements UserUsedChargeContract.View{
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.ll_buy_record)
    RelativeLayout mLlBuyRecord;
    @BindView(R.id.ll_earning_record)
    RelativeLayout mLlEarningRecord;
    @BindView(R.id.ll_address)
    RelativeLayout mLlAddress;
    @BindView(R.id.rl_vip_card)
    RelativeLayout rlVipCard;
    /**
     * Set only by showWalletBalance. It stays 0 until that callback runs, so an address tap before
     * then opens the editor branch in skipTo.
     */
    private int hasAddress;
    // Which screen opened this one, from the "myPilesFrom" extra
    private int from;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_piles;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        // Only 2 and 1 lead anywhere. For any other value, including the default 0 when the extra
        // is absent, back() neither starts a screen nor finishes, so the activity stays open.
        if(from==2){
            AppLauncher.startPilesHomeActivity(this,false,false,false);
            finish();
        }else if(from==1){
            startActivity(NewMainActivity.class);
            finish();
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @OnClick(R.id.tv_contact_us)
    public void onContactUsClicked() {
        // The phone dialog opens only after the permission callback grants access. A denial shows
        // only a short toast, and no dialog is shown.
        requestCallPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                PhoneCallHelper.showPhoneDialog(getSupportFragmentManager(), PilesConstants.ServiceInfo.SERVICE_PHONE);
            }

            @Override
            public void onPermissionDenied() {
                ToastUitl.showShort("请打开权限，以便功能正常使用");
            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @OnClick({R.id.ll_charge_card, R.id.ll_charge_record, R.id.ll_charge_state,
            R.id.ll_my_wallet, R.id.ll_buy_record, R.id.ll_earning_record,
            R.id.ll_ic_card, R.id.ll_address,R.id.rl_vip_card})
    public void skipTo(View view) {
        // One handler serves every bound row and switches on the clicked view's id. An id not
        // listed in a case falls through and does nothing.
        switch (view.getId()) {
            case R.id.ll_charge_card:
                startActivity(MyChargeCardActivity.class);
                break;
            case R.id.ll_charge_record:
                // 充电纪录
                startActivity(ChargeRecordListActivity.class);
                break;
            case R.id.ll_charge_state:
                // 充电状态
                PilesState.getInstance().setStartMonthCharge(true);
                ChargeNavigator.openChargeStateList(this, 0);
                break;
            case R.id.ll_my_wallet:
                // 我的钱包
                Navigator.goToMyWallet(this, 2, 0, Integer.MIN_VALUE, false);
                break;
            case R.id.ll_ic_card:
                startActivity(CardChargeListActivity.class);
                break;
            case R.id.rl_vip_card:
                // 我的会员卡
                ChargeNavigator.openMembershipCardDetail(this, -2);
                break;
            case R.id.ll_buy_record:
                // 充电桩购买记录
                Navigator.goToBuyRecordList(this, 0);
                break;
            case R.id.ll_earning_record:
                // 充电桩出租记录
                startActivity(RentRecordActivity.class);
                break;
            case R.id.ll_address:
                // Only a value of exactly 1 opens the existing address screen; 0 or any other
                // value goes to the address editor.
                if (hasAddress == 1) {
                    startActivity(SkippingAddressActivity.class);
                } else {
                    // 我的地址
                    Navigator.goToEditAddress(this, null, -1, 3, Integer.MIN_VALUE);
                }
                break;
        }
    }

    @Override
    public void initViewAndEvent() {
        CustomUtil.setdrawableActivity(this, R.color.transparent);
        mTvTitleMiddle.setText("我的充电站");
        // The intent extra is read here, during view setup, so back() sees 0 until this line has
        // run.
        from = getIntent().getIntExtra("myPilesFrom", 0);
        // An empty parameter map starts the first load; its result arrives in showUserUsedCharge.
        mPresenter.reloadUsedCharge(new HashMap<>());
    }


    @Override
    public void showUserUsedCharge(UserUsedCharge userUsedCharge) {
        // Every delivery of usage data starts another fetch with an empty map and false. This
        // fetch runs before the row visibility is updated below.
        mPresenter.fetchUsedCharge(new HashMap<String, String>(),false);
        // A value of 0 hides the three pile-ownership rows, and any other value shows them.
        if(userUsedCharge.getIs_used_charge()==0){
            mLlBuyRecord.setVisibility(View.GONE);
            mLlEarningRecord.setVisibility(View.GONE);
            mLlAddress.setVisibility(View.GONE);
        }else {
            mLlBuyRecord.setVisibility(View.VISIBLE);
            mLlEarningRecord.setVisibility(View.VISIBLE);
            mLlAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showLong(message);
    }


    @Override
    public void showWalletBalance(WalletBalanceBean walletBalance) {
        hasAddress = walletBalance.getHas_address();

        final int user_vip_exist = walletBalance.getUser_vip_exist();
        // Only 1 shows the VIP card row; any other value hides it again, even if an earlier event
        // had shown it.
        if(user_vip_exist==1){
            rlVipCard.setVisibility(View.VISIBLE);
        }else {
            rlVipCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUitl.showLong(message);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // This event only ever makes the VIP row visible. It does not refetch, and it never hides
        // the row.
        if(eventCenter.getEventCode()== MessageCodes.resultCode375){
            rlVipCard.setVisibility(View.VISIBLE);
        }
    }
}
