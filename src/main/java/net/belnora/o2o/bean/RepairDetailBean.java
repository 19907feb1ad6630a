/*
 * Holds one repair order's full detail as parsed: title, message, avatar, a comment flag, the
 * content the user sent, a comment block and a timeline of steps. ContentBean nests text, images
 * with full and thumbnail addresses, and one voice clip. CommentBean nests a time and rating items
 * with a score and tags. All values are read-only through getters.
 */
package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET repairDetail`; fields are named as the JSON keys.
 */
public class RepairDetailBean {

    private String title;
    private String message;
    private String avatar_img;
    /**
     * is_comment is an int used as a flag, and an absent key leaves it at 0.
     */
    private int is_comment;
    private ContentBean content;
    /**
     * comment is a single object here, while SuggestDetail keeps its comments as a list. A null
     * comment means the key was absent.
     */
    private CommentBean comment;
    private List<TimelineBean> timeline;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getAvatar_img() {
        return avatar_img;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public ContentBean getContent() {
        return content;
    }

    public CommentBean getComment() {
        return comment;
    }

    public List<TimelineBean> getTimeline() {
        return timeline;
    }

    public static class ContentBean {

        private String text;
        private List<ImagesBean> images;
        private VoiceBean voice;

        public String getText() {
            return text;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public VoiceBean getVoice() {
            return voice;
        }

        /**
         * Each image has a full address and a thumbnail address, both kept exactly as the server
         * gives them.
         */
        public static class ImagesBean {

            private String image;
            private String thumb_image;

            public String getImage() {
                return image;
            }

            public String getThumb_image() {
                return thumb_image;
            }
        }

        public static class VoiceBean {

            /**
             * length is an int and is 0 when the key is absent.
             */
            private String url;
            private int length;

            public String getUrl() {
                return url;
            }

            public int getLength() {
                return length;
            }
        }
    }

    public static class CommentBean {

        private String time;
        private List<ItemsBean> items;

        public String getTime() {
            return time;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String title;
            private String avatar_image;
            private String content;
            /**
             * score is an int and tags a list of strings. The tags arrive as text here, whereas
             * PostComplaintBean sends tags as integer ids.
             */
            private int score;
            private List<String> tags;

            public String getTitle() {
                return title;
            }

            public String getAvatar_image() {
                return avatar_image;
            }

            public String getContent() {
                return content;
            }

            public int getScore() {
                return score;
            }

            public List<String> getTags() {
                return tags;
            }
        }
    }

    /**
     * One timeline step: an avatar, text and time, kept in the order the JSON list gives them.
     */
    public static class TimelineBean {

        private String avatar_img;
        private String content;
        private String time;

        public String getAvatar_img() {
            return avatar_img;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
