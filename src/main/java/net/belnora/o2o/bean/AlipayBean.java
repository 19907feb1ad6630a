/*
 * Holds two string fields, an order id and an order string, with plain getters and setters and no
 * checks.
 */
package net.belnora.o2o.bean;

public class AlipayBean {

    private String order_id;
    private String order_str;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_str() {
        return order_str;
    }

    public void setOrder_str(String order_str) {
        this.order_str = order_str;
    }
}
