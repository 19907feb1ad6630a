/*
 * Holds one page of property bills: the PageBean paging data plus a list of ItemsBean. Each item
 * is a bill for one room, with its order id, cost ids, names, date, price and pay-off flag.
 */
package net.belnora.o2o.bean;

import java.util.List;
import net.belnora.baselibrary.basebean.PageBean;

/**
 * Answer of `GET payment`; fields are named as the JSON keys.
 */
public class PropertyPayBean {

    private PageBean page;
    /**
     * items stays null when the answer has no items key, so callers must check it before
     * iterating.
     */
    private List<ItemsBean> items;

    public PageBean getPage() {
        return page;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One bill row. It has only getters, so every value stays as parsed.
     */
    public static class ItemsBean {

        private String order_id;
        private String cost_ids;
        private int room_id;
        private String room_name;
        private String community_name;
        private String company_name;
        private String receive_date;
        private int price;
        /**
         * is_pay_off is an int, not a boolean, and an absent key leaves it at 0.
         */
        private int is_pay_off;

        public String getOrder_id() {
            return order_id;
        }

        public String getCost_ids() {
            return cost_ids;
        }

        public int getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getReceive_date() {
            return receive_date;
        }

        public int getPrice() {
            return price;
        }

        public int getIs_pay_off() {
            return is_pay_off;
        }
    }
}
