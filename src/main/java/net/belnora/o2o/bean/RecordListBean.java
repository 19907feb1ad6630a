/*
 * Holds one page of charge records, nested as page data, then groups with a group_name, then
 * ItemBean records with an id, icon, name, add time and charge time text.
 */
package net.belnora.o2o.bean;

import java.util.List;
import net.belnora.baselibrary.basebean.PageBean;

/**
 * Answer of `GET chargeRecord`; fields are named as the JSON keys.
 */
public class RecordListBean {

    private PageBean page;
    /**
     * items, and each group's item list, are null when their key is absent, so iterating needs a
     * null check at both levels.
     */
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
            private String name;
            private String add_time;
            /**
             * charge_time_text is a ready-made String, and nothing here derives it from add_time.
             */
            private String charge_time_text;

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getCharge_time_text() {
                return charge_time_text;
            }
        }
    }
}
