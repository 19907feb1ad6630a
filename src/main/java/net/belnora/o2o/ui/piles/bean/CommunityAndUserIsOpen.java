/*
 * Holds two int flags, user_vip_exist and is_open, with no logic; each reads 0 when never set, so
 * an unset flag looks the same as an explicit 0.
 */
package net.belnora.o2o.ui.piles.bean;

public class CommunityAndUserIsOpen {
    private int user_vip_exist;
    private int is_open;


    public int getUser_vip_exist() {
        return user_vip_exist;
    }

    public void setUser_vip_exist(int user_vip_exist) {
        this.user_vip_exist = user_vip_exist;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

}
