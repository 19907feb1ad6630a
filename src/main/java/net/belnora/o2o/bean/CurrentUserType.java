package net.belnora.o2o.bean;

public class CurrentUserType {

    private int user_type;

    public int getUser_type() {
        return user_type;
    }
}
