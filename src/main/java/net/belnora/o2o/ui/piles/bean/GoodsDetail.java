/*
 * Holds a goods purchase record with the same five fields as BuyPilesDetail plus an audit flag and
 * its hint text. The two classes share no supertype, so a field change in one does not carry over
 * to the other. All members are plain getters and setters.
 */
package net.belnora.o2o.ui.piles.bean;

public class GoodsDetail {

    private float total_price;//总价
    private int unit_amount;
    private String created_at;//购买时间
    private String pay_method; //购买方式
    private String goods_info;
    /**
     * Int flag that reads 0 when never set, so an absent value looks the same as an explicit 0.
     */
    private int is_audit;
    private String audit_hint;//不符合条件时的描述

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

    public int getIs_audit() {
        return is_audit;
    }

    public void setIs_audit(int is_audit) {
        this.is_audit = is_audit;
    }

    public String getAudit_hint() {
        return audit_hint;
    }

    public void setAudit_hint(String audit_hint) {
        this.audit_hint = audit_hint;
    }
}
