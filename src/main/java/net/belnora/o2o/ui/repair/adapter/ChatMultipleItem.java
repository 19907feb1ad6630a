/*
 * Wraps a chat bean as a multi-type list entry; the one-argument constructor gives it item type 0,
 * and the other takes an explicit type.
 */
package net.belnora.o2o.ui.repair.adapter;

import net.belnora.o2o.utils.chat.BaseChatMuiltiple;
import net.belnora.o2o.utils.chat.ChatBean;

    public class ChatMultipleItem<T extends ChatBean> extends BaseChatMuiltiple<T> {

        public ChatMultipleItem(T item) {
            super(0, item);
        }

        public ChatMultipleItem(int itemType, T item) {
        super(itemType, item);
    }


}
