package net.belnora.o2o.db.bean;

public class ChatBean2 {

    private Long id;
    private String title;
    private String avatarImage;
    private int type;
    private String url;
    private String text;
    private int length;
    private int sendType;
    private String time;
    private String chatId;
    private int sendState;
    private int playstate;
    private int progressStatus;

    public ChatBean2(Long id, String title, String avatarImage, int type, String url, String text,
            int length, int sendType, String time, String chatId, int sendState, int playstate,
            int progressStatus) {
        this.id = id;
        this.title = title;
        this.avatarImage = avatarImage;
        this.type = type;
        this.url = url;
        this.text = text;
        this.length = length;
        this.sendType = sendType;
        this.time = time;
        this.chatId = chatId;
        this.sendState = sendState;
        this.playstate = playstate;
        this.progressStatus = progressStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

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

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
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

    public int getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }
}
