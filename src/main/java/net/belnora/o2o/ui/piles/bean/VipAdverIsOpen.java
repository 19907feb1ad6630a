/*
 * Wraps one int flag, is_open, with a getter and setter; it reads 0 until set.
 */
package net.belnora.o2o.ui.piles.bean;

public class VipAdverIsOpen {
    private int is_open;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
