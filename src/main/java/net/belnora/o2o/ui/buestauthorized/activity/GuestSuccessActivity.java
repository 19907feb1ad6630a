/*
 * Confirms a finished guest registration and may offer a follow-up key dialog. initViewAndEvent
 * reads the registration data from the intent extras. When the DoorKeysBean holds at least one
 * item, it shows a KeyDialog with this activity as the listener. Accepting in that dialog
 * (onKeysAuthorized) sends the same extras, plus isShare=true, on to GuestAuthorizedActivity and
 * finishes this screen. The back button finishes the screen, and the history button opens
 * GuestHistoryActivity and finishes.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.constant.Constants;

/**
 * 描述：新增访客成功
 */
public class GuestSuccessActivity extends BaseActivity implements KeyDialog.KeyDialogListener {

    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * These are kept from the intent only so that onKeysAuthorized can pass them on unchanged.
     */
    private DoorKeysBean keysBean;
    private KeyDialog dialog;
    private String communityId;
    private String guestPhone;
    private String guestRegistryId;
    private boolean fromShare2;

    @Override
    public int getLayoutId() {
        return R.layout.share_success;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_history)
    public void toHistory() {
        startActivityAndFinish(GuestHistoryActivity.class);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("登记成功");
        // SPUtils falls back to "1", so the tip is hidden only when the stored flag is exactly
        // "0". INVISIBLE still keeps the tip's space in the layout.
        if("0".equals(SPUtils.get(AppApplication.getAppContext(), Constants.isOpenGuestModule,"1"))){
            tv_tip.setVisibility(View.INVISIBLE);
        }else{
            tv_tip.setVisibility(View.VISIBLE);
        }
        fromShare2 = getIntent().getBooleanExtra("isShare2",false);
        // The caller must supply a DoorKeysBean under "datas", because getItems() is called on it
        // below without a null check.
        keysBean = (DoorKeysBean) getIntent().getSerializableExtra("datas");
        communityId = getIntent().getStringExtra("community_id");
        guestPhone = getIntent().getStringExtra("GuestPhone");
        guestRegistryId = getIntent().getStringExtra("guest_registry_id");
        List<DoorKeysBean.ItemsBean> items = keysBean.getItems();
        // A null or empty item list leaves no dialog, and the user stays on this screen with only
        // the back and history buttons.
        if (items != null && items.size() > 0) {
            dialog = new KeyDialog();
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Declining the keys needs no action; the success screen simply stays open.
     */
    @Override
    public void onKeysDismissed() {

    }

    @Override
    public void onKeysAuthorized() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", keysBean);
        bundle.putString("community_id", communityId);
        bundle.putString("GuestPhone", guestPhone);
        bundle.putString("guest_registry_id", guestRegistryId);
        // isShare is always true on this path, while isShare2 passes on whatever value this screen
        // received.
        bundle.putBoolean("isShare", true);
        bundle.putBoolean("isShare2",fromShare2);
        // The success screen finishes, so returning from GuestAuthorizedActivity does not come
        // back here.
        startActivityAndFinish(GuestAuthorizedActivity.class, bundle);
    }
}
