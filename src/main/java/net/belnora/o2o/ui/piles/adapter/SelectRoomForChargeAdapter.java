/*
 * Shows rooms as a two-level list. BaseMultiItemQuickAdapter picks item_room_group or
 * item_room_child from each entity's item type, and bindEntity fills the row and attaches a fresh
 * listener. Group taps go to SelectRoomForChargeAdapter$1 to expand or collapse. Child taps go to
 * SelectRoomForChargeAdapter$2, which opens the add-charge-card screen using communityId and
 * finishOnSelect.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.SelectRoomBean;
import net.belnora.o2o.bean.SelectRoomTreeMultiItemEntity;

/**
 * 选择房间
 *
 */
public class SelectRoomForChargeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * 一级菜单
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;
    /**
     * Read by the child listener at tap time; the constructor always replaces the -1 default.
     */
    int communityId = -1;
    boolean finishOnSelect = false;

    public SelectRoomForChargeAdapter(List<MultiItemEntity> data, int communityId, boolean finishOnSelect) {
        super(data);
        this.communityId = communityId;
        this.finishOnSelect = finishOnSelect;
        addItemType(TYPE_GROUP, R.layout.item_room_group);
        addItemType(TYPE_CHILD, R.layout.item_room_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindEntity(helper, item);
    }

    // Gives the click listeners access to the protected mContext
    Context getAdapterContext() {
        return mContext;
    }

    protected void bindEntity(BaseViewHolder helper, final MultiItemEntity entity) {

        // Group entities must be SelectRoomTreeMultiItemEntity and child entities
        // SelectRoomBean.GroupsBean.ItemsBean, or the casts throw; any other view type is left
        // unbound.
        switch (helper.getItemViewType()) {
            case TYPE_GROUP:
                final SelectRoomTreeMultiItemEntity groupEntity = (SelectRoomTreeMultiItemEntity) entity;
                // The count line uses the size of the room bean's items, e.g. 5 rooms shows 共5个房间.
                helper.setText(R.id.item_one_name, groupEntity.getRoomBean().getName());
                //设置有多少房间
                helper.setText(R.id.item_one_count, "共" + groupEntity.getRoomBean().getItems().size() + "个房间");
                //展开、关闭点击事件
                helper.itemView.setOnClickListener(new SelectRoomForChargeAdapter$1(this, helper, groupEntity, entity));
                break;
            case TYPE_CHILD:
                helper.setText(R.id.item_one_name, ((SelectRoomBean.GroupsBean.ItemsBean) entity).getName());
                //点击事件
                helper.itemView.setOnClickListener(new SelectRoomForChargeAdapter$2(this, entity));
                break;
        }
    }
}
