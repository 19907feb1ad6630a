/*
 * Holds the rooms of a community grouped by name. Each GroupsBean has a name, a rotate flag and
 * its ItemsBean rooms, and each room reports item type 2 to the multi-type adapter.
 */
package net.belnora.o2o.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Answer of `GET communityRoom`; fields are named as the JSON keys.
 */
public class SelectRoomBean {

    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public static class GroupsBean {

        private String name;
        /**
         * rotate has a setter but no getter in this class, and it starts as false.
         */
        private boolean rotate;
        private List<ItemsBean> items;

        public String getName() {
            return name;
        }

        public void setRotate(boolean rotate) {
            this.rotate = rotate;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /** A room: the child row (type 2) of its building's group in the room picker. */
        public static class ItemsBean implements MultiItemEntity {

            private int id;
            private String name;
            private String parent_name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParent_name() {
                return parent_name;
            }

            /**
             * parent_name has a setter, so it can be filled after parsing, for example with the
             * group's name.
             */
            public void setParent_name(String parent_name) {
                this.parent_name = parent_name;
            }

            @Override
            public int getItemType() {
                // Every room returns this same constant, so all rooms share one row type. A
                // different number would need its own layout registered in the adapter.
                return 2;
            }
        }
    }
}
