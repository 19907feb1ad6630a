package net.belnora.o2o.bean;

/**
 * Answer of `GET guestHistoryContact`; fields are named as the JSON keys.
 */
public class GuestUserInfo {

    private String access_name;
    private String mobile_number;

    public String getAccess_name() {
        return access_name;
    }

    public String getMobile_number() {
        return mobile_number;
    }
}
