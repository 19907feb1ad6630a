/*
 * Read-only holder for one recharge order: card number, date, icon, order name, pay name, price
 * and balanceYuan. Every one is a string returned as stored, so price and balance must be parsed
 * before any sum or comparison.
 */
package net.belnora.o2o.bean;

/**
 * Answer of `POST userChargeCard/getReChargeOrderInfo`; fields are named as the JSON keys.
 */
public class ChargeRechargeBean {

    private String card_number;
    private String date;
    private String icon;
    private String order_name;
    private String pay_name;
    private String price;
    private String balanceYuan;

    public String getCard_number() {
        return card_number;
    }

    public String getDate() {
        return date;
    }

    public String getIcon() {
        return icon;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPrice() {
        return price;
    }

    public String getBalanceYuan() {
        return balanceYuan;
    }
}
