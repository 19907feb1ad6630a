/*
 * Holds one page of payment history grouped into sections: PageBean paging data, then ItemsBean
 * groups, each with a group_name and its ItemBean entries. Data is nested page, then group, then
 * entry, so reaching one payment takes two list lookups.
 */
package net.belnora.o2o.bean;

import java.util.List;
import net.belnora.baselibrary.basebean.PageBean;

/**
 * Answer of `GET paymentBillLists`, `GET paymentBillSearchS`; fields are named as the JSON keys.
 */
public class PropertyPayHistoryBean {

    private PageBean page;
    private List<ItemsBean> items;

    public PageBean getPage() {
        return page;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One group: a name and the entries that belong under it. Either list level is null if its key
     * is absent.
     */
    public static class ItemsBean {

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
            private int type;
            private String icon;
            private String order_name;
            private String pay_name;
            private String pay_time;
            /**
             * price is a String here, unlike the int prices in PayBean and PropertyPayBean, so it
             * must be parsed before any arithmetic.
             */
            private String price;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getIcon() {
                return icon;
            }

            public String getOrder_name() {
                return order_name;
            }

            public String getPay_name() {
                return pay_name;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
