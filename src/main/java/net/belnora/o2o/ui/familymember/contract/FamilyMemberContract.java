/*
 * Declares the family-list screen's presenter, view and model. The presenter loads and deletes
 * members from a parameter map with a loading flag, the model exposes both calls as Observables,
 * and the view shows results or errors.
 */
package net.belnora.o2o.ui.familymember.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.FamilyMemberBean;

import rx.Observable;

public class FamilyMemberContract {
    public static abstract class FamilyMemberPresenter extends BasePresenter<FamilyMemberView, FamilyMemberModel> {
        public abstract void loadMembers(HashMap<String, String> params, boolean showLoading);

        public abstract void deleteMember(HashMap<String, String> params, boolean showLoading);
    }

    public interface FamilyMemberView {
        void showFamilyMembers(FamilyMemberBean familyMemberBean);

        void showError(String error);

        void onDeleteSuccess(CommonResponse response);

        /**
         * FamilyMemberActivity acts on this only before its first successful load, showing its
         * error view.
         */
        void hideDeleteLayout();
    }

    public interface FamilyMemberModel extends BaseModel {
        Observable<FamilyMemberBean> loadMembers(HashMap map);

        Observable<CommonResponse> deleteMember(HashMap map);
    }
}
