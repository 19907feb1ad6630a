/*
 * Carries the server's answer when paying for a device order, filled by Gson from JSON whose keys
 * equal the field names, and exposed through getters only. Besides the order and goods ids and an
 * address flag, it holds the signed payment request fields: app, partner and prepay ids, nonce,
 * time, signature and package.
 */
package net.belnora.o2o.ui.piles.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of `POST chargeDevicePayInfo`; fields are named as the JSON keys.
 */
public class BuyPilesPayResult {

    private String order_id;
    private String order_str;
    private int goods_id;
    private int has_address;
    private String app_id;
    private String partner_id;
    private String prepay_id;
    private String nonce_str;
    private String time;
    private String sign;
    /**
     * package is a Java keyword, so the field has another name and this annotation maps the JSON
     * key to it.
     */
    @SerializedName("package")
    private String packageValue;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_str() {
        return order_str;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getHas_address() {
        return has_address;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTime() {
        return time;
    }

    public String getSign() {
        return sign;
    }

    public String getPackageValue() {
        return packageValue;
    }
}
