/*
 * Holds the detail of one paid bill: a numeric type and price, an icon, names, a description, an
 * address, an order number and a pay time, all read through getters.
 */
package net.belnora.o2o.bean;

/**
 * Answer of `GET paymentBillDetail`; fields are named as the JSON keys.
 */
public class PaymentBillDetailBean {

    /**
     * type and price are ints, so an absent key leaves them at 0, while absent string fields stay
     * null.
     */
    private int type;
    private int price;
    private String icon;
    private String pay_name;
    private String desc;
    private String address;
    private String order_number;
    private String pay_time;

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getAddress() {
        return address;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getPay_time() {
        return pay_time;
    }
}
