/*
 * Wraps a chat bean as a list item with a view type; the one-argument constructor uses type 0,
 * which the adapter maps to the owner message layout.
 */
package net.belnora.o2o.ui.suggest.adapter;

import net.belnora.o2o.utils.chat.BaseChatMuiltiple;
import net.belnora.o2o.utils.chat.ChatBean;

public class SuggestChatItem<T extends ChatBean>  extends BaseChatMuiltiple<T> {


    public SuggestChatItem(T chatListBean) {
        super(0, chatListBean);
    }

    public SuggestChatItem(int itemType, T chatListBean) {
        super(itemType, chatListBean);
    }


}
