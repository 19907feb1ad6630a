/*
 * Holds the in-progress charging session as one shared, lazily created PilesState. It stores pile
 * and order ids, device code, phone, the charge list and result, and flags for payment and
 * month-card choices. getInstance creates the object on first use and keeps returning it until
 * clearInstance or setInstance replaces the static reference. peekInstance reads that reference
 * without creating one, so it may return null. Most setters return this for chaining.
 */
package net.belnora.o2o.ui.piles.common;

import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargeResultBean;

public class PilesState {
    private static PilesState instance;

    /**
     * Checks for null, then creates: after clearInstance, the next call builds a fresh object with
     * every field at its default of 0, false or null.
     */
    public static PilesState getInstance() {
        if (instance == null) {
            instance = new PilesState();
        }
        return instance;
    }

    public static PilesState peekInstance() {
        return instance;
    }

    /**
     * Replaces the shared reference outright. Passing null makes the next getInstance create a new
     * object.
     */
    public static void setInstance(PilesState instance) {
        PilesState.instance = instance;
    }

    private boolean singleCharge;
    private int pileId;
    private String orderId;

    private ChargeListBean chargeList;
    private ChargeResultBean chargeResult;

    private String deviceCode;
    private String phone;
    private int status;
    private boolean startMonthCharge, vipAdver;

    private boolean selectedOther;

    private boolean autoRenew, monthCard;
    private int payType, duration;

    /**
     * Public, so separate instances can be built, for example to pass to setInstance. Fields start
     * at 0, false or null.
     */
    public PilesState() {

    }

    public boolean isSingleCharge() {
        return singleCharge;
    }

    public void setSingleCharge(boolean singleCharge) {
        this.singleCharge = singleCharge;
    }

    public int getPileId() {
        return pileId;
    }

    public PilesState setPileId(int pileId) {
        this.pileId = pileId;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public PilesState setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public ChargeListBean getChargeList() {
        return chargeList;
    }

    public PilesState setChargeList(ChargeListBean list) {
        chargeList = list;
        return this;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public PilesState setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public PilesState setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public PilesState setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getPayType() {
        return payType;
    }

    public PilesState setPayType(int payType) {
        this.payType = payType;
        return this;
    }

    public ChargeResultBean getChargeResult() {
        return chargeResult;
    }

    /**
     * Unlike the chained setters, setChargeResult, setSingleCharge, setSelectedOther,
     * setStartMonthCharge and setVipAdver return void, so a chain must end with one of them.
     */
    public void setChargeResult(ChargeResultBean chargeResult) {
        this.chargeResult = chargeResult;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public PilesState setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
        return this;
    }

    public boolean isMonthCard() {
        return monthCard;
    }

    public PilesState setMonthCard(boolean monthCard) {
        this.monthCard = monthCard;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public PilesState setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public boolean isSelectedOther() {
        return selectedOther;
    }

    public void setSelectedOther(boolean selectedOther) {
        this.selectedOther = selectedOther;
    }

    public boolean isStartMonthCharge() {
        return startMonthCharge;
    }

    public void setStartMonthCharge(boolean startMonthCharge) {
        this.startMonthCharge = startMonthCharge;
    }

    public boolean isVipAdver() {
        return vipAdver;
    }

    public void setVipAdver(boolean vipAdver) {
        this.vipAdver = vipAdver;
    }

    /**
     * This instance method only nulls the static reference. The object keeps its values, and
     * anyone still holding it can read and change them, but getInstance will no longer return it.
     */
    public void clearInstance() {
        instance = null;
    }
}
