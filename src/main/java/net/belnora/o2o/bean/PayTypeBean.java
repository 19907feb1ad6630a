/*
 * Holds payment settings on top of whatever BaseBean provides: a minimum price as a whole int and
 * a list of payment-option strings to show.
 */
package net.belnora.o2o.bean;

import java.util.List;

import net.belnora.baselibrary.basebean.BaseBean;

public class PayTypeBean extends BaseBean {

    private int min_price;
    private List<String> show_pays;

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public List<String> getShow_pays() {
        return show_pays;
    }

    public void setShow_pays(List<String> show_pays) {
        this.show_pays = show_pays;
    }
}
