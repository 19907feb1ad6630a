/*
 * Holds one page of family members: a PageBean with paging data, a can_operating int, and
 * read-only member rows.
 */
package net.belnora.o2o.bean;

import java.util.List;
import net.belnora.baselibrary.basebean.PageBean;

/**
 * Answer of `GET familyMember`; fields are named as the JSON keys.
 */
public class FamilyMemberBean {

    private PageBean page;
    /**
     * Kept as an int, not a boolean, so callers compare the raw value. Before it is set, it is 0.
     */
    private int can_operating;
    private List<ItemsBean> items;

    public PageBean getPage() {
        return page;
    }

    public int getCan_operating() {
        return can_operating;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private int id;
        private int type;
        /**
         * is_self and type are ints as sent. Nothing here turns them into booleans or enums.
         */
        private int is_self;
        private String member_name;
        private String member_relation_type;
        private String avatar_image;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getIs_self() {
            return is_self;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_relation_type() {
            return member_relation_type;
        }

        public String getAvatar_image() {
            return avatar_image;
        }
    }
}
