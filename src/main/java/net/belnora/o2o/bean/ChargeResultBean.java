/*
 * Several answers map onto this one class, so a given response may fill only some fields; unfilled
 * ints read 0 and unfilled strings read null. It holds an integer status, a record id, a card
 * number, two message strings, a community id and name, a month card id and a link, all read-only.
 */
package net.belnora.o2o.bean;

/**
 * Answer of `POST chargeStartMonthCharge`, `POST checkMonthCharge`, `POST newChargeOnceStart`;
 * fields are named as the JSON keys.
 */
public class ChargeResultBean {

    private int status;
    private int record_id;
    private String card_number;
    private String message;
    private String message_two;
    private int community_id;
    private String community_name;
    private int month_card_id;
    private String link;

    public int getStatus() {
        return status;
    }

    public int getRecord_id() {
        return record_id;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage_two() {
        return message_two;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public int getMonth_card_id() {
        return month_card_id;
    }

    public String getLink() {
        return link;
    }
}
