/*
 * Dialog that lists the user's communities in a RecyclerView and asks the user to pick one.
 * newInstance puts the list into the arguments, onCreate reads it back, and onCreateView inflates
 * the layout, sizes the list and attaches a SelectCommunityAdapter. The same method shows a guide
 * layer, with a btn_i_know listener, only when the "choose_community" preference flag is not yet
 * set; that listener is what sets the flag. onCreateDialog makes the window wrap its content on a
 * transparent background, and onDestroy releases UserGuideManager.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevik.android.userguide.userGuide.UserGuideManager;

import java.util.ArrayList;
import java.util.List;

import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.piles.adapter.SelectCommunityAdapter;

public class CommunityListDialog extends DialogFragment {
    private RecyclerView mRecyclerView;
    private View rootView;
    /**
     * Read from the arguments in onCreate; onCreateView calls size() on it, so newInstance must
     * receive a non-null list.
     */
    ArrayList<MyVillageListBean.ItemsBean> mCommunitys;
    private LinearLayout llContainer;
    /**
     * Package-private rather than private so that CommunityListDialog$1 can change its visibility.
     */
    LinearLayout rlGuide;
    private Button btnIKnow;

    public static CommunityListDialog newInstance(List<MyVillageListBean.ItemsBean> villageBeans) {
        CommunityListDialog fragment = new CommunityListDialog();
        Bundle args = new Bundle();
        // The list is cast to ArrayList, so any List that is not an ArrayList fails here with a
        // ClassCastException.
        args.putParcelableArrayList("CommunityListDialog", (ArrayList<? extends Parcelable>) villageBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommunitys = getArguments().getParcelableArrayList("CommunityListDialog");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_community_list, container, false);
        mRecyclerView = rootView.findViewById(R.id.rv_community_list);
        llContainer = rootView.findViewById(R.id.ll_container);
        rlGuide = rootView.findViewById(R.id.rl_guide);
        btnIKnow = rootView.findViewById(R.id.btn_i_know);
        SelectCommunityAdapter adapter = new SelectCommunityAdapter(getActivity(), mCommunitys);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The cast needs rv_community_list to sit directly inside a LinearLayout in
        // dialog_community_list.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Six or more items cap the list at 200dp, so it scrolls: 5 items wrap to their content,
        // while 6 or 40 items get the fixed 200dp height.
        if (mCommunitys.size() >= 6) {
            // ScreenUtil.dp2px turns the 200dp into pixels for this activity's screen density.
            layoutParams.height = ScreenUtil.dp2px(getActivity(), 200);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRecyclerView.setLayoutParams(layoutParams);
        mRecyclerView.setLayoutManager(layoutManager);
        TextView tvPhoneNum = rootView.findViewById(R.id.tv_phone_number);
        tvPhoneNum.setText("请选择其中一个社区");
        mRecyclerView.setAdapter(adapter);
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        //显示引导蒙层
        if (!preferenceManager.isGuideShown(getContext(), "choose_community")) {
            rlGuide.setVisibility(View.VISIBLE);
            btnIKnow.setOnClickListener(new CommunityListDialog$1(this));
        }
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);


        // The wrap-content sizes take effect only after onWindowAttributesChanged hands the
        // changed attributes back to the dialog.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(true);
        dialog.onWindowAttributesChanged(params);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature must come before the dialog's content view is set, which
        // DialogFragment does after onCreateDialog returns.
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Releases the UserGuideManager singleton before the fragment's own teardown.
        UserGuideManager.getInstance().release();
        super.onDestroy();
    }
}
