/*
 * Holds one page of wallet charge records grouped under group names. The PageBean gives paging,
 * each ItemsBean is a group, and each group holds ItemBean records with an id, icon, pay name,
 * operated money and add time. The nesting is two lists deep, so getting a flat record list means
 * walking the groups and then each group's item list, either of which may be null if unset.
 */
package net.belnora.o2o.bean;

import java.util.List;
import net.belnora.baselibrary.basebean.PageBean;

/**
 * Answer of `GET walletChargeRecord`; fields are named as the JSON keys.
 */
public class ChargePayHistoryBean {

    private PageBean page;
    private List<ItemsBean> items;

    public PageBean getPage() {
        return page;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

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
            private String icon;
            private String pay_name;
            private String operating_money;
            private String add_time;

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getPay_name() {
                return pay_name;
            }

            public String getOperating_money() {
                return operating_money;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
