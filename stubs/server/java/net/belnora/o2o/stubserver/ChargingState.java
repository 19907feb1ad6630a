/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * What the EV-charging areas keep: the charging set-up of each community (single-charge options,
 * month-card options, power rules, the wallet's minimum top-up rule), the devices with their
 * ports, the residents' charges, month cards, membership, wallet bills and frozen amounts, IC
 * cards with their recharge orders, the charging piles for sale with their orders, rent income and
 * delivery addresses, and the feedback (its photos are FileStore's). Seeded from
 * stubserver/charging.json; residents, rooms and wallet balances are those of State (by id).
 * Amounts are in cents, times in epoch seconds.
 */
package net.belnora.o2o.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ChargingState {

    static final String SEED = "stubserver/charging.json";

    static final int PAGE_SIZE = 10;

    /** The WeChat merchant app id the orders name (the app's own Constants.wechatAppId). */
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /** Pages the app opens in its web view (the app's own template pages). */
    static final String FAULT_LINK = "https://pm.charging.example/template/chargeFault.html";
    static final String TIME_SHORT_LINK = "https://pm.charging.example/template/chargeTimeShort.html";

    // ---- the seed's records (field names are the seed file's keys)

    static final class Community {
        int community_id;
        String service_tel = "";
        String finance_tel = "";
        /** 1 = the community offers the charging membership card. */
        int vip_open;
        String charge_text = "";
        List<OnceOption> once_options = new ArrayList<>();
        List<PowerRule> power_rules = new ArrayList<>();
        /** null = no month cards in this community. */
        MonthCardPlan month_card;
        /** 1 = the wallet's minimum top-up rule applies here (a tip, a confirmation before paying). */
        int is_minimum;
        /** The tip under the amounts and the text of the confirmation, when the rule applies. */
        String default_floor_minimum_text = "";
        String minimum_text = "";
        /** The top-up amounts (original_amount, in cents) that need no confirmation. */
        List<Long> exemption_amounts = new ArrayList<>();
    }

    static final class OnceOption {
        int id;
        int hours;
    }

    static final class PowerRule {
        String power;
        String min;
    }

    static final class MonthCardPlan {
        int hours_per_day;
        String recommend_title = "";
        List<MonthOption> options = new ArrayList<>();
    }

    static final class MonthOption {
        int id;
        String name;
        int month_number;
        long price;
        long raw_price;
        long vip_price;
        int is_recommend;
    }

    static final class Device {
        /** The 6-digit device number the user types; the app sends it back as device_num. */
        int id;
        /** The id in the device's QR code (…?unique_id=…&port=…). */
        String unique_id;
        String name;
        int community_id;
        /** 0 = single charge only, 1 = month card only, 2 = either. */
        int charge_type;
        long price_per_hour;
        int ports;
        List<String> fault_ports = new ArrayList<>();
    }

    static final class TopUpOption {
        int promotion_id;
        long amount;
        long original_amount;
        int is_recommend;
    }

    static final class VipOption {
        int option_id;
        long price;
        String text = "";
        /** The card's picture under its texts (white): a seed picture's id. */
        int image_file_id;
    }

    static final class VipMember {
        int user_id;
        long expires_at;
        int expires_days;
    }

    static final class MonthCard {
        int id;
        int user_id;
        int room_id;
        String card_number;
        long bought_at;
        long expires_at;
        int bought_days_ago;
        int months;
    }

    /** One charge on a port: payment_type 0 = month card, 1 = single charge paid from the wallet. */
    static final class Charge {
        int id;
        int user_id;
        int device_id;
        String port;
        int payment_type;
        /** Single charge: the hours booked; month card: the hours a day the card allows. */
        int hours;
        int card_id;
        /** Single charge: the amount frozen at the start, and the cost settled at the end. */
        long freeze;
        long cost;
        long started_at;
        /** 0 while charging. */
        long ended_at;
        String end_type = "";
        int minutes_ago;
        int duration_minutes;
    }

    static final class Bill {
        int id;
        int user_id;
        String pay_name;
        /** Signed: + into the wallet, - out of it. */
        long amount;
        String desc = "";
        long time;
        int days_ago;
    }

    static final class IcOption {
        int id;
        long price;
        long raw_price;
        String price_text = "";
    }

    static final class IcCard {
        String card_number;
        long balance;
    }

    /** An order the user pays through a pay type (WeChat, Alipay) or bank transfer. */
    static final class Order {
        String order_id;
        int user_id;
        /** wallet, ic, vip, goods. */
        String kind;
        long amount;
        /** 0 = WeChat, 1 = Alipay, 3 = bank transfer. */
        int pay_type;
        boolean paid;
        long created_at;
        long paid_at;
        /** What the order buys: the wallet credit, the IC card and option, the membership option. */
        long credit;
        String card_number;
        int option_id;
        int days_ago;
    }

    static final class Goods {
        String bank_name = "";
        String bank_account = "";
        String bank_cardNo = "";
        String purchase_hint = "";
        String commitment = "";
        long unit_price;
        String revenue_hint = "";
        List<GoodsOption> options = new ArrayList<>();
    }

    static final class GoodsOption {
        int unit_amount;
        String promotion_hint = "";
        long discount_per_unit;
    }

    /** A purchase of charging piles; is_audit 3 = waiting for review, 1 = bought, 2 = refused. */
    static final class GoodsOrder {
        int id;
        int user_id;
        int unit_amount;
        long total_price;
        /** wechat, alipay, bank. */
        String pay_method;
        String order_id;
        boolean paid;
        String upload_ids = "";
        int is_audit;
        long created_at;
        Address address;
        int days_ago;
    }

    static final class Rent {
        int id;
        int goods_id;
        int months_ago;
        long revenue;
    }

    static final class Address {
        int user_id;
        String name;
        String tel;
        String province;
        String city;
        String district;
        String address;

        Address copy() {
            Address a = new Address();
            a.user_id = user_id;
            a.name = name;
            a.tel = tel;
            a.province = province;
            a.city = city;
            a.district = district;
            a.address = address;
            return a;
        }
    }

    static final class Feedback {
        int id;
        int user_id;
        String message;
        List<String> img_ids = new ArrayList<>();
        long time;
    }

    // ---- the kept state

    List<Community> communities = new ArrayList<>();
    List<Device> devices = new ArrayList<>();
    List<TopUpOption> topup_options = new ArrayList<>();
    VipOption vip_option = new VipOption();
    List<String> vip_privileges = new ArrayList<>();
    List<VipMember> vip_members = new ArrayList<>();
    List<MonthCard> month_cards = new ArrayList<>();
    List<Charge> charges = new ArrayList<>();
    List<Bill> wallet_bills = new ArrayList<>();
    List<IcOption> ic_options = new ArrayList<>();
    List<IcCard> ic_cards = new ArrayList<>();
    List<Order> ic_orders = new ArrayList<>();
    Goods goods = new Goods();
    List<GoodsOrder> goods_orders = new ArrayList<>();
    List<Rent> rents = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();

    /** Every order made through a pay type (the seed's IC orders among them), by order id. */
    transient Map<String, Order> orders = new LinkedHashMap<>();
    transient List<Feedback> feedback = new ArrayList<>();
    private transient int orderSeq;

    static ChargingState load() {
        InputStream in = ChargingState.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException("seed not found on the class path: " + SEED);
        }
        ChargingState state;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            state = new Gson().fromJson(reader, ChargingState.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        state.settleSeed(now());
        return state;
    }

    /** Turns the seed's relative times into times, settles its ended charges and files its orders. */
    private void settleSeed(long now) {
        orders = new LinkedHashMap<>();
        feedback = new ArrayList<>();
        for (VipMember member : vip_members) {
            member.expires_at = now + member.expires_days * 86400L;
        }
        for (MonthCard card : month_cards) {
            card.bought_at = now - card.bought_days_ago * 86400L;
            card.expires_at = plusMonths(card.bought_at, card.months);
        }
        for (Bill bill : wallet_bills) {
            bill.time = now - bill.days_ago * 86400L;
        }
        for (Order order : ic_orders) {
            IcOption option = icOption(order.option_id);
            order.kind = "ic";
            order.amount = option.price;
            order.credit = option.raw_price;
            order.created_at = now - order.days_ago * 86400L;
            order.paid = true;
            order.paid_at = order.created_at;
            orders.put(order.order_id, order);
        }
        for (GoodsOrder order : goods_orders) {
            order.created_at = now - order.days_ago * 86400L;
            order.total_price = goodsPrice(order.unit_amount);
            order.paid = true;
            order.order_id = "GD" + order.id;
            for (Address address : addresses) {
                if (address.user_id == order.user_id) {
                    order.address = address.copy();
                }
            }
        }
        for (Charge charge : charges) {
            charge.started_at = now - charge.minutes_ago * 60L;
            Device device = device(charge.device_id);
            if (charge.payment_type == 1) {
                charge.freeze = charge.hours * device.price_per_hour;
            } else {
                charge.hours = community(device.community_id).month_card.hours_per_day;
            }
            if (charge.duration_minutes > 0) {
                finish(null, charge, charge.started_at + charge.duration_minutes * 60L, charge.end_type);
            }
        }
        wallet_bills.sort((a, b) -> Long.compare(a.time, b.time));
        for (int i = 0; i < wallet_bills.size(); i++) {
            wallet_bills.get(i).id = i + 1;
        }
    }

    // ---- look-ups

    Community community(int communityId) {
        for (Community community : communities) {
            if (community.community_id == communityId) {
                return community;
            }
        }
        return null;
    }

    Device device(int id) {
        for (Device device : devices) {
            if (device.id == id) {
                return device;
            }
        }
        return null;
    }

    Charge charge(int id) {
        for (Charge charge : charges) {
            if (charge.id == id) {
                return charge;
            }
        }
        return null;
    }

    MonthCard monthCard(int id) {
        for (MonthCard card : month_cards) {
            if (card.id == id) {
                return card;
            }
        }
        return null;
    }

    IcOption icOption(int id) {
        for (IcOption option : ic_options) {
            if (option.id == id) {
                return option;
            }
        }
        return null;
    }

    IcCard icCard(String cardNumber) {
        for (IcCard card : ic_cards) {
            if (card.card_number.equals(cardNumber)) {
                return card;
            }
        }
        return null;
    }

    Address address(int userId) {
        for (Address address : addresses) {
            if (address.user_id == userId) {
                return address;
            }
        }
        return null;
    }

    GoodsOrder goodsOrder(int id) {
        for (GoodsOrder order : goods_orders) {
            if (order.id == id) {
                return order;
            }
        }
        return null;
    }

    /** The user's membership when it has not expired, else null. */
    VipMember vip(int userId) {
        for (VipMember member : vip_members) {
            if (member.user_id == userId && member.expires_at > now()) {
                return member;
            }
        }
        return null;
    }

    /** The port's state as the app shows it: 0 free, 1 charging, 2 fault. */
    int portStatus(Device device, String port) {
        if (device.fault_ports.contains(port)) {
            return 2;
        }
        for (Charge charge : charges) {
            if (charge.ended_at == 0 && charge.device_id == device.id && charge.port.equals(port)) {
                return 1;
            }
        }
        return 0;
    }

    /** The device's port numbers "01", "02", ... */
    static List<String> ports(Device device) {
        List<String> ports = new ArrayList<>();
        for (int i = 1; i <= device.ports; i++) {
            ports.add(port(String.valueOf(i)));
        }
        return ports;
    }

    /** A port number as the app pads it: "7" -> "07". */
    static String port(String port) {
        if (port == null) {
            return null;
        }
        String p = port.trim();
        return p.length() == 1 && Character.isDigit(p.charAt(0)) ? "0" + p : p;
    }

    /** The amount the user's running single charges hold frozen. */
    long frozen(int userId) {
        long frozen = 0;
        for (Charge charge : charges) {
            if (charge.user_id == userId && charge.ended_at == 0 && charge.payment_type == 1) {
                frozen += charge.freeze;
            }
        }
        return frozen;
    }

    // ---- charging

    /** Ends the charges whose time is up (a single charge's booked hours, a month card's hours a day); returns them. */
    List<Charge> endDueCharges(State state) {
        long now = now();
        List<Charge> ended = new ArrayList<>();
        for (Charge charge : charges) {
            long due = charge.started_at + charge.hours * 3600L;
            if (charge.ended_at == 0 && due <= now) {
                finish(state, charge, due, "充电时长已到，自动结束");
                ended.add(charge);
            }
        }
        return ended;
    }

    Charge start(State.User user, Device device, String port, int paymentType, int hours, int cardId) {
        Charge charge = new Charge();
        int max = 0;
        for (Charge c : charges) {
            max = Math.max(max, c.id);
        }
        charge.id = max + 1;
        charge.user_id = user.id;
        charge.device_id = device.id;
        charge.port = port;
        charge.payment_type = paymentType;
        charge.hours = hours;
        charge.card_id = cardId;
        charge.started_at = now();
        if (paymentType == 1) {
            charge.freeze = hours * device.price_per_hour;
            user.wallet_balance -= (int) charge.freeze;
        }
        charges.add(charge);
        return charge;
    }

    /**
     * Ends a charge. A single charge costs its started hours (at least one) at the device's price,
     * at most what was frozen; the rest goes back to the wallet and the cost becomes a bill. The
     * seed's ended charges are settled without a State (their balances are the seed's).
     */
    void finish(State state, Charge charge, long endedAt, String endType) {
        charge.ended_at = endedAt;
        charge.end_type = endType;
        if (charge.payment_type != 1) {
            return;
        }
        Device device = device(charge.device_id);
        long hours = Math.max(1, (charge.ended_at - charge.started_at + 3599) / 3600);
        charge.cost = Math.min(charge.freeze, hours * device.price_per_hour);
        if (state != null) {
            State.User user = state.user(charge.user_id);
            user.wallet_balance += (int) (charge.freeze - charge.cost);
        }
        addBill(charge.user_id, "单次充电", -charge.cost,
                device.name + " " + charge.port + "号插座 充电" + hours + "小时", endedAt);
    }

    Bill addBill(int userId, String payName, long amount, String desc, long time) {
        Bill bill = new Bill();
        bill.id = wallet_bills.size() + 1;
        bill.user_id = userId;
        bill.pay_name = payName;
        bill.amount = amount;
        bill.desc = desc;
        bill.time = time;
        wallet_bills.add(bill);
        return bill;
    }

    // ---- goods

    long goodsPrice(int unitAmount) {
        for (GoodsOption option : goods.options) {
            if (option.unit_amount == unitAmount) {
                return unitAmount * (goods.unit_price - option.discount_per_unit);
            }
        }
        return -1;
    }

    // ---- orders through a pay type (never paid here: the payment would come from the provider)

    Order newOrder(State.User user, String kind, long amount, int payType) {
        Order order = new Order();
        String prefix = kind.equals("wallet") ? "WL" : kind.equals("ic") ? "IC" : kind.equals("vip") ? "VP" : "GD";
        order.order_id = prefix + stamp(now()) + String.format("%04d", ++orderSeq);
        order.user_id = user.id;
        order.kind = kind;
        order.amount = amount;
        order.pay_type = payType;
        order.created_at = now();
        orders.put(order.order_id, order);
        return order;
    }

    /** The WeChat pay request of an order (WeiXinPayBean, PayOrder, BuyPilesPayResult keys). */
    static Map<String, Object> weChatPay(Order order) {
        Map<String, Object> item = new LinkedHashMap<>();
        String nonce = digest(order.order_id + ":nonce").substring(0, 16);
        String time = String.valueOf(order.created_at);
        String prepay = "wx" + digest(order.order_id + ":prepay").substring(0, 28);
        item.put("order_id", order.order_id);
        item.put("app_id", WECHAT_APP_ID);
        item.put("partner_id", "1900000109");
        item.put("prepay_id", prepay);
        item.put("package", "Sign=WXPay");
        item.put("nonce_str", nonce);
        item.put("time", time);
        item.put("sign", digest("appid=" + WECHAT_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay"
                + "&partnerid=1900000109&prepayid=" + prepay + "&timestamp=" + time).toUpperCase(Locale.ROOT));
        return item;
    }

    /** The Alipay order string of an order. */
    static String alipayOrder(Order order, String subject) {
        String content = "out_trade_no=" + order.order_id + "&total_amount=" + yuan(order.amount)
                + "&subject=" + subject + "&timestamp=" + order.created_at;
        return content + "&sign=" + digest(content);
    }

    // ---- formats

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static ZonedDateTime at(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault());
    }

    static long plusMonths(long epochSeconds, int months) {
        return at(epochSeconds).plusMonths(months).toEpochSecond();
    }

    static String date(long epochSeconds) {
        return at(epochSeconds).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }

    static String dateTime(long epochSeconds) {
        return at(epochSeconds).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static String stamp(long epochSeconds) {
        return at(epochSeconds).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    /** The group a record is listed under: its month. */
    static String month(long epochSeconds) {
        return at(epochSeconds).format(DateTimeFormatter.ofPattern("yyyy年MM月"));
    }

    static String weekday(long epochSeconds) {
        String[] days = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        return days[at(epochSeconds).getDayOfWeek().getValue() - 1];
    }

    /** The first and last day of a month: "2026-11-01至2026-11-30". */
    static String monthInterval(LocalDate first) {
        return first + "至" + first.plusMonths(1).minusDays(1);
    }

    /** Cents as yuan with two decimals: 1250 -> "12.50", -300 -> "-3.00". */
    static String yuan(long cents) {
        String sign = cents < 0 ? "-" : "";
        long abs = Math.abs(cents);
        return sign + abs / 100 + "." + String.format("%02d", abs % 100);
    }

    /** Cents as a yuan amount without ".00": 3000 -> "30", 2750 -> "27.50". */
    static String shortYuan(long cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : yuan(cents);
    }

    /** A duration: "2小时30分钟", "45分钟", "不足1分钟". */
    static String duration(long seconds) {
        long minutes = seconds / 60;
        if (minutes == 0) {
            return "不足1分钟";
        }
        return (minutes >= 60 ? minutes / 60 + "小时" : "") + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
    }

    static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- paged lists grouped by month

    /** One row of a grouped list with the time that orders and groups it. */
    static final class Row {
        final long time;
        final Map<String, Object> item;

        Row(long time, Map<String, Object> item) {
            this.time = time;
            this.item = item;
        }
    }

    /**
     * A page of rows, newest first, 10 a page, grouped by month:
     * {page:{current_page,total}, items:[{group_name, item:[...]}]}; total is the number of pages.
     */
    static Map<String, Object> groupedPage(List<Row> rows, int page) {
        rows.sort((a, b) -> Long.compare(b.time, a.time));
        int pages = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int current = Math.max(1, page);
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (int i = (current - 1) * PAGE_SIZE; i < rows.size() && i < current * PAGE_SIZE; i++) {
            groups.computeIfAbsent(month(rows.get(i).time), k -> new ArrayList<>()).add(rows.get(i).item);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, List<Object>> group : groups.entrySet()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("group_name", group.getKey());
            g.put("item", group.getValue());
            items.add(g);
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("current_page", current);
        pageInfo.put("total", pages);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", pageInfo);
        result.put("items", items);
        return result;
    }

    // ---- parameters

    /** A money parameter in cents (the app sends amounts in cents, as numbers or text); -1 when absent. */
    static long cents(Call call, String name) {
        String value = call.param(name);
        try {
            return value == null || value.trim().isEmpty() ? -1 : Math.round(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** An int parameter that may come as "3" or 3.0; otherwise when absent or not a number. */
    static int number(Call call, String name, int otherwise) {
        String value = call.param(name);
        try {
            return value == null || value.trim().isEmpty() ? otherwise : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
