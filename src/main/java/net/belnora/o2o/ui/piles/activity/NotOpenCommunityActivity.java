/*
 * Shows a static notice that the community is not yet open: a white status bar, a fixed title and
 * a tip read from resources. The back arrow finishes the screen, and there is no presenter.
 */
package net.belnora.o2o.ui.piles.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;

/**
 * 该小区未开通
 */
public class NotOpenCommunityActivity extends BaseActivity {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_not_open_community;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.iv_title_back)
    void iv_title_back(){
        finish();
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("关联社区");
        // String.format with no arguments still processes format syntax, so a literal percent sign
        // in the resource must be written as %%.
        tvTip.setText(String.format(getResources().getString(R.string.not_open_community_tip)));
    }
}
