/*
 * Holds one page of a repair order's chat: PageBean paging data, two int flags, an Info block with
 * the order's status, time and original content, and the messages as a list of ChatBean. The
 * content nests text, a list of image URLs and one voice clip with a url and a length.
 */
package net.belnora.o2o.bean;

import java.util.List;
import net.belnora.baselibrary.basebean.PageBean;
import net.belnora.o2o.utils.chat.ChatBean;

/**
 * Answer of `GET repairChat`; fields are named as the JSON keys.
 */
public class RepairChatBean {

    private PageBean page;
    /**
     * This status and Info.status are separate ints, both read from the answer, and nothing in
     * this class keeps them equal.
     */
    private int status;
    private int is_ok;
    private Info info;
    private List<ChatBean> items;

    public PageBean getPage() {
        return page;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_ok() {
        return is_ok;
    }

    public Info getInfo() {
        return info;
    }

    public List<ChatBean> getItems() {
        return items;
    }

    public static class Info {

        private int status;
        private String time;
        private ContentBean content;

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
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

            public static class ImagesBean {

                /**
                 * Images here carry a single url, while RepairDetailBean and RepairListBean give
                 * each image both image and thumb_image fields.
                 */
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class VoiceBean {

                private String url;
                /**
                 * length is an int and stays 0 when the key is absent.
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
