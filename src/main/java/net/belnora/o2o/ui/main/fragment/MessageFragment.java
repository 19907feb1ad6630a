/*
 * Shows the message hub screen, with four tappable entries that each open a list screen for
 * bulletins, suggestions, repairs or community news. The click handlers are attached through
 * ButterKnife @OnClick, and the generated MessageFragment_ViewBinding calls them. BaseFragment
 * supplies the layout id from getLayoutId and then calls initView and initData.
 */
package net.belnora.o2o.ui.main.fragment;

import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.commonutils.CustomUtil;
import net.belnora.o2o.R;
import net.belnora.o2o.ui.bulletin.activity.BulletinListActivity;
import net.belnora.o2o.ui.communitynews.activity.CommunityNewsListActivity;
import net.belnora.o2o.ui.repair.activity.RepairListActivity;
import net.belnora.o2o.ui.suggest.activity.SuggestListActivity;

public class MessageFragment extends BaseFragment {

    /**
     * Package-private rather than private, because the generated binding class in this package
     * calls the handlers directly.
     */
    @OnClick(R.id.tv_bulletin)
    void tv_bulletin() {
        openActivity(BulletinListActivity.class);

    }

    @OnClick(R.id.tv_suggest)
    void tv_suggest() {
        openActivity(SuggestListActivity.class);

    }

    @OnClick(R.id.tv_repair)
    void tv_repair() {
        openActivity(RepairListActivity.class);

    }

    @OnClick(R.id.tv_community_news)
    void tv_community_news() {
        openActivity(CommunityNewsListActivity.class);

    }

    public MessageFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        // Passes the host activity and the white colour resource to CustomUtil; initData is left
        // empty because this screen loads nothing.
        CustomUtil.setdrawableActivity(getActivity(), R.color.white);

    }

    @Override
    public void initData() {

    }

}
