/*
 * Pairs a ChatBean subtype with an integer item type through BaseChatMuiltiple; the one-argument
 * constructor fixes that type at 0.
 */
package net.belnora.o2o.ui.parking.adapter;

import net.belnora.o2o.utils.chat.BaseChatMuiltiple;
import net.belnora.o2o.utils.chat.ChatBean;

public class ChatMultiItem<T extends ChatBean> extends BaseChatMuiltiple<T> {
    public ChatMultiItem(T item) {
        super(0, item);
    }

    public ChatMultiItem(int itemType, T item) {
        super(itemType, item);
    }
}
