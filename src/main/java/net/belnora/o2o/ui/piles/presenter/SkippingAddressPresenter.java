/*
 * Fetches an address for the view. The params go to requestAddress, the Address result to
 * showAddress and error text to showMessage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.ui.piles.bean.Address;
import net.belnora.o2o.ui.piles.charge.AddressContract;

public class SkippingAddressPresenter extends AddressContract.Presenter {
    @Override
    public void fetchAddress(HashMap<String, String> params, boolean showDialog) {
        // Address errors go to showMessage. Without an onNetworkError override, network
        // failures take ApiSubscriber's default handling.
        mRxManage.add(mModel.requestAddress(params).subscribe(new ApiSubscriber<Address>(mContext, showDialog) {
            @Override
            protected void onSuccess(Address address) {
                // The Address object is handed over as received; none of its fields are read here.
                mView.showAddress(address);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }
        }));
    }
}
