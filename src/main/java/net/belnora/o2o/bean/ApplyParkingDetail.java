/*
 * Read-only holder for one parking application: applicant name and mobile account, room info, car
 * number, type and image, content, remark, creation time, approval status and approval date. It
 * also holds two further strings named sport_system and stop_car_operate. Nothing here parses the
 * dates or maps the status, so callers must do both.
 */
package net.belnora.o2o.bean;

/**
 * Answer of `GET approval/getApprovalDetail`; fields are named as the JSON keys.
 */
public class ApplyParkingDetail {

    private String user_name;
    private String mobile_account;
    private String room_info;
    private String car_number;
    private String car_type;
    private String car_image;
    private String sport_system;
    private String stop_car_operate;
    private String content;
    private String remark;
    private String created_at;
    /**
     * This is the only non-string field, and it reads 0 when nothing has set it.
     */
    private int approval_status;
    private String approval_date;

    public String getUser_name() {
        return user_name;
    }

    public String getMobile_account() {
        return mobile_account;
    }

    public String getRoom_info() {
        return room_info;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCar_image() {
        return car_image;
    }

    public String getSport_system() {
        return sport_system;
    }

    public String getStop_car_operate() {
        return stop_car_operate;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getApproval_status() {
        return approval_status;
    }

    public String getApproval_date() {
        return approval_date;
    }
}
