package net.belnora.o2o.bean;

/**
 * Answer of `GET currentUserType`; fields are named as the JSON keys.
 */
public class CurrentUserType {

    private int user_type;

    public int getUser_type() {
        return user_type;
    }
}
