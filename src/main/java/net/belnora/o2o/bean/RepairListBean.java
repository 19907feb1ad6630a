/*
 * Holds one page of repair orders: PageBean paging data, integer lists in stat_group and stat, and
 * the orders as ItemsBean. Each item carries an id, several int status fields, display text and a
 * ContentBean with text, images and a voice clip. Three item fields have setters, so a parsed item
 * can be changed later; everything else is read-only.
 */
package net.belnora.o2o.bean;

import java.util.List;
import net.belnora.baselibrary.basebean.PageBean;

/**
 * Answer of `GET repair`; fields are named as the JSON keys.
 */
public class RepairListBean {

    private PageBean page;
    private StatGroupBean stat_group;
    /**
     * stat and the lists in stat_group hold boxed Integer values, so an entry can be null, and
     * each list is null when its key is absent.
     */
    private List<Integer> stat;
    private List<ItemsBean> items;

    public PageBean getPage() {
        return page;
    }

    public StatGroupBean getStat_group() {
        return stat_group;
    }

    public List<Integer> getStat() {
        return stat;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Two integer lists, is_handle and wait_confirm, each null if its key is absent. This class
     * gives no meaning to their entries.
     */
    public static class StatGroupBean {

        private List<Integer> is_handle;
        private List<Integer> wait_confirm;

        public List<Integer> getIs_handle() {
            return is_handle;
        }

        public List<Integer> getWait_confirm() {
            return wait_confirm;
        }
    }

    public static class ItemsBean {

        private int id;
        /**
         * status, progress_status and score_status are separate ints, and this class does not tie
         * them to each other.
         */
        private int status;
        private int progress_status;
        private int score_status;
        private int is_read;
        /**
         * playstate is parsed like the other ints and defaults to 0 when the key is absent.
         */
        private int playstate;
        private String title;
        private String message;
        private String time;
        private String avatar_image;
        private String community_name;
        private ContentBean content;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getProgress_status() {
            return progress_status;
        }

        /**
         * progress_status, is_read and playstate are the only item fields with setters. Only these
         * can be changed on an item that is already parsed, without loading the page again.
         */
        public void setProgress_status(int progress_status) {
            this.progress_status = progress_status;
        }

        public int getScore_status() {
            return score_status;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public int getPlaystate() {
            return playstate;
        }

        public void setPlaystate(int playstate) {
            this.playstate = playstate;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getTime() {
            return time;
        }

        public String getAvatar_image() {
            return avatar_image;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public ContentBean getContent() {
            return content;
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
             * Each image has a full address and a thumbnail address, as strings.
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

                private String url;
                /**
                 * length is an int and is 0 when the key is absent.
                 */
                private int length;

                public String getUrl() {
                    return url;
                }

                public int getLength() {
                    return length;
                }
            }
        }
    }
}
