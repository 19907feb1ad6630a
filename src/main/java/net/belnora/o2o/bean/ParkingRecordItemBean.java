/*
 * Holds one parking payment record that can be passed between Android components as a Parcel. Most
 * amounts and times stay strings exactly as received, with only cost_price and stop_recieve_price
 * held as doubles, so the class does no arithmetic or formatting. writeToParcel and the protected
 * Parcel constructor must handle the nineteen fields in one shared order that differs from the
 * declaration order. CREATOR hands that constructor to the platform when a record is unparcelled,
 * and ParkingRecordMultiItemBean wraps instances of this class for a multi-type list.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingRecordItemBean implements Parcelable {

    /**
     * String amounts such as total_price, recieve_money and actual_recieve_money must be parsed by
     * callers before any sum or comparison; "10" and "10.00" are different strings.
     */
    private String total_price;
    private String pay_time;
    private String income_end_time;
    private String title;
    private String recieve_money;
    private String income_hour;
    private String stop_car_number;
    private String actual_recieve_money;
    private String penalty_price;
    private String order_number;
    private String pay_way;
    /**
     * cost_price and stop_recieve_price are doubles, so unlike the string fields they default to 0
     * instead of null.
     */
    private double cost_price;//费用
    private String income_pre_time;
    private String unit_price;
    private String income_promotion;
    private double stop_recieve_price;
    private String room_info;
    private String stop_card_number;
    /**
     * order_id is a String here, while ParkingCostDetailBean keeps it as a long.
     */
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStop_car_number() {
        return stop_car_number;
    }

    public void setStop_car_number(String stop_car_number) {
        this.stop_car_number = stop_car_number;
    }

    public double getStop_recieve_price() {
        return stop_recieve_price;
    }

    public void setStop_recieve_price(double stop_recieve_price) {
        this.stop_recieve_price = stop_recieve_price;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public double getCost_price() {
        return cost_price;
    }

    public void setCost_price(double cost_price) {
        this.cost_price = cost_price;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getIncome_pre_time() {
        return income_pre_time;
    }

    public void setIncome_pre_time(String income_pre_time) {
        this.income_pre_time = income_pre_time;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getRecieve_money() {
        return recieve_money;
    }

    public void setRecieve_money(String recieve_money) {
        this.recieve_money = recieve_money;
    }

    public String getIncome_promotion() {
        return income_promotion;
    }

    public void setIncome_promotion(String income_promotion) {
        this.income_promotion = income_promotion;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getStop_card_number() {
        return stop_card_number;
    }

    public void setStop_card_number(String stop_card_number) {
        this.stop_card_number = stop_card_number;
    }

    public String getPenalty_price() {
        return penalty_price;
    }

    public void setPenalty_price(String penalty_price) {
        this.penalty_price = penalty_price;
    }

    public String getIncome_hour() {
        return income_hour;
    }

    public void setIncome_hour(String income_hour) {
        this.income_hour = income_hour;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIncome_end_time() {
        return income_end_time;
    }

    public void setIncome_end_time(String income_end_time) {
        this.income_end_time = income_end_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getActual_recieve_money() {
        return actual_recieve_money;
    }

    public void setActual_recieve_money(String actual_recieve_money) {
        this.actual_recieve_money = actual_recieve_money;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order starts with income_hour and ends with order_id, and the constructor reads
        // the same sequence. Moving, adding or removing a line in only one of the two shifts every
        // later value, for example reading a string where cost_price's double was written.
        dest.writeString(this.income_hour);
        dest.writeString(this.title);
        dest.writeString(this.income_end_time);
        dest.writeString(this.pay_time);
        dest.writeString(this.actual_recieve_money);
        dest.writeString(this.total_price);
        dest.writeString(this.penalty_price);
        dest.writeString(this.pay_way);
        // The two doubles sit at positions 9 and 14 of the sequence and use writeDouble, so the
        // reader must call readDouble at those same positions.
        dest.writeDouble(this.cost_price);
        dest.writeString(this.order_number);
        dest.writeString(this.income_pre_time);
        dest.writeString(this.unit_price);
        dest.writeString(this.recieve_money);
        dest.writeDouble(this.stop_recieve_price);
        dest.writeString(this.income_promotion);
        dest.writeString(this.room_info);
        dest.writeString(this.stop_card_number);
        dest.writeString(this.stop_car_number);
        // Appending a field after this line needs a matching read at the end of the constructor.
        dest.writeString(this.order_id);
    }

    /**
     * Leaves every string null and both doubles 0, for code that fills fields through the setters.
     */
    public ParkingRecordItemBean() {
    }

    /**
     * Reads fields back in write order, not declaration order; strings written as null come back
     * as null.
     */
    protected ParkingRecordItemBean(Parcel in) {
        this.income_hour = in.readString();
        this.title = in.readString();
        this.income_end_time = in.readString();
        this.pay_time = in.readString();
        this.actual_recieve_money = in.readString();
        this.total_price = in.readString();
        this.penalty_price = in.readString();
        this.pay_way = in.readString();
        this.cost_price = in.readDouble();
        this.order_number = in.readString();
        this.income_pre_time = in.readString();
        this.unit_price = in.readString();
        this.recieve_money = in.readString();
        this.stop_recieve_price = in.readDouble();
        this.income_promotion = in.readString();
        this.room_info = in.readString();
        this.stop_card_number = in.readString();
        this.stop_car_number = in.readString();
        this.order_id = in.readString();
    }

    /**
     * The platform finds this public static field by name to rebuild records and to create typed
     * arrays of them.
     */
    public static final Parcelable.Creator<ParkingRecordItemBean> CREATOR = new Parcelable.Creator<ParkingRecordItemBean>() {
        @Override
        public ParkingRecordItemBean createFromParcel(Parcel source) {
            return new ParkingRecordItemBean(source);
        }

        @Override
        public ParkingRecordItemBean[] newArray(int size) {
            return new ParkingRecordItemBean[size];
        }
    };
}
