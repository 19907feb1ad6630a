/*
 * A mutable holder for one chat message, pairing message metadata with a nested ContentBean that
 * carries the payload; PushChatBean groups a list of these. Every accessor is a plain getter or
 * setter with no checks, so any value, including null strings, is stored as given and returned
 * unchanged.
 */
package net.belnora.o2o.utils.chat;

public class ChatBean {

    private String id;
    private String title;
    private String avatar_image;
    private int send_type;
    /**
     * Kept as a string exactly as set; nothing here parses or formats it.
     */
    private String time;
    /**
     * sendState, playstate and progress_status are ints that read as 0 until set.
     */
    private int sendState;
    private int playstate;
    private int progress_status;
    /**
     * Null until setContent is called, so callers of getContent must check for null.
     */
    private ContentBean content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar_image() {
        return avatar_image;
    }

    public void setAvatar_image(String avatar_image) {
        this.avatar_image = avatar_image;
    }

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getPlaystate() {
        return playstate;
    }

    public void setPlaystate(int playstate) {
        this.playstate = playstate;
    }

    public int getProgress_status() {
        return progress_status;
    }

    public void setProgress_status(int progress_status) {
        this.progress_status = progress_status;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Holds the message payload; its int fields default to 0 and its strings to null, with no
     * checks in the setters.
     */
    public static class ContentBean {

        private int type;
        private String url;
        private String text;
        private int length;
        private int dataId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getDataId() {
            return dataId;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }
    }
}
