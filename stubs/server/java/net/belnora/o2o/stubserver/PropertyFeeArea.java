/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Property fees and advance payments: the fee items of the user's rooms (seeded from
 * stubserver/property.json), the pay order for the picked items, the pay parameters for WeChat,
 * Alipay and the banks, the order state the app polls, the paid records with their details and
 * cost items, the advance balances and top-ups; also the tip shown after a door opened (the
 * number of unpaid fee items). The pay endpoints and the poll serve every order of Orders (the
 * parking area's too). A bill is paid only when its order is (Orders.pay), never because an order
 * was created.
 */
package net.belnora.o2o.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class PropertyFeeArea implements Area {

    static final String SEED = "stubserver/property.json";
    static final int PAGE_SIZE = 10;

    /** property.json. */
    static final class Seed {
        String company_name;
        int prepay_min_price;
        List<String> show_pays = new ArrayList<>();
        List<Cost> costs = new ArrayList<>();
        List<Bill> bills = new ArrayList<>();
        List<Balance> prepay_balances = new ArrayList<>();
    }

    /** One fee item of a room. */
    static final class Cost {
        int id;
        int room_id;
        String goods_name;
        int goods_price;
        int penalty_price;
        /** "2024-03". */
        String month;
        String calc_time;
        /** 0 = unpaid, else the bill that paid it. */
        int bill_id;
    }

    /** A paid record: a fee payment (kind "property") or an advance payment ("prepay"). */
    static final class Bill {
        int id;
        int user_id;
        int room_id;
        String kind;
        long price;
        String pay_name;
        long pay_time;
        String order_number;
    }

    static final class Balance {
        int room_id;
        long price;
    }

    private final Seed seed = Support.seed(SEED, Seed.class);
    /** The fee items of each pay order not yet paid. */
    private final Map<String, List<Integer>> orderCosts = new HashMap<>();

    @Override
    public void register(Router router) {
        router.get("payment", this::payment);
        router.get("paymentOrder", this::paymentOrder);
        router.post("paymentWeChatOrder", this::weChatOrder);
        router.post("paymentAliPayOrder", this::aliPayOrder);
        router.post("checkMonthChargeOrder", this::checkOrder);
        router.get("paymentBillDetail", this::billDetail);
        router.get("paymentOrderCostDetail", this::costDetail);
        router.get("paymentBillLists", call -> history(call, false));
        router.get("paymentBillSearchS", call -> history(call, true));
        router.get("userCommunityList", this::userCommunities);
        router.get("preReceipt", this::prepayRooms);
        router.get("preReceiptRecharge", this::payTypes);
        router.post("preReceiptWechatRecharge", call -> prepay(call, true));
        router.post("preReceiptAliPayRecharge", call -> prepay(call, false));
        router.get("getDoorOpenTip", this::doorOpenTip);
    }

    // ---- the bills of the rooms

    /** payment {page} -> PropertyPayBean: per room its unpaid items as one bill, then the paid fee bills. */
    private Reply payment(Call call) {
        State.User user = call.user();
        State state = call.state();
        List<Map<String, Object>> all = new ArrayList<>();
        for (int roomId : user.rooms) {
            List<Cost> unpaid = unpaidCosts(roomId);
            if (!unpaid.isEmpty()) {
                List<Integer> ids = new ArrayList<>();
                long price = 0;
                for (Cost cost : unpaid) {
                    ids.add(cost.id);
                    price += cost.goods_price + cost.penalty_price;
                }
                all.add(payItem(state, roomId, "", Support.join(ids), "", price, 0));
            }
        }
        for (Bill bill : billsOf(user, "property")) {
            all.add(payItem(state, bill.room_id, String.valueOf(bill.id), Support.join(costIdsOf(bill)),
                    Support.day(bill.pay_time), bill.price, 1));
        }
        int page = Math.max(1, call.intParam("page", 1));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("page", Support.page(page, all.size(), PAGE_SIZE));
        item.put("items", Support.slice(all, page, PAGE_SIZE));
        return Reply.ok(item);
    }

    private Map<String, Object> payItem(State state, int roomId, String orderId, String costIds, String date,
                                        long price, int paid) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("order_id", orderId);
        item.put("cost_ids", costIds);
        item.put("room_id", roomId);
        item.put("room_name", Support.roomName(state, roomId));
        item.put("community_name", communityName(state, roomId));
        item.put("company_name", seed.company_name);
        item.put("receive_date", date);
        item.put("price", price);
        item.put("is_pay_off", paid);
        return item;
    }

    /** paymentOrder {room_id, cost_ids, price} -> PayBean: a pay order for unpaid items of the user's room. */
    private Reply paymentOrder(Call call) {
        State.User user = call.user();
        List<Integer> roomIds = Support.ids(call.param("room_id"));
        List<Integer> costIds = Support.ids(call.param("cost_ids"));
        if (roomIds == null || roomIds.isEmpty() || !user.rooms.containsAll(roomIds)) {
            return Reply.fail(400, "您未入住该房间");
        }
        if (costIds == null || costIds.isEmpty()) {
            return Reply.fail(400, "请选择要缴纳的账单");
        }
        long price = 0;
        for (int id : new LinkedHashSet<>(costIds)) {
            Cost cost = cost(id);
            if (cost == null || !roomIds.contains(cost.room_id) || cost.bill_id != 0) {
                return Reply.fail(400, "账单已缴清或已变更，请刷新后重试");
            }
            price += cost.goods_price + cost.penalty_price;
        }
        if (Support.cents(call.param("price")) != price) {
            return Reply.fail(400, "缴费金额有误，请刷新后重试");
        }
        int roomId = roomIds.get(0);
        final List<Integer> paidIds = new ArrayList<>(new LinkedHashSet<>(costIds));
        Orders.Order order = Orders.of(call.server()).create(user.id, roomId, price, "物业缴费",
                paidOrder -> payCosts(paidOrder, paidIds));
        orderCosts.put(order.order_id, paidIds);
        return Reply.ok(payBean(call.state(), order, communityName(call.state(), roomId), seed.company_name,
                seed.show_pays));
    }

    /** PayBean of an order. */
    static Map<String, Object> payBean(State state, Orders.Order order, String clientName, String companyName,
                                       List<String> showPays) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("order_id", order.order_id);
        item.put("unique_id", order.unique_id);
        item.put("order_unique_id", order.unique_id);
        item.put("price", order.price);
        item.put("client_name", clientName);
        item.put("company_name", companyName);
        item.put("room_name", Support.roomName(state, order.room_id));
        item.put("show_pays", showPays);
        return item;
    }

    /** What paying a fee order does: its items become one paid bill. */
    private void payCosts(Orders.Order order, List<Integer> costIds) {
        Bill bill = addBill(order, "property");
        for (int id : costIds) {
            Cost cost = cost(id);
            if (cost != null && cost.bill_id == 0) {
                cost.bill_id = bill.id;
            }
        }
        orderCosts.remove(order.order_id);
    }

    private Bill addBill(Orders.Order order, String kind) {
        Bill bill = new Bill();
        bill.id = Integer.parseInt(order.order_id);
        bill.user_id = order.user_id;
        bill.room_id = order.room_id;
        bill.kind = kind;
        bill.price = order.price;
        bill.pay_name = payName(order.pay_way);
        bill.pay_time = order.paid_at;
        bill.order_number = order.order_number;
        seed.bills.add(bill);
        return bill;
    }

    static String payName(String payWay) {
        if ("wechat".equals(payWay)) {
            return "微信支付";
        }
        if ("alipay".equals(payWay)) {
            return "支付宝支付";
        }
        if ("abc_pay".equals(payWay)) {
            return "农业银行支付";
        }
        if ("ceb_pay".equals(payWay)) {
            return "光大银行支付";
        }
        return payWay == null ? "" : payWay;
    }

    // ---- paying an order (every area's orders)

    /** paymentWeChatOrder {order_unique_id[, is_abc]} -> WeiXinPayBean: WeChat app pay parameters, or a bank token. */
    private Reply weChatOrder(Call call) {
        State.User user = call.user();
        Orders.Order order = Orders.of(call.server()).byUniqueId(call.param("order_unique_id"));
        Reply refusal = payable(user, order);
        if (refusal != null) {
            return refusal;
        }
        return Reply.ok(weiXinPayBean(order, call.intParam("is_abc", 0) == 1));
    }

    /** paymentAliPayOrder {order_unique_id} -> AlipayBean: the order string for the Alipay SDK. */
    private Reply aliPayOrder(Call call) {
        State.User user = call.user();
        Orders.Order order = Orders.of(call.server()).byUniqueId(call.param("order_unique_id"));
        Reply refusal = payable(user, order);
        if (refusal != null) {
            return refusal;
        }
        return Reply.ok(alipayBean(order));
    }

    private static Reply payable(State.User user, Orders.Order order) {
        if (order == null || order.user_id != user.id) {
            return Reply.fail(400, "订单不存在");
        }
        if (order.paid) {
            return Reply.fail(400, "订单已支付");
        }
        return null;
    }

    /**
     * checkMonthChargeOrder {order_id}: 200 once the order is paid; 413 while it is not (the app
     * keeps asking for a while, then shows the message).
     */
    private Reply checkOrder(Call call) {
        State.User user = call.user();
        Orders.Order order = Orders.of(call.server()).byId(call.param("order_id"));
        if (order == null || order.user_id != user.id) {
            return Reply.fail(400, "订单不存在");
        }
        if (!order.paid) {
            return Reply.fail(413, "订单未支付，如已付款请稍后查看");
        }
        return Reply.done("支付成功");
    }

    static Map<String, Object> weiXinPayBean(Orders.Order order, boolean bank) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(Support.nowSeconds());
        String prepayId = "wx" + order.order_number;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", 0);
        item.put("order_id", order.order_id);
        // app_id and partner_id are fixed empty strings in this stub. WeChat Pay's app pay request
        // carries the app's WeChat AppID and the merchant ID, so a working backend has to fill
        // both.
        item.put("app_id", "");
        item.put("partner_id", "");
        // The prepay ID here is made up from the order number. In WeChat Pay, the prepay_id comes
        // back from WeChat's unified order call.
        item.put("prepay_id", prepayId);
        item.put("package", "Sign=WXPay");
        item.put("nonce_str", nonce);
        item.put("time", time);
        // The sign here is an MD5 of four values joined by "&" and then uppercased. WeChat Pay's
        // app signature is computed over the sorted appid, noncestr, package, partnerid, prepayid
        // and timestamp parameters, with the merchant API key appended.
        item.put("sign", md5(prepayId + "&" + nonce + "&" + time + "&" + order.price).toUpperCase());
        if (bank) {
            String token = "T" + md5(order.unique_id + nonce).substring(0, 20);
            Map<String, Object> abc = new LinkedHashMap<>();
            abc.put("tokenID", token);
            item.put("tokenID", token);
            item.put("abc_app", abc);
        }
        return item;
    }

    static Map<String, Object> alipayBean(Orders.Order order) {
        String amount = String.format("%d.%02d", order.price / 100, order.price % 100);
        String content = "{\"out_trade_no\":\"" + order.unique_id + "\",\"total_amount\":\"" + amount
                + "\",\"subject\":\"" + order.title + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // The order string in this stub has no app_id, sign_type, timestamp or version parameter.
        // An Alipay app pay order string carries all of these.
        String orderStr = "method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + order.unique_id
                + "&total_amount=" + amount + "&biz_content=" + content;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("order_id", order.order_id);
        // The sign here is a plain MD5 of the order string. Alipay signs app pay order strings
        // with RSA or RSA2 using the merchant's private key.
        item.put("order_str", orderStr + "&sign=" + md5(orderStr));
        return item;
    }

    // ---- paid records

    /** paymentBillDetail {id} -> PaymentBillDetailBean of a paid record (type 1 fee, 2 advance payment). */
    private Reply billDetail(Call call) {
        State.User user = call.user();
        Bill bill = bill(call.intParam("id", 0));
        if (bill == null || bill.user_id != user.id) {
            return Reply.fail(400, "账单不存在");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", bill.kind.equals("prepay") ? 2 : 1);
        item.put("price", bill.price);
        item.put("icon", icon(call, bill));
        item.put("pay_name", bill.pay_name);
        item.put("desc", billTitle(call.state(), bill));
        item.put("address", "");
        item.put("order_number", bill.order_number);
        item.put("pay_time", Support.minutes(bill.pay_time));
        return Reply.ok(item);
    }

    /** paymentOrderCostDetail {id} -> CostDetailBean: the items of a paid bill or of a pay order. */
    private Reply costDetail(Call call) {
        State.User user = call.user();
        String id = call.param("id", "");
        List<Cost> costs = new ArrayList<>();
        Bill bill = bill(Support.leadingNumber(id));
        if (bill != null && bill.user_id == user.id) {
            for (int costId : costIdsOf(bill)) {
                costs.add(cost(costId));
            }
        } else {
            Orders.Order order = Orders.of(call.server()).byId(id);
            List<Integer> ids = order == null || order.user_id != user.id ? null : orderCosts.get(order.order_id);
            if (ids == null) {
                return Reply.fail(400, "账单不存在");
            }
            for (int costId : ids) {
                costs.add(cost(costId));
            }
        }
        return Reply.ok(costDetailBean(costs));
    }

    static Map<String, Object> costDetailBean(List<Cost> costs) {
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
        List<Cost> sorted = new ArrayList<>(costs);
        sorted.sort(Comparator.comparing((Cost c) -> c.month));
        for (Cost cost : sorted) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("goods_name", cost.goods_name);
            row.put("goods_price", cost.goods_price);
            row.put("penalty_price", cost.penalty_price);
            row.put("calc_time", cost.calc_time);
            items.add(row);
            String group = cost.month.replaceFirst("^(\\d{4})-(\\d{2})$", "$1年$2月");
            months.computeIfAbsent(group, k -> new ArrayList<>()).add(row);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> month : months.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("group_name", month.getKey());
            group.put("item", month.getValue());
            groups.add(group);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("items", items);
        item.put("month_group_items", groups);
        return item;
    }

    /**
     * paymentBillLists {page, type} / paymentBillSearchS {page, start_time, end_time, type,
     * community_id} -> PropertyPayHistoryBean: the user's paid records, newest first, 10 a page,
     * grouped by month. type 0 = all, 1 = fee payments, 2 = advance payments; times in seconds
     * (the end day counts whole); community 0 = all.
     */
    private Reply history(Call call, boolean search) {
        State.User user = call.user();
        State state = call.state();
        int type = call.intParam("type", 0);
        long start = search ? Support.cents(call.param("start_time")) : -1;
        long end = search ? Support.cents(call.param("end_time")) : -1;
        int communityId = search ? call.intParam("community_id", 0) : 0;
        if (start >= 0 && end >= 0 && end < start) {
            return Reply.fail(400, "结束时间不能早于开始时间");
        }
        List<Bill> bills = new ArrayList<>();
        for (Bill bill : billsOf(user, null)) {
            if (type == 1 && !bill.kind.equals("property") || type == 2 && !bill.kind.equals("prepay")) {
                continue;
            }
            if (start >= 0 && bill.pay_time < start || end >= 0 && bill.pay_time >= end + 24 * 3600) {
                continue;
            }
            State.Community community = state.communityOf(bill.room_id);
            if (communityId != 0 && (community == null || community.id != communityId)) {
                continue;
            }
            bills.add(bill);
        }
        int page = Math.max(1, call.intParam("page", 1));
        Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
        for (Bill bill : Support.slice(bills, page, PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", bill.id);
            row.put("type", bill.kind.equals("prepay") ? 1 : 0);
            row.put("icon", icon(call, bill));
            row.put("order_name", billTitle(state, bill));
            row.put("pay_name", bill.pay_name);
            row.put("pay_time", String.valueOf(bill.pay_time));
            row.put("price", String.valueOf(bill.price));
            months.computeIfAbsent(Support.format("yyyy年MM月", bill.pay_time), k -> new ArrayList<>()).add(row);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> month : months.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("group_name", month.getKey());
            group.put("item", month.getValue());
            groups.add(group);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("page", Support.page(page, bills.size(), PAGE_SIZE));
        item.put("items", groups);
        return Reply.ok(item);
    }

    /** userCommunityList {} -> AdvancesPayCommunityBean: the communities the user lives in. */
    private Reply userCommunities(Call call) {
        State.User user = call.user();
        Set<Integer> seen = new LinkedHashSet<>();
        List<Map<String, Object>> items = new ArrayList<>();
        for (int roomId : user.rooms) {
            State.Community community = call.state().communityOf(roomId);
            if (community != null && seen.add(community.id)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", community.id);
                row.put("name", community.name);
                items.add(row);
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("items", items);
        return Reply.ok(item);
    }

    // ---- advance payments

    /** preReceipt {page} -> AdvancesReceivedPayListBean: the user's rooms with their advance balance. */
    private Reply prepayRooms(Call call) {
        State.User user = call.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (int roomId : user.rooms) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("room_id", roomId);
            row.put("room_name", Support.roomName(call.state(), roomId));
            row.put("community_name", communityName(call.state(), roomId));
            row.put("company_name", seed.company_name);
            row.put("client_name", user.name);
            row.put("price", balance(roomId).price);
            all.add(row);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("items", Support.slice(all, Math.max(1, call.intParam("page", 1)), PAGE_SIZE));
        return Reply.ok(item);
    }

    /** preReceiptRecharge {room_id} -> PayTypeBean: the least advance payment (cents) and the pay types of the room. */
    private Reply payTypes(Call call) {
        State.User user = call.user();
        if (!user.rooms.contains(call.intParam("room_id", 0))) {
            return Reply.fail(400, "您未入住该房间");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("min_price", seed.prepay_min_price);
        item.put("show_pays", seed.show_pays);
        return Reply.ok(item);
    }

    /**
     * preReceiptWechatRecharge {room_id, recharge_price[, is_abc]} -> WeiXinPayBean /
     * preReceiptAliPayRecharge {room_id, recharge_price} -> AlipayBean: an order for an advance
     * payment (cents); once paid it adds to the room's balance.
     */
    private Reply prepay(Call call, boolean weChat) {
        State.User user = call.user();
        int roomId = call.intParam("room_id", 0);
        long price = Support.cents(call.param("recharge_price"));
        if (!user.rooms.contains(roomId)) {
            return Reply.fail(400, "您未入住该房间");
        }
        if (price <= 0) {
            return Reply.fail(400, "请输入充值金额");
        }
        if (price < seed.prepay_min_price) {
            return Reply.fail(400, "充值金额不得低于" + seed.prepay_min_price / 100 + "元");
        }
        Orders.Order order = Orders.of(call.server()).create(user.id, roomId, price, "预存物业费", paid -> {
            addBill(paid, "prepay");
            balance(paid.room_id).price += paid.price;
        });
        return Reply.ok(weChat ? weiXinPayBean(order, call.intParam("is_abc", 0) == 1) : alipayBean(order));
    }

    // ---- the tip after a door opened

    /**
     * getDoorOpenTip {community | id} -> DoorOpenTipBean: the number of unpaid fee items of the
     * user's rooms (in that community when given), the pictures of the tip's banner and no notice.
     */
    private Reply doorOpenTip(Call call) {
        State.User user = call.user();
        int communityId = call.intParam("community", 0);
        int feeNum = 0;
        for (int roomId : user.rooms) {
            State.Community community = call.state().communityOf(roomId);
            if (communityId == 0 || community != null && community.id == communityId) {
                feeNum += unpaidCosts(roomId).size();
            }
        }
        FileStore files = FileStore.of(call.server());
        List<String> pictures = new ArrayList<>();
        pictures.add(files.url(call, 1));
        pictures.add(files.url(call, 2));
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("type", "0");
        banner.put("name", "");
        banner.put("path", "");
        banner.put("appId", "");
        banner.put("applicationId", "");
        banner.put("file", pictures);
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", 0);
        notice.put("title", "");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("fee_num", feeNum);
        item.put("banner", banner);
        item.put("notice", notice);
        return Reply.ok(item);
    }

    // ---- state

    private Cost cost(int id) {
        for (Cost cost : seed.costs) {
            if (cost.id == id) {
                return cost;
            }
        }
        return null;
    }

    private List<Cost> unpaidCosts(int roomId) {
        List<Cost> costs = new ArrayList<>();
        for (Cost cost : seed.costs) {
            if (cost.room_id == roomId && cost.bill_id == 0) {
                costs.add(cost);
            }
        }
        return costs;
    }

    private Bill bill(int id) {
        for (Bill bill : seed.bills) {
            if (bill.id == id) {
                return bill;
            }
        }
        return null;
    }

    /** The user's paid records of that kind (null = all), newest first. */
    private List<Bill> billsOf(State.User user, String kind) {
        List<Bill> bills = new ArrayList<>();
        for (Bill bill : seed.bills) {
            if (bill.user_id == user.id && (kind == null || bill.kind.equals(kind))) {
                bills.add(bill);
            }
        }
        bills.sort(Comparator.comparingLong((Bill b) -> b.pay_time).reversed());
        return bills;
    }

    private List<Integer> costIdsOf(Bill bill) {
        List<Integer> ids = new ArrayList<>();
        for (Cost cost : seed.costs) {
            if (cost.bill_id == bill.id) {
                ids.add(cost.id);
            }
        }
        return ids;
    }

    private Balance balance(int roomId) {
        for (Balance balance : seed.prepay_balances) {
            if (balance.room_id == roomId) {
                return balance;
            }
        }
        Balance balance = new Balance();
        balance.room_id = roomId;
        seed.prepay_balances.add(balance);
        return balance;
    }

    private static String communityName(State state, int roomId) {
        State.Community community = state.communityOf(roomId);
        return community == null ? "" : community.name;
    }

    private static String billTitle(State state, Bill bill) {
        return (bill.kind.equals("prepay") ? "预存物业费-" : "物业缴费-") + Support.roomInfo(state, bill.room_id);
    }

    /** The record's icon: a seed picture (blue for fee payments, green for advance payments). */
    private static String icon(Call call, Bill bill) {
        return FileStore.of(call.server()).url(call, bill.kind.equals("prepay") ? 2 : 1);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
