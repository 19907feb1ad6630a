/*
 * Holds a list of bulletin entries and a separate integer list in stat. Each entry carries an id,
 * title, text, time and effective-time strings, a file count, an integer read flag and a boolean
 * expiry flag. Only the read flag has a setter, so it can be changed on a loaded entry.
 */
package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET bulletin`; fields are named as the JSON keys.
 */
public class BulletinBean {

    private List<ItemsBean> items;
    private List<Integer> stat;

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<Integer> getStat() {
        return stat;
    }

    public static class ItemsBean {

        private int id;
        private String title;
        private String text;
        private String time;
        private String effective_time_info;
        private int file_count;
        private int is_read;
        private boolean is_expire;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getTime() {
            return time;
        }

        public String getEffective_time_info() {
            return effective_time_info;
        }

        public int getFile_count() {
            return file_count;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        /**
         * Because the field is a boolean, the getter uses the is prefix. It returns false when the
         * value was never set.
         */
        public boolean isIs_expire() {
            return is_expire;
        }
    }
}
