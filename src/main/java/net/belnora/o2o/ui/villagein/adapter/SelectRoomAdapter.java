/*
 * A two-level room picker. Group rows (TYPE_GROUP) show a name and a room count and toggle their
 * children through SelectRoomAdapter$1. Child rows (TYPE_CHILD) show a room name and open the
 * apply page through SelectRoomAdapter$2.
 */
package net.belnora.o2o.ui.villagein.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.SelectRoomBean;
import net.belnora.o2o.bean.SelectRoomTreeMultiItemEntity;

public class SelectRoomAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_GROUP = 1;

    public static final int TYPE_CHILD = 2;

    /**
     * This field is package-private so SelectRoomAdapter$2 can read it when it builds the apply
     * bundle. The constructor always replaces the -1.
     */
    int communityId = -1;

    boolean finishAfterApply = false;

    public SelectRoomAdapter(List data, int communityId, boolean finishAfterApply) {
        super(data);

        this.communityId = communityId;

        this.finishAfterApply = finishAfterApply;

        addItemType(TYPE_GROUP, R.layout.item_room_group);

        addItemType(TYPE_CHILD, R.layout.item_room_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, MultiItemEntity itemIn) {

        // Dispatches on the holder's view type, so each item's type must match its class. Type 1
        // must be a SelectRoomTreeMultiItemEntity and type 2 a
        // SelectRoomBean.GroupsBean.ItemsBean, otherwise the cast fails.
        switch (helper.getItemViewType()) {
            case TYPE_GROUP:
                final SelectRoomTreeMultiItemEntity treeEntity = (SelectRoomTreeMultiItemEntity) itemIn;

                helper.setText(R.id.item_one_name, treeEntity.getRoomBean().getName());

                // The count label comes from the group's items, so a group with 5 items shows
                // "共5个房间" (5 rooms in total).
                helper.setText(R.id.item_one_count, "共" + treeEntity.getRoomBean().getItems().size() + "个房间");

                // A new listener is set on every bind so that it captures the current holder and
                // entity.
                helper.itemView.setOnClickListener(new SelectRoomAdapter$1(this, helper, treeEntity, itemIn));

                break;

            case TYPE_CHILD:


                SelectRoomBean.GroupsBean.ItemsBean childBean = (SelectRoomBean.GroupsBean.ItemsBean) itemIn;

                helper.setText(R.id.item_one_name, childBean.getName());

                helper.itemView.setOnClickListener(new SelectRoomAdapter$2(this, itemIn));
                break;
        }
    }
}
