/*
 * Holds one page of chat messages: a PageBean for paging and a list of Item entries. Each Item has
 * an id, an integer type, a title, text content, image and avatar URLs and a creation time string.
 * All members are read-only through getters, and the class does no sorting, grouping or type
 * mapping, so callers get messages in list order.
 */
package net.belnora.o2o.bean;

import java.util.List;
import net.belnora.baselibrary.basebean.PageBean;

/**
 * Answer of `GET approval/chatToProperty`, `POST approval/chatToProperty`; fields are named as the
 * JSON keys.
 */
public class ApplyParkingChat {

    private PageBean page;
    private List<Item> items;

    public PageBean getPage() {
        return page;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {

        private int id;
        private int type;
        private String title;
        private String content;
        private String img_url;
        private String avatar_image;
        private String created_at;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getAvatar_image() {
            return avatar_image;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
