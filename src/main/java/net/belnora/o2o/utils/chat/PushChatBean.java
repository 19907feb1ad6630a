package net.belnora.o2o.utils.chat;

import java.util.List;

/**
 * 推送带来的新聊天消息：id 为报修 / 建议 / 申请的 id，status 为其状态（-1、1、2），
 * time 为秒级时间戳，chat_item 为新消息
 */
public class PushChatBean {

    private int id;
    private int status;
    private long time;
    private List<ChatBean> chat_item;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<ChatBean> getChat_item() {
        return chat_item;
    }

    public void setChat_item(List<ChatBean> chat_item) {
        this.chat_item = chat_item;
    }
}
