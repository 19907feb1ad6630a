/*
 * Lists communities to pick from. Each row shows the name and address joined with no separator and
 * shows iv_call only for the selected community. It also gives rl_layout a
 * SelectCommunityAdapter$1 that posts the chosen bean.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.MyVillageListBean;

public class SelectCommunityAdapter extends BaseQuickAdapter<MyVillageListBean.ItemsBean, BaseViewHolder> {

    Context context;

    public SelectCommunityAdapter(Context context, List<MyVillageListBean.ItemsBean> list) {

        super(R.layout.item_community_list, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVillageListBean.ItemsBean item) {

        bindItem(helper, item);
    }

    /**
     * 绑定数据
     */
    protected void bindItem(BaseViewHolder helper, final MyVillageListBean.ItemsBean bean) {

        helper.setText(R.id.tv_phone_number, bean.getName() + bean.getAddress());
        // Only a selected value of exactly 1 shows the icon; any other value, such as 0, hides it,
        // which also clears it on a recycled row.
        if (bean.getSelected() == 1) {
            helper.setVisible(R.id.iv_call, true);
        } else {
            helper.setVisible(R.id.iv_call, false);
        }

        helper.getView(R.id.rl_layout).setOnClickListener(new SelectCommunityAdapter$1(this, bean));
    }
}
