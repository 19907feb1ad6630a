package net.belnora.o2o.ui.propertypay;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.stubserver.Orders;

/**
 * What the fee and parking tests need beyond AppDriver: the payment notice a pay provider sends
 * the backend.
 */
public final class Screen {

    private Screen() {
    }

    /** The pay provider's notice for the order the app created last: the backend marks it paid. */
    public static void payLatestOrder(AppDriver app, String payWay) {
        synchronized (app.server.lock()) {
            Orders orders = Orders.of(app.server);
            if (!orders.pay(orders.latest().order_id, payWay)) throw new AssertionError("no unpaid order");
        }
    }
}
