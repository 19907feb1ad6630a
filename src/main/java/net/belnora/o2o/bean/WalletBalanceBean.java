/*
 * Holds a wallet balance and two flags, has_address and user_vip_exist, all ints that are stored
 * and returned unchanged.
 */
package net.belnora.o2o.bean;

public class WalletBalanceBean {
    /**
     * has_address : 0
     */

    /**
     * 0:不是vip 1：是vip
     */
    private int user_vip_exist;

    private int has_address;
    /**
     * Stored as an int, so unlike the float balance in WalletCharge it cannot hold a fractional
     * amount.
     */
    private int wallet_balance;

    public int getHas_address() {
        return has_address;
    }

    public void setHas_address(int has_address) {
        this.has_address = has_address;
    }

    public int getWallet_balance() {
        return wallet_balance;
    }

    public void setWallet_balance(int wallet_balance) {
        this.wallet_balance = wallet_balance;
    }

    public int getUser_vip_exist() {
        return user_vip_exist;
    }

    public void setUser_vip_exist(int user_vip_exist) {
        this.user_vip_exist = user_vip_exist;
    }
}
