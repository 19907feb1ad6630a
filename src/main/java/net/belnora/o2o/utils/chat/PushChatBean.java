/*
 * A read-only holder for a pushed batch of chat messages with an id, status, time and ChatBean
 * list; it has no setters.
 */
package net.belnora.o2o.utils.chat;

import java.util.List;

public class PushChatBean {

    private int id;
    private int status;
    /**
     * An int here, unlike the string time in ChatBean.
     */
    private int time;
    private List<ChatBean> chat_item;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public List<ChatBean> getChat_item() {
        return chat_item;
    }
}
