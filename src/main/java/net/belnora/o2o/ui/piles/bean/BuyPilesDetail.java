/*
 * Holds one pile purchase record as plain fields with getters and setters and no logic; the price
 * is a float and the count an int, while the time, payment method and goods text stay unparsed
 * strings.
 */
package net.belnora.o2o.ui.piles.bean;

public class BuyPilesDetail {

    /**
     * Being a float, a value such as 0.1 is stored approximately, so sums or equality checks
     * should round first.
     */
    private float total_price;//总价
    /**
     * Reads 0 when never set.
     */
    private int unit_amount;
    private String created_at;
    private String pay_method; //购买方式
    private String goods_info;

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public int getUnit_amount() {
        return unit_amount;
    }

    public void setUnit_amount(int unit_amount) {
        this.unit_amount = unit_amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }
}
