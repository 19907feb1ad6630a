/*
 * Data holder for one wallet detail id, read and written through a plain getter and setter.
 */
package net.belnora.o2o.bean;

public class RedPacket {
    private int walletDetailId; //钱包明细id


    public int getWalletDetailId() {
        return walletDetailId;
    }

    public void setWalletDetailId(int walletDetailId) {
        this.walletDetailId = walletDetailId;
    }
}
