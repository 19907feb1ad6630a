/*
 * Holds the values the server returns to start a payment. All fields are strings and read-only
 * through getters.
 */
package net.belnora.o2o.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of `POST payChargeVipCard`, `POST userChargeCard/reChargeChargeCard`; fields are named as
 * the JSON keys.
 */
public class PayOrder {

    private String order_id;
    private String order_str;
    private String app_id;
    private String partner_id;
    private String prepay_id;
    private String nonce_str;
    private String time;
    private String sign;
    /**
     * package is a Java keyword, so the field is named _package and Gson's SerializedName maps the
     * JSON key "package" onto it. Without the annotation the field would stay null after parsing.
     */
    @SerializedName("package")
    private String _package;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_str() {
        return order_str;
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

    public String get_package() {
        return _package;
    }
}
