/*
 * Holds the door-open tip response: a fee count, a banner and a notice. Every nested class has
 * getters only, so values enter through parsing. toString renders only the top level, for logging.
 */
package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET getDoorOpenTip`; fields are named as the JSON keys.
 */
public class DoorOpenTipBean {

    private int fee_num;
    private BannerBean banner;
    private NoticeBean notice;

    @Override
    public String toString() {
        // The nested beans do not override toString, so banner and notice print as class name and
        // hash code, for example "BannerBean@1b6d3586". A null one prints as "null".
        return "DoorOpenTipBean{fee_num=" + fee_num + ", banner=" + banner + ", notice=" + notice + "}";
    }

    public int getFee_num() {
        return fee_num;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public static class BannerBean {

        private String type;
        private String name;
        private String path;
        private String appId;
        private String applicationId;
        private List<String> file;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getAppId() {
            return appId;
        }

        public String getApplicationId() {
            return applicationId;
        }

        /**
         * Returns the list itself, not a copy, so changes a caller makes show up in this bean.
         */
        public List<String> getFile() {
            return file;
        }
    }

    public static class NoticeBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
