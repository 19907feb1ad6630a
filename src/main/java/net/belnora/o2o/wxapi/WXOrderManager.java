/*
 * Keeps the order id of the latest payment in a single instance, which getInstance creates lazily
 * under the class lock; each push replaces the stored id.
 */
package net.belnora.o2o.wxapi;

/**
 * 记下发起微信支付的订单号，供微信支付结果返回时查询订单
 */
public class WXOrderManager {

    private static WXOrderManager instance;

    /**
     * 最近一次发起支付的订单号
     */
    private String orderId;

    private WXOrderManager() {
    }

    public static synchronized WXOrderManager getInstance() {
        if (instance == null) {
            instance = new WXOrderManager();
        }
        return instance;
    }

    /**
     * 调起微信支付前记下订单号，新的覆盖旧的
     */
    public void pushOrderId(String orderId) {
        this.orderId = orderId;
    }
}
