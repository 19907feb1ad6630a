/*
 * A group of rent revenue records under one group name, read by Gson with field names as JSON
 * keys. Each ItemBean holds an id plus creation time, interval and revenue, and those last three
 * are kept as the strings the server sent.
 */
package net.belnora.o2o.ui.piles.bean;

import java.util.List;

/**
 * Answer of `GET chargeDeviceGoodsRevenue`; fields are named as the JSON keys.
 */
public class RentRecord {

    private String group_name;
    private List<ItemBean> item;

    public String getGroup_name() {
        return group_name;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private int id;
        private String created_at;
        private String interval;
        private String revenue;

        public int getId() {
            return id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getInterval() {
            return interval;
        }

        public String getRevenue() {
            return revenue;
        }
    }
}
