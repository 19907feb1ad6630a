/*
 * Holds one group of recharge orders: a group name and a list of items. Each item has an order id,
 * card number, icon, pay type, spent money, month-day and week, all as strings. Every field is
 * read-only and returned as stored, so callers must parse money and dates before computing with
 * them.
 */
package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET userChargeCard/getReChargeOrderList`; fields are named as the JSON keys.
 */
public class CardChargeBean {

    private String group_name;
    private List<Item> item;

    public String getGroup_name() {
        return group_name;
    }

    public List<Item> getItem() {
        return item;
    }

    public static class Item {

        private String order_id;
        private String card_number;
        private String icon;
        private String pay_type;
        private String spentMoney;
        private String monthDay;
        private String week;

        public String getOrder_id() {
            return order_id;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getIcon() {
            return icon;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getSpentMoney() {
            return spentMoney;
        }

        public String getMonthDay() {
            return monthDay;
        }

        public String getWeek() {
            return week;
        }
    }
}
