/*
 * Groups three parts of one charging-status answer: top-level fields, a StatusInfoBean and a
 * MonthCardInfoBean. The top-level fields are is_user_mobile, is_user_record, a link and a hint
 * text. The two nested objects are separate types, so either getter returns null when that object
 * was never filled, and callers must check before reading its fields.
 */
package net.belnora.o2o.bean;

/**
 * Answer of `GET chargeMonthCardChargeStatusInfo`; fields are named as the JSON keys.
 */
public class ChargeDetails {

    /**
     * Despite the is_ prefix this is a String, unlike is_user_record, which is an int, so it must
     * be compared as text.
     */
    private String is_user_mobile;
    private int is_user_record;
    private String link;
    private String month_card_charge_hint;
    private StatusInfoBean status_info;
    private MonthCardInfoBean month_card_info;

    public String getIs_user_mobile() {
        return is_user_mobile;
    }

    public int getIs_user_record() {
        return is_user_record;
    }

    public String getLink() {
        return link;
    }

    public String getMonth_card_charge_hint() {
        return month_card_charge_hint;
    }

    public StatusInfoBean getStatus_info() {
        return status_info;
    }

    public MonthCardInfoBean getMonth_card_info() {
        return month_card_info;
    }

    public static class StatusInfoBean {

        private int id;
        private int status;
        private int community_id;
        private String charge_name;
        /**
         * Kept as a plain int with no unit conversion here.
         */
        private int charge_time;
        private String port;
        private String user_name;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getCommunity_id() {
            return community_id;
        }

        public String getCharge_name() {
            return charge_name;
        }

        public int getCharge_time() {
            return charge_time;
        }

        public String getPort() {
            return port;
        }

        public String getUser_name() {
            return user_name;
        }
    }

    public static class MonthCardInfoBean {

        private int id;
        private String card_number;
        private String community_name;
        private String end_info;

        public int getId() {
            return id;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getEnd_info() {
            return end_info;
        }
    }
}
