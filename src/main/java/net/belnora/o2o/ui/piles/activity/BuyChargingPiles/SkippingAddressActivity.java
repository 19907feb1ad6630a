/*
 * Shows a list of delivery addresses, lets the user open one for editing, and reflects the saved
 * edit in the list. initPresenter connects the presenter to this view and the model.
 * initViewAndEvent builds the list and asks the presenter for addresses with empty parameters, and
 * each address delivered through showAddress is appended. Tapping a child view of a row remembers
 * that Address in editingAddress and opens the edit screen. The saved result comes back as an
 * event handled in onEventComming, and the copied fields update the remembered object in place.
 */
package net.belnora.o2o.ui.piles.activity.BuyChargingPiles;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.adapter.SkippingAddressAdapter;
import net.belnora.o2o.ui.piles.api.AddressApiImpl;
import net.belnora.o2o.ui.piles.bean.Address;
import net.belnora.o2o.ui.piles.charge.AddressContract;
import net.belnora.o2o.ui.piles.presenter.SkippingAddressPresenter;
import net.belnora.o2o.utils.UiHelper;

public class SkippingAddressActivity extends BaseActivity<SkippingAddressPresenter, AddressApiImpl>
        implements AddressContract.View {

    /**
     * The adapter is built on this same list, so appending here and then calling
     * notifyDataSetChanged is how rows appear.
     */
    private List<Address> addresses;

    /**
     * The entry last opened for editing. It is null until a row's child view is tapped, and it
     * stays set afterwards, so any later save event updates the same object.
     */
    private Address editingAddress;

    private SkippingAddressAdapter adapter;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;

    @OnClick(R.id.iv_title_back)
    public void back() {

        finish();
    }

    /**
     * Returning true opts this activity into the event bus, which the save event handled in
     * onEventComming depends on.
     */
    @Override
    public boolean isBindEventBusHere() {

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skipping_address;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);


    }

    @Override
    public void initViewAndEvent() {

        SetStatusBarColor(R.color.white);
        tvTitle.setText("收货地址");
        addresses = new ArrayList<>();
        adapter = new SkippingAddressAdapter(addresses);
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        mRvHistory.setAdapter(adapter);
        UiHelper.disableChangeAnimations(mRvHistory);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which is this same list, so the lookup
                // returns the tapped row's Address.
                editingAddress = addresses.get(position);
                Navigator.goToEditAddress(SkippingAddressActivity.this, editingAddress, -1, 0, Integer.MIN_VALUE);
            }
        });
        // An empty map asks for the addresses with no extra filter parameters.
        HashMap<String, String> params = new HashMap<>();
        mPresenter.fetchAddress(params, true);
    }


    /**
     * Each call appends at the end and redraws the whole list. Nothing is deduplicated, so an
     * address delivered twice shows twice.
     */
    private void addAddress(Address address) {
        addresses.add(address);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAddress(Address address) {
        addAddress(address);
    }

    /**
     * Presenter messages, such as errors, appear as a long toast.
     */
    @Override
    public void showMessage(String message) {

        ToastUitl.showLong(message);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // 371: an edited address was saved
        if (eventCenter.getEventCode() == MessageCodes.resultCode371) {
            // The saved fields are copied one by one into the Address object the adapter already
            // holds for the tapped entry. Nothing is copied if no address was opened for editing.
            Address address = (Address) eventCenter.getData();
            if (editingAddress == null) {
                return;
            }
            editingAddress.setName(address.getName());
            editingAddress.setTel(address.getTel());
            editingAddress.setDistrict(address.getDistrict());
            editingAddress.setCity(address.getCity());
            editingAddress.setProvince(address.getProvince());
            editingAddress.setAddress(address.getAddress());
            adapter.notifyDataSetChanged();

        }
    }
}
