/*
 * Complaint record laid out for Gson. @SerializedName maps snake_case keys such as user_id or
 * is_read onto camelCase fields, while id, message, time, status, title and content match their
 * keys as written. The content field nests a ComplaintContent holding images, text and an
 * attachment with a level and a name. Everything is plain getters and setters, with no checks or
 * derived values.
 */
package net.belnora.o2o.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 投诉建议实体
 */
public class ComplaintBean {

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    @SerializedName("community_name")
    private String communityName;
    private int id;
    /**
     * Each annotated field is found by its key string, so renaming the Java field is harmless, but
     * changing the annotation string breaks parsing of that key.
     */
    @SerializedName("user_id")
    private int userId;
    @SerializedName("community_id")
    private int communityId;
    @SerializedName("service_person_id")
    private int servicePersonId;
    /**
     * Read from service_person_ids as one int, separate from servicePersonId under
     * service_person_id.
     */
    @SerializedName("service_person_ids")
    private int servicePersonIds;
    private String message;
    /**
     * time, createdAt and updatedAt are kept as the strings given; nothing here parses or orders
     * them.
     */
    private String time;
    private int status;
    @SerializedName("score_status")
    private int scoreStatus;
    /**
     * Declared boolean, so Gson expects a JSON true or false under is_read, as it does for
     * is_valid and is_delete.
     */
    @SerializedName("is_read")
    private boolean isRead;
    private String title;
    @SerializedName("avatar_image")
    private String avatarImage;
    @SerializedName("is_valid")
    private boolean isValid;
    @SerializedName("is_delete")
    private boolean isDelete;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Null when the JSON has no content object.
     */
    private ComplaintContent content;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public int getServicePersonId() {
        return servicePersonId;
    }

    public void setServicePersonId(int servicePersonId) {
        this.servicePersonId = servicePersonId;
    }

    public int getServicePersonIds() {
        return servicePersonIds;
    }

    public void setServicePersonIds(int servicePersonIds) {
        this.servicePersonIds = servicePersonIds;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    /**
     * Accessors for the is-prefixed booleans drop the prefix (isValid/setValid, isRead/setRead,
     * isDelete/setDelete). Gson works on fields, so these names do not affect parsing.
     */
    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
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


    public ComplaintContent getContent() {
        return content;
    }

    public void setContent(ComplaintContent content) {
        this.content = content;
    }

    /**
     * Static nested, so Gson can create it without an enclosing ComplaintBean. Package-private, so
     * code outside net.belnora.o2o.bean can call getContent but cannot name its type.
     */
    static class ComplaintContent {

        /**
         * Null when absent; getImages hands back this list itself, not a copy.
         */
        private List<String> images;
        private String text;


        /**
         * Nested object that stays null if the content has no attachment.
         */
        private ComplaintAttachment attachment;

        /**
         * Static and package-private like its parent, so Gson can build it on its own and code
         * outside the package cannot name it.
         */
        static class ComplaintAttachment {
            /**
             * An int, so it is 0 when the attachment omits level.
             */
            private int level;
            private String name;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }


        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ComplaintAttachment getAttachment() {
            return attachment;
        }

        public void setAttachment(ComplaintAttachment attachment) {
            this.attachment = attachment;
        }


    }
}
