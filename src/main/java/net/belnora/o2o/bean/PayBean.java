/*
 * Holds a payment order as read from the answer: its ids, an int price, the client, company and
 * room names, and a list of strings under show_pays. Every field has only a getter, so callers can
 * read values but cannot change them.
 */
package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET paymentOrder`, `GET stopcard/getStopCardRecieveOrderInfo`, `GET
 * stopcard/sureIncomeStopCard`; fields are named as the JSON keys.
 */
public class PayBean {

    private String order_id;
    private String unique_id;
    private String order_unique_id;
    /**
     * price is an int, so it has no fractional part, and an absent key leaves it at 0.
     */
    private int price;
    private String client_name;
    private String company_name;
    private String room_name;
    private List<String> show_pays;

    public String getOrder_id() {
        return order_id;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getOrder_unique_id() {
        return order_unique_id;
    }

    public int getPrice() {
        return price;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public List<String> getShow_pays() {
        return show_pays;
    }
}
