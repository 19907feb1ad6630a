/*
 * Wraps a single DetailBean holding one record's details behind a BaseBean subclass. DetailBean is
 * a plain mutable holder with no logic. It keeps ids and type codes as ints, prices as floats, and
 * times, names, port, discount and hint text as strings, so any formatting or conversion happens
 * in callers.
 */
package net.belnora.o2o.bean;

import net.belnora.baselibrary.basebean.BaseBean;

public class RecordDetailsBean extends BaseBean {

    /**
     * Null until set; callers must check it before reading any detail field.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        /**
         * payment_type is an int code that nothing in this class interprets.
         */
        private int payment_type;
        private String type_name;
        private int id;
        private String end_type;
        private String port;
        /**
         * discount is a string while discount_price is a float, and this class does not relate one
         * to the other.
         */
        private String discount;
        /**
         * Prices are floats, which hold about seven significant digits, so a value like 0.1 is
         * stored only approximately and sums can drift in the last digits.
         */
        private float charge_price;
        /**
         * charge_time and charge_time_text are separate strings; setting one leaves the other
         * unchanged.
         */
        private String charge_time;
        /**
         * add_time is an int, so whatever units it uses, it cannot exceed Integer.MAX_VALUE
         * (2147483647).
         */
        private int add_time;
        private String icon;
        private String name;
        private String charge_card_number;
        /**
         * time_limit and time_limit_hint are stored independently; no hint is built from the limit
         * here.
         */
        private int time_limit;
        private float discount_price;
        private String time_limit_hint;
        private String charge_time_text;
        private String hintUrl;

        public int getTime_limit() {
            return time_limit;
        }

        public void setTime_limit(int time_limit) {
            this.time_limit = time_limit;
        }

        public String getTime_limit_hint() {
            return time_limit_hint;
        }

        public void setTime_limit_hint(String time_limit_hint) {
            this.time_limit_hint = time_limit_hint;
        }

        public String getHintUrl() {
            return hintUrl;
        }

        public void setHintUrl(String hintUrl) {
            this.hintUrl = hintUrl;
        }

        public float getCharge_price() {
            return charge_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setCharge_price(float charge_price) {
            this.charge_price = charge_price;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(int payment_type) {
            this.payment_type = payment_type;
        }

        public String getEnd_type() {
            return end_type;
        }

        public void setEnd_type(String end_type) {
            this.end_type = end_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCharge_time_text() {
            return charge_time_text;
        }

        public void setCharge_time_text(String charge_time_text) {
            this.charge_time_text = charge_time_text;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getCharge_time() {
            return charge_time;
        }

        public void setCharge_time(String charge_time) {
            this.charge_time = charge_time;
        }

        public String getCharge_card_number() {
            return charge_card_number;
        }

        public void setCharge_card_number(String charge_card_number) {
            this.charge_card_number = charge_card_number;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAdd_time() {
            return add_time;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public float getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(float discount_price) {
            this.discount_price = discount_price;
        }
    }
}
