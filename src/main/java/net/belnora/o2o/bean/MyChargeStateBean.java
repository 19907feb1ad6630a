/*
 * Holds the charge-status response: int flags, contact numbers and links as strings, and one
 * DataBean per charge record. Every field is read-only and filled only from the JSON.
 */
package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET chargeStatusList`; fields are named as the JSON keys.
 */
public class MyChargeStateBean {

    /**
     * The keys here mix camel case and snake case. Each field name must equal its JSON key
     * exactly, so renaming any of them changes what gets filled.
     */
    private int isUsedCharge;
    private int hasRefundNotify;
    private int is_red_packet;
    private String financeTel;
    private String serviceTel;
    private String iconUrl;
    private String link;
    private String notifyTip;
    private String timeShortUrl;
    private List<DataBean> data;

    public int getIsUsedCharge() {
        return isUsedCharge;
    }

    public int getHasRefundNotify() {
        return hasRefundNotify;
    }

    public int getIs_red_packet() {
        return is_red_packet;
    }

    public String getFinanceTel() {
        return financeTel;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }

    public String getNotifyTip() {
        return notifyTip;
    }

    public String getTimeShortUrl() {
        return timeShortUrl;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int status;
        private int payment_type;
        private String name;
        /**
         * port is a String, so values are compared as text.
         */
        private String port;
        private String charge_time;
        private String user_name;
        /**
         * A String even though is_user_record below is an int. The two need different comparisons
         * despite the similar names.
         */
        private String is_user_mobile;
        private int is_user_record;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getPayment_type() {
            return payment_type;
        }

        public String getName() {
            return name;
        }

        public String getPort() {
            return port;
        }

        public String getCharge_time() {
            return charge_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getIs_user_mobile() {
            return is_user_mobile;
        }

        public int getIs_user_record() {
            return is_user_record;
        }
    }
}
