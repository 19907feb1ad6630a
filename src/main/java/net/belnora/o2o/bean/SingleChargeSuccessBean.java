/*
 * Result data for a single charge, mapped by Gson through SerializedName from snake_case and
 * mixed-case JSON keys onto camelCase fields. Money amounts arrive as strings, except freezePrice,
 * which is a float; chargeTime and isOpen are ints. Every member is plain storage behind a getter
 * and setter.
 */
package net.belnora.o2o.bean;

import com.google.gson.annotations.SerializedName;

public class SingleChargeSuccessBean {
    @SerializedName("is_open")
    private int isOpen;
    @SerializedName("community_name")
    private String communityName;
    @SerializedName("use_charge_amount")
    private String useChargeAmount;
    @SerializedName("sum_consumption")
    private String sumConsumption;
    /**
     * Gson matches names case-sensitively, so the capitalised keys Minimum_Consumption and Dvalue
     * must stay spelled exactly as they arrive.
     */
    @SerializedName("Minimum_Consumption")
    private String minimumConsumption;
    @SerializedName("Dvalue")
    private String dValue;
    @SerializedName("charge_time")
    private int chargeTime;

    @SerializedName("freeze_price")
    private float freezePrice;


    public float getFreezePrice() {
        return freezePrice;
    }

    public void setFreezePrice(float freeze_price) {
        this.freezePrice = freeze_price;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(int charge_time) {
        this.chargeTime = charge_time;
    }

    /**
     * 跳转H5地址
     */
    private String link;
    /**
     * 房间生效时间
     */
    @SerializedName("end_time")
    private String endTime;
    /**
     * 房间限制文字
     */
    private String text;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getSumConsumption() {
        return sumConsumption;
    }

    public void setSumConsumption(String sumConsumption) {
        this.sumConsumption = sumConsumption;
    }

    public String getMinimumConsumption() {
        return minimumConsumption;
    }

    public void setMinimumConsumption(String minimumConsumption) {
        this.minimumConsumption = minimumConsumption;
    }

    /**
     * The accessor keeps the lowercase d of the field name, so callers use getdValue, not
     * getDValue.
     */
    public String getdValue() {
        return dValue;
    }

    public void setdValue(String dValue) {
        this.dValue = dValue;
    }

    /**
     * Like link and text, balance has no annotation and is matched by its field name, so renaming
     * it changes which key fills it.
     */
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUseChargeAmount() {
        return useChargeAmount;
    }

    public void setUseChargeAmount(String useChargeAmount) {
        this.useChargeAmount = useChargeAmount;
    }
}
