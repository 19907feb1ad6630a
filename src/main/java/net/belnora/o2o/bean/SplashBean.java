/*
 * Holds splash data: an image string, an update-stamp string, a jump_switch flag and a wait_time
 * number, all stored as given and read back unchanged.
 */
package net.belnora.o2o.bean;

import net.belnora.baselibrary.basebean.BaseBean;

public class SplashBean extends BaseBean{
    /**
     * jump_switch : 1
     * wait_time : 5
     */

    private String content_img;
    private String updated_at;
    private int jump_switch;
    /**
     * The int fields default to 0 when they are never set, while the two strings stay null.
     */
    private int wait_time;

    public String getContent_img() {
        return content_img;
    }

    public void setContent_img(String content_img) {
        this.content_img = content_img;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getJump_switch() {
        return jump_switch;
    }

    public void setJump_switch(int jump_switch) {
        this.jump_switch = jump_switch;
    }

    public int getWait_time() {
        return wait_time;
    }

    public void setWait_time(int wait_time) {
        this.wait_time = wait_time;
    }
}
