/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Payment orders, one store per server, shared by the areas that sell something (property fees,
 * advance payments, parking fees and renewals): an area creates an order with what is to happen
 * once it is paid; the pay endpoints (WeChat, Alipay, bank) hand out the payment parameters of an
 * order and the app polls checkMonthChargeOrder for its state.
 *
 * Nothing pays an order here: the pay providers of the app are the real WeChat SDK (no WeChat on
 * this machine) and stand-ins that always answer unpaid, and the server never marks an order paid
 * because it was created. pay(...) is what a provider's payment notice would do; only test code
 * calls it.
 */
package net.belnora.o2o.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class Orders {

    public static final class Order {
        /** The order id the app polls with ("5001"). */
        public final String order_id;
        /** The id the pay endpoints take (order_unique_id). */
        public final String unique_id;
        /** The order number shown in the records. */
        public final String order_number;
        public final int user_id;
        public final int room_id;
        /** In cents. */
        public final long price;
        public final String title;
        public boolean paid;
        /** Seconds. */
        public long paid_at;
        public String pay_way = "";
        final long created_at;
        final Consumer<Order> onPaid;

        Order(String orderId, String uniqueId, String orderNumber, int userId, int roomId, long price,
              String title, long createdAt, Consumer<Order> onPaid) {
            this.order_id = orderId;
            this.unique_id = uniqueId;
            this.order_number = orderNumber;
            this.user_id = userId;
            this.room_id = roomId;
            this.price = price;
            this.title = title;
            this.created_at = createdAt;
            this.onPaid = onPaid;
        }
    }

    private static final Support.PerServer<Orders> STORES = new Support.PerServer<>(Orders::new);

    /** The orders of this server. */
    public static Orders of(StubServer server) {
        return STORES.of(server);
    }

    private final Map<String, Order> byId = new LinkedHashMap<>();
    private final Map<String, Order> byUniqueId = new LinkedHashMap<>();
    private int nextId = 5001;

    private Orders() {
    }

    /** A new unpaid order; onPaid runs once, when the order is paid. */
    Order create(int userId, int roomId, long price, String title, Consumer<Order> onPaid) {
        long now = Support.nowSeconds();
        String id = String.valueOf(nextId++);
        String number = Support.format("yyyyMMddHHmmss", now) + id;
        Order order = new Order(id, "U" + number, number, userId, roomId, price, title, now, onPaid);
        byId.put(order.order_id, order);
        byUniqueId.put(order.unique_id, order);
        return order;
    }

    Order byId(String orderId) {
        return orderId == null ? null : byId.get(orderId.trim());
    }

    Order byUniqueId(String uniqueId) {
        return uniqueId == null ? null : byUniqueId.get(uniqueId.trim());
    }

    /** The order created last, or null: the one a test pays (hold server.lock()). */
    public Order latest() {
        Order last = null;
        for (Order order : byId.values()) {
            last = order;
        }
        return last;
    }

    /**
     * Marks the order paid as a payment notice of the provider would, and runs what the order
     * stands for. Only test code calls it (hold server.lock()). False for an unknown or already
     * paid order.
     */
    public boolean pay(String orderId, String payWay) {
        Order order = byId(orderId);
        if (order == null || order.paid) {
            return false;
        }
        order.paid = true;
        order.paid_at = Support.nowSeconds();
        order.pay_way = payWay;
        if (order.onPaid != null) {
            order.onPaid.accept(order);
        }
        return true;
    }
}
