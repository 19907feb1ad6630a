/*
 * Holds one charge record: ids, user name, status, charge time, port, charge name, community,
 * prices and pay type, plus a link read from the tip_url key. It has plain getters and setters,
 * with no checks or derived values.
 */
package net.belnora.o2o.bean;

import com.google.gson.annotations.SerializedName;

import net.belnora.baselibrary.basebean.BaseBean;

public class ChargeStateOnceBean extends BaseBean {

    public float getFreeze_price() {
        return freeze_price;
    }

    public void setFreeze_price(float freeze_price) {
        this.freeze_price = freeze_price;
    }

    public int getEx_charge_time() {
        return ex_charge_time;
    }

    public void setEx_charge_time(int ex_charge_time) {
        this.ex_charge_time = ex_charge_time;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }


    /**
     * Unset int fields read as 0, so 0 can mean either absent or a real zero.
     */
    private int id;
    private String user_name;
    private int status;
    private int charge_time;
    private String port;
    private String charge_name;
    private int community_id;
    /**
     * charge_price is an int while freeze_price is a float; arithmetic mixing the two is done in
     * float.
     */
    private int charge_price;
    private float freeze_price;
    private int ex_charge_time;
    private int pay_type;
    /**
     * Gson maps the JSON key tip_url onto this field and writes it back under that key, so the
     * field name link never appears in JSON.
     */
    @SerializedName("tip_url")
    private String link;


    public int getCharge_price() {
        return charge_price;
    }

    public void setCharge_price(int charge_price) {
        this.charge_price = charge_price;
    }


    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public String getCharge_name() {
        return charge_name;
    }

    public void setCharge_name(String charge_name) {
        this.charge_name = charge_name;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getCharge_time() {
        return charge_time;
    }

    public void setCharge_time(int charge_time) {
        this.charge_time = charge_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
