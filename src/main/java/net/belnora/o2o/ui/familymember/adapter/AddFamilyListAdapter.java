/*
 * Renders each RealtionBean as a relation label in item_member rows and styles the label by the
 * bean's selection flag.
 */
package net.belnora.o2o.ui.familymember.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.RealtionBean;

public class AddFamilyListAdapter extends BaseQuickAdapter<RealtionBean, BaseViewHolder> {

    public AddFamilyListAdapter(List data) {
        super(R.layout.item_member, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RealtionBean item) {
        TextView bt = holder.getView(R.id.tv_relation);
        // Selected labels get white text and unselected ones green. setSelected below updates the
        // view's selected state from the same flag, so state-dependent drawables stay in step with
        // the colour.
        if (item.isSelected()) {
            bt.setTextColor(Color.parseColor("#ffffff"));
        } else {
            bt.setTextColor(Color.parseColor("#47b34f"));
        }
        bt.setSelected(item.isSelected());
        bt.setText(item.getRelation());
    }
}
