/*
 * Wraps a ChatBean with an item type for the multi-type chat adapter. The one-argument constructor
 * defaults the type to 0.
 */
package net.belnora.o2o.ui.villagein.adapter;

import net.belnora.o2o.utils.chat.BaseChatMuiltiple;
import net.belnora.o2o.utils.chat.ChatBean;

public class ChatMessageItem <T extends ChatBean> extends BaseChatMuiltiple<T> {

    public ChatMessageItem(T bean) {
        super(0, bean);
    }

    public ChatMessageItem(int type, T bean) {
        super(type, bean);
    }



}
