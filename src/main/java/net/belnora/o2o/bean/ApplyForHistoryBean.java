/*
 * Holds one page of join-request history: paging data in a PageBean, the request entries, and a
 * separate list of integers in stat. Entries expose their fields through getters. Only is_read has
 * a setter, so the read flag of a loaded entry can be changed in place.
 */
package net.belnora.o2o.bean;

import java.util.List;
import net.belnora.baselibrary.basebean.PageBean;

/**
 * Answer of `GET joinCommunity`; fields are named as the JSON keys.
 */
public class ApplyForHistoryBean {

    private PageBean page;
    private List<ItemsBean> items;
    /**
     * Kept as plain integers; the class gives no meaning to their positions.
     */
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
        private int status;
        private int is_read;
        private String name;
        private String mobile;
        private String community_name;
        private String room_name;
        private String application_reason;
        private String pass_reason;
        private String refuse_reason;
        private String add_time;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_read() {
            return is_read;
        }

        /**
         * This edits the entry object itself. getItems returns the held list of these same
         * objects, so anyone reading that list sees the change.
         */
        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getApplication_reason() {
            return application_reason;
        }

        public String getPass_reason() {
            return pass_reason;
        }

        public String getRefuse_reason() {
            return refuse_reason;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
