package net.belnora.o2o.utils.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一条聊天消息（报修、投诉建议、入住申请、车位申请共用）。
 * send_type：0 自己发的，1 对方，2 系统；sendState / playstate / progress_status 只在本地使用。
 */
public class ChatBean implements Serializable {

    private String id;
    private String title;
    private String avatar_image;
    private int send_type;
    private String time;
    private ContentBean content;
    /**
     * 发送状态，见 ChatHelper.STATE_*
     */
    private int sendState;
    /**
     * 语音播放状态，见 ChatHelper.PLAY_*
     */
    private int playstate;
    /**
     * 语音下载中为 1
     */
    private int progress_status;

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

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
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

    /**
     * type：0 文字，1 图片，2 语音，其它为系统消息；url 为图片 / 语音地址（本地发送时为文件路径），
     * length 为语音秒数，data_id 为上传后的文件 id
     */
    public static class ContentBean implements Serializable {
        private int type;
        private String text;
        private String url;
        private int length;
        @SerializedName("data_id")
        private int dataId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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
