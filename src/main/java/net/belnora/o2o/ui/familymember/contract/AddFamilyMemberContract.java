/*
 * Ties the add-member screen to its presenter and model. The presenter takes the form fields and a
 * loading flag, the model returns the server's response as an Observable, and the view receives
 * either an error or success.
 */
package net.belnora.o2o.ui.familymember.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class AddFamilyMemberContract {
    public static abstract class AddFamilyMemberPresenter extends BasePresenter<AddFamilyMemberView, AddFamilyMemberModel> {
        public abstract void addMember(HashMap<String, String> params, boolean showLoading);
    }

    public interface AddFamilyMemberView {
        void showError(String error);

        void onAddSuccess(CommonResponse response);
    }

    public interface AddFamilyMemberModel extends BaseModel {
        Observable<CommonResponse> addMember(HashMap map);
    }
}
