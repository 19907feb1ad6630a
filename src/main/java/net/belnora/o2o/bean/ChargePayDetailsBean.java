/*
 * Read-only holder for one wallet entry: icon, pay name, operated money, description and add time.
 * All are strings returned as stored, so a caller that computes with the money or time must parse
 * them first.
 */
package net.belnora.o2o.bean;

/**
 * Answer of `GET walletDetail`; fields are named as the JSON keys.
 */
public class ChargePayDetailsBean {

    private String icon;
    private String pay_name;
    private String operating_money;
    private String desc;
    private String add_time;

    public String getIcon() {
        return icon;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getOperating_money() {
        return operating_money;
    }

    public String getDesc() {
        return desc;
    }

    public String getAdd_time() {
        return add_time;
    }
}
