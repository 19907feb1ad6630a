package net.belnora.o2o.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of `POST chargeMonthCardPay`, `POST chargeRenewMonthCardPay`, `POST paymentWeChatOrder`,
 * `POST preReceiptWechatRecharge`, `POST walletChargeWeChatPay`; fields are named as the JSON
 * keys.
 */
public class WeiXinPayBean {

    private int type;
    private String order_id;
    private String app_id;
    private String partner_id;
    private String prepay_id;
    @SerializedName("package")
    private String packageX;
    private String nonce_str;
    private String time;
    private String sign;
    private String tokenID;
    private String code;
    private String original_account_id;
    private String path;
    private String showBill;
    private String userInput;
    private AbcAppBean abc_app;

    public int getType() {
        return type;
    }

    public String getOrder_id() {
        return order_id;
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

    public String getPackageX() {
        return packageX;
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

    public String getTokenID() {
        return tokenID;
    }

    public String getCode() {
        return code;
    }

    public String getOriginal_account_id() {
        return original_account_id;
    }

    public String getPath() {
        return path;
    }

    public String getShowBill() {
        return showBill;
    }

    public String getUserInput() {
        return userInput;
    }

    public AbcAppBean getAbc_app() {
        return abc_app;
    }

    public static class AbcAppBean {

        private String tokenID;

        public String getTokenID() {
            return tokenID;
        }
    }
}
