package net.belnora.o2o.view.spinner;

import java.util.List;

public class PopupInfo {

    public static class ItemsBean {

        private int id;
        private String name;
        private int status;
        private int unread_count;
        private int iconId;
        private StatGroupBean stat_group;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUnread_count(int unread_count) {
            this.unread_count = unread_count;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public StatGroupBean getStat_group() {
            return stat_group;
        }

        public void setStat_group(StatGroupBean stat_group) {
            this.stat_group = stat_group;
        }

        public static class StatGroupBean {

            private List<Integer> is_invalid;
            private List<Integer> is_pass;
            private List<Integer> is_wait;

            public List<Integer> getIs_invalid() {
                return is_invalid;
            }

            public void setIs_invalid(List<Integer> is_invalid) {
                this.is_invalid = is_invalid;
            }

            public List<Integer> getIs_pass() {
                return is_pass;
            }

            public void setIs_pass(List<Integer> is_pass) {
                this.is_pass = is_pass;
            }

            public List<Integer> getIs_wait() {
                return is_wait;
            }

            public void setIs_wait(List<Integer> is_wait) {
                this.is_wait = is_wait;
            }
        }
    }
}
