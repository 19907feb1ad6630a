/*
 * Holds an integer isJoinCommunity flag, an integer show_add_month_card flag and a list of
 * month-card entries. Each entry has an id, status, card number, community id and name, and an
 * end-info string. All values are read-only, and the two flags stay ints rather than booleans, so
 * callers compare the numbers themselves.
 */
package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET chargeMonthCards`; fields are named as the JSON keys.
 */
public class ChargeCardListBean {

    private int isJoinCommunity;
    private int show_add_month_card;
    private List<MonthListBean> month_list;

    public int getIsJoinCommunity() {
        return isJoinCommunity;
    }

    public int getShow_add_month_card() {
        return show_add_month_card;
    }

    public List<MonthListBean> getMonth_list() {
        return month_list;
    }

    public static class MonthListBean {

        private int id;
        private int status;
        private String card_number;
        private int community_id;
        private String community_name;
        private String end_info;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getCard_number() {
            return card_number;
        }

        public int getCommunity_id() {
            return community_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getEnd_info() {
            return end_info;
        }
    }
}
