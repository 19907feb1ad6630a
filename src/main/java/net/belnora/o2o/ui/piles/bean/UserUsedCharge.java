/*
 * Wraps the single int flag is_used_charge with a getter and setter; it reads 0 until set.
 */
package net.belnora.o2o.ui.piles.bean;

public class UserUsedCharge {


    private int is_used_charge;

    public int getIs_used_charge() {
        return is_used_charge;
    }

    public void setIs_used_charge(int is_used_charge) {
        this.is_used_charge = is_used_charge;
    }
}
