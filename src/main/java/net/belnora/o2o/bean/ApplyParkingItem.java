/*
 * Plain holder for one record with an id, room info, creation time, car type, user name and mobile
 * account, each with a getter and setter.
 */
package net.belnora.o2o.bean;

public class ApplyParkingItem {

    /**
     * An int, so an unset id reads as 0.
     */
    private int id;
    private String room_info;
    /**
     * Kept as the raw string it was given; nothing here parses or validates it as a date.
     */
    private String created_at;
    private String car_type;
    private String user_name;
    private String mobile_account;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile_account() {
        return mobile_account;
    }

    public void setMobile_account(String mobile_account) {
        this.mobile_account = mobile_account;
    }
}
