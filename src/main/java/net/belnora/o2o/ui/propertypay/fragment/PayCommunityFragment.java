/*
 * Shows the communities passed in the fragment arguments as a list and reports the user's choice
 * over EventBus as an EventCenter with code resultCode327. Tapping a row posts that row's id.
 * Cancel and the back key post -1, and submit posts 0. The host must put a parcelable list under
 * "mCommunitys" before the view is created. A subscriber for code 327 has only the posted value to
 * tell these cases apart.
 */
package net.belnora.o2o.ui.propertypay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.AdvancesPayCommunityBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.propertypay.adapter.AdvancesPayCommunityAdapter;
import net.belnora.o2o.utils.UiHelper;

import org.greenrobot.eventbus.EventBus;

public class PayCommunityFragment extends Fragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_community, container, false);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        RecyclerView rvCommunity = (RecyclerView) view.findViewById(R.id.rv_community);
        rvCommunity.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getArguments() must be non-null and must hold the list, or this line throws. The list is
        // final so the item listener below can index it, and a row position maps straight to the
        // list because the adapter is built from the same list.
        final ArrayList<AdvancesPayCommunityBean.ItemsBean> communities = getArguments().
                getParcelableArrayList("mCommunitys");
        AdvancesPayCommunityAdapter adapter = new AdvancesPayCommunityAdapter(communities);
        rvCommunity.setAdapter(adapter);
        // The id is read from the list at click time, so a row at position 2 posts the id of the
        // third community.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // 327: community choice event, carrying the chosen community's id
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode327,
                        communities.get(position).getId()));
            }
        });
        UiHelper.disableChangeAnimations(rvCommunity);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Key events only reach a view that has focus, so the root is made focusable in touch mode
        // and takes focus on every resume. Without this the back key never reaches the listener
        // set below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // The listener is set again on each resume and replaces the one set before.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release is handled, so one press posts once. Returning true consumes
                // it, and any other key or action is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode ==
                        KeyEvent.KEYCODE_BACK) {
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode327,
                            -1));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view match no case and post nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode327,
                        -1));
                break;
            case R.id.tv_submit:
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode327,
                        0));
                break;
        }
    }

}
