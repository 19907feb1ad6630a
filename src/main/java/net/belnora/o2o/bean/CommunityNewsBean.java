/*
 * Holds one page of community news: a PageBean, news entries and a separate integer list in stat.
 * Each entry has an id, name, subtitle, time and title image. Only is_read has a setter, and
 * getItems hands back the held list, so marking an entry read changes the same object that any
 * holder of that list sees.
 */
package net.belnora.o2o.bean;

import java.util.List;
import net.belnora.baselibrary.basebean.PageBean;

/**
 * Answer of `GET communityNews`; fields are named as the JSON keys.
 */
public class CommunityNewsBean {

    private PageBean page;
    private List<ItemsBean> items;
    private List<Integer> stat;

    public PageBean getPage() {
        return page;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<Integer> getStat() {
        return stat;
    }

    public static class ItemsBean {

        private int id;
        private String name;
        private String subtitle;
        private String time;
        private String title_image;
        private int is_read;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTime() {
            return time;
        }

        public String getTitle_image() {
            return title_image;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
