/*
 * A group of purchase records under one group name, read by Gson with field names as JSON keys.
 * Each ItemBean is one record with an id, icon, info text, total price, creation time, an audit
 * state integer and an audit hint.
 */
package net.belnora.o2o.ui.piles.bean;

import java.util.List;

/**
 * Answer of `GET chargeDeviceGoods`; fields are named as the JSON keys.
 */
public class BuyPilesRecord {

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
        private String icon;
        private String info;
        /**
         * Kept as the string the server sent; parse it before doing any arithmetic.
         */
        private String total_price;
        private String created_at;
        private int is_audit;
        private String audit_hint;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getInfo() {
            return info;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getIs_audit() {
            return is_audit;
        }

        public String getAudit_hint() {
            return audit_hint;
        }
    }
}
