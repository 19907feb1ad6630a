/*
 * Shows the shopping tab's static layout and only adjusts the host activity with CustomUtil and
 * the white colour in initView; it loads no data.
 */
package net.belnora.o2o.ui.main.fragment;

import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.commonutils.CustomUtil;
import net.belnora.o2o.R;

public class ShoppingFragment extends BaseFragment {
    public ShoppingFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initView() {
        CustomUtil.setdrawableActivity(getActivity(), R.color.white);

    }

    @Override
    public void initData() {

    }

}
