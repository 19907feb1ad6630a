/*
 * Holds cost lines two ways: a flat items list, and month_group_items, where each group has a name
 * and its own list of the same ItemsBean type. Each line has a goods name, integer goods and
 * penalty prices, a calc time and a tag. Only the tag has a setter, so callers can label a line
 * after loading.
 */
package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET paymentOrderCostDetail`, `GET stopcard/getCostDetail`; fields are named as the
 * JSON keys.
 */
public class CostDetailBean {

    private List<ItemsBean> items;
    private List<MonthGroupItemsBean> month_group_items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<MonthGroupItemsBean> getMonth_group_items() {
        return month_group_items;
    }

    public static class ItemsBean {

        private String goods_name;
        /**
         * Prices are ints, so no fraction is held here, and any conversion for display is left to
         * the caller.
         */
        private int goods_price;
        private int penalty_price;
        private String calc_time;
        private String tag;

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_price() {
            return goods_price;
        }

        public int getPenalty_price() {
            return penalty_price;
        }

        public String getCalc_time() {
            return calc_time;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    public static class MonthGroupItemsBean {

        private String group_name;
        private List<ItemsBean> item;

        public String getGroup_name() {
            return group_name;
        }

        public List<ItemsBean> getItem() {
            return item;
        }
    }
}
