/*
 * Pairs one chat message payload with a view-type number, which a BaseMultiItemQuickAdapter reads
 * through getItemType to choose a row layout; the constants name the type values 0, 1 and 2.
 */
package net.belnora.o2o.utils.chat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseChatMuiltiple<T extends ChatBean> implements MultiItemEntity {

    public final static int OWNER = 0;

    public final static int SYSTEM = 2;
    //租客
    public final static int TENEMENT = 1;

    private T mData;
    protected int itemType;


    public BaseChatMuiltiple(int itemType, T mNoticeBean) {
        this.itemType = itemType;
        this.mData = mNoticeBean;
    }

    public T getChatListBean() {
        return mData;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

}
