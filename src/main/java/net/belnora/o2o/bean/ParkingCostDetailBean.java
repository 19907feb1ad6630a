/*
 * Holds one paid parking charge as plain mutable fields: record and order ids, payment time and
 * way, billing cycle start and end, several amounts, and labels for the card, car and room.
 * Nothing here parses, validates or computes; dates stay strings and each amount stays a double
 * exactly as set.
 */
package net.belnora.o2o.bean;

public class ParkingCostDetailBean {

    /**
     * id and order_id are long here, while ParkingRecordItemBean keeps order_id as a String, so
     * moving a value between the two needs a conversion.
     */
    private long id;
    private String pay_time;
    /**
     * Numeric fields start at 0 and strings at null, so an amount that was never set reads the
     * same as a zero amount.
     */
    private double stop_recieve_price;
    private long order_id;
    /**
     * Start and end dates are separate strings, with no check that start comes before end.
     */
    private String billing_cycle_start_date;
    private String billing_cycle_end_date;
    private double penalty_price;
    private String order_number;
    /**
     * total_price is stored, not derived from stop_recieve_price, penalty_price or cost_price;
     * updating one of those leaves it unchanged.
     */
    private double total_price;
    private String pay_way;
    private String title;
    private String stop_car_number;
    private String room_info;
    private double cost_price;//费用

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    public String getPay_time() {
        return pay_time;
    }
    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public double getStop_recieve_price() {
        return stop_recieve_price;
    }

    public void setStop_recieve_price(double stop_recieve_price) {
        this.stop_recieve_price = stop_recieve_price;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public String getBilling_cycle_start_date() {
        return billing_cycle_start_date;
    }

    public void setBilling_cycle_start_date(String billing_cycle_start_date) {
        this.billing_cycle_start_date = billing_cycle_start_date;
    }

    public String getBilling_cycle_end_date() {
        return billing_cycle_end_date;
    }

    public void setBilling_cycle_end_date(String billing_cycle_end_date) {
        this.billing_cycle_end_date = billing_cycle_end_date;
    }

    public double getPenalty_price() {
        return penalty_price;
    }

    public void setPenalty_price(double penalty_price) {
        this.penalty_price = penalty_price;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }



    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStop_car_number() {
        return stop_car_number;
    }

    public void setStop_car_number(String stop_car_number) {
        this.stop_car_number = stop_car_number;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public double getCost_price() {
        return cost_price;
    }

    public void setCost_price(double cost_price) {
        this.cost_price = cost_price;
    }
}
