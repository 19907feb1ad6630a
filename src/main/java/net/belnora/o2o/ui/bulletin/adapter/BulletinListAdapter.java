/*
 * Binds bulletin list rows in two layouts chosen by row type. Each row gets its title, text,
 * attachment count, times, a background and an unread dot. The background and dot depend on the
 * expiry flag first and the read flag second.
 */
package net.belnora.o2o.ui.bulletin.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.view.BulletWidgetTextView;

public class BulletinListAdapter extends BaseMultiItemQuickAdapter<BulletinListEntity, BaseViewHolder> {


    public BulletinListAdapter( List data) {
        super(data);
        addItemType(BulletinListEntity.TYPE_ONE, R.layout.item_bulletin_one);
        addItemType(BulletinListEntity.TYPE_TWO, R.layout.item_bulletin_two);

    }

    @Override
    protected void convert(BaseViewHolder helper, BulletinListEntity item) {
        convertListItem(helper,item);
    }

    protected void convertListItem(BaseViewHolder helper , BulletinListEntity item){
        // TYPE_ONE rows get a green ellipsis color; every other type gets a dark gray one.
        if (helper.getItemViewType() == BulletinListEntity.TYPE_ONE) {
            ((BulletWidgetTextView)helper.getView(R.id.tv_character)).setEllipsizeColor(Color.parseColor("#47b34f"));
        } else {
            ((BulletWidgetTextView)helper.getView(R.id.tv_character)).setEllipsizeColor(Color.parseColor("#484848"));
        }
        helper.setText(R.id.tv_title, item.getItem().getTitle());
        // Expired items get the gray background, and red_point is hidden so a reused holder
        // does not keep the visibility the previous binding gave it.
        if (item.getItem().isIs_expire()) {
            helper.getView(R.id.red_point).setVisibility(View.INVISIBLE);
            helper.setBackgroundRes(R.id.ll_bulletin, R.drawable.shape_bulletin_one_gray);
        } else {
            // The read flag is only consulted for items that have not expired. An is_read of 1
            // gives a white background with no dot; any other value gives green with the dot
            // shown.
            if (item.getItem().getIs_read() == 1) {
                helper.getView(R.id.red_point).setVisibility(View.INVISIBLE);
                helper.setBackgroundRes(R.id.ll_bulletin, R.drawable.shape_bulletin_one_white);
            }else {
                helper.getView(R.id.red_point).setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.ll_bulletin, R.drawable.shape_bulletin_one_green);
            }
        }
        ((BulletWidgetTextView)helper.getView(R.id.tv_character)).setTextMsg(item.getItem().getText());
        // Zero clears the label instead of skipping it, so a reused row does not show an old
        // count; e.g. 2 gives "附件(2)".
        if (item.getItem().getFile_count()==0){
            helper.setText(R.id.tv_file_count, "");
        }else {
            helper.setText(R.id.tv_file_count, "附件(" + item.getItem().getFile_count() + ")");
        }
        helper.setText(R.id.tv_time, item.getItem().getTime());
        helper.setText(R.id.tv_effective_time_info, item.getItem().getEffective_time_info());

    }
}
