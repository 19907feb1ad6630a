/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Parking cards (seeded from stubserver/parking.json): the cards of the user's rooms, the parking
 * fees billed to a card and the pay order for them, the renewal of a leased place by months (with
 * the month promotions) and its pay order, the payment and renewal records with their details,
 * and the applications for a card with their review state and chat. Orders go through Orders and
 * are paid with the property area's pay endpoints; a card's fees are paid or its term extended
 * only when the order is paid.
 */
package net.belnora.o2o.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ParkingArea implements Area {

    static final String SEED = "stubserver/parking.json";
    static final int CHAT_PAGE_SIZE = 10;

    /** parking.json. */
    static final class Seed {
        String company_name;
        List<String> show_pays = new ArrayList<>();
        Staff staff = new Staff();
        List<Card> cards = new ArrayList<>();
        List<Fee> fees = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();
        List<Renewal> renewals = new ArrayList<>();
        List<Approval> approvals = new ArrayList<>();
    }

    static final class Staff {
        String title = "物业管家";
        int avatar_file_id;
    }

    static final class Card {
        int id;
        String stop_card_number;
        int room_id;
        String user_mobile;
        String car_type;
        String sport_system;
        String car_place;
        /** "租赁" = a leased place (renewed by months); else its fees are billed. */
        String car_place_status;
        String status;
        long create_card_time;
        String end_card_time;
        /** Cents a month. */
        long unit_price;
        String remark = "";
        List<Promotion> promotion = new ArrayList<>();
    }

    static final class Promotion {
        long promotion_price;
        /** "大于等于" = from income_hour months on, else more than income_hour months. */
        String bigEq;
        int income_hour;
    }

    static final class Fee {
        int id;
        int card_id;
        String title;
        long price;
        long penalty_price;
        String start;
        String end;
        /** 0 = unpaid, else the payment record. */
        int payment_id;
    }

    static final class Payment {
        int id;
        int card_id;
        int user_id;
        long price;
        String pay_way;
        long pay_time;
        String order_number;
    }

    static final class Renewal {
        int id;
        int card_id;
        int user_id;
        int months;
        long unit_price;
        long receive_money;
        long promotion_price;
        long actual_price;
        String pre_end;
        String new_end;
        String pay_way;
        long pay_time;
        String order_number;
    }

    static final class Approval {
        int id;
        int user_id;
        String mobile_account;
        int room_id;
        int community_id;
        String community_name;
        String room_name;
        String room_info;
        String car_type;
        String sport_system = "";
        String car_number = "";
        String stop_car_operate;
        String remark = "";
        List<Integer> car_image = new ArrayList<>();
        String user_name;
        /** 2 = under review, 1 = approved, 0 = refused, 3 = withdrawn. */
        int status;
        /** The property's opinion. */
        String content = "";
        String approval_date = "";
        long created_at;
        List<Message> chat = new ArrayList<>();
    }

    /** A chat message: type 1 = the property's, 0 = the user's; a picture or a voice note is a file. */
    static final class Message {
        int id;
        int type;
        String content = "";
        int img_file_id;
        long created_at;
    }

    private final Seed seed = Support.seed(SEED, Seed.class);
    private int lastMessageId;

    ParkingArea() {
        for (Approval approval : seed.approvals) {
            for (Message message : approval.chat) {
                lastMessageId = Math.max(lastMessageId, message.id);
            }
        }
    }

    @Override
    public void register(Router router) {
        router.get("stopcard/getStopCardList", this::cards);
        router.get("stopcard/getStopCardIncomeInfo", this::renewDetail);
        router.get("stopcard/sureIncomeStopCard", this::renewOrder);
        router.get("stopcard/getStopCardRecieveInfo", this::feeDetail);
        router.get("stopcard/getStopCardRecieveOrderInfo", this::feeOrder);
        router.get("stopcard/getStopRecieveAndCostRecords", this::paymentRecords);
        router.get("stopcard/getStopCardIncomeRecords", this::renewalRecords);
        router.get("stopcard/getCostDetail", this::orderCostDetail);
        router.post("approval/stopCardApproval", this::apply);
        router.get("approval/getApprovalHistory", this::approvals);
        router.delete("approval/cancelApproval", this::withdraw);
        router.get("approval/getApprovalDetail", this::approvalDetail);
        router.get("approval/chatToProperty", this::approvalChat);
        router.post("approval/chatToProperty", this::postApprovalChat);
    }

    // ---- cards

    /**
     * stopcard/getStopCardList {mobile, room_id, stop_car_card_id}: with the user's own mobile ->
     * ParkingCarManageBean: the user's cards of the room (or rooms) as item, and the room's other
     * residents who hold cards there as other_item {car_user_name, mobile, num}; with another
     * resident's mobile -> [ParkingCardBean]: that resident's cards of the room.
     */
    private Reply cards(Call call) {
        State.User user = call.user();
        int roomId = call.intParam("room_id", 0);
        int cardId = call.intParam("stop_car_card_id", 0);
        String mobile = call.param("mobile", "");
        boolean own = mobile.isEmpty() || mobile.equals(user.mobile_number);
        if (roomId != 0 && !user.rooms.contains(roomId)) {
            return Reply.fail(400, "您未入住该房间");
        }
        State.User holder = own ? user : call.state().userByPhone(mobile);
        if (holder == null || !own && !holder.rooms.contains(roomId)) {
            return Reply.fail(400, "该成员未入住该房间");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Integer> others = new LinkedHashMap<>();
        for (Card card : seed.cards) {
            boolean inRoom = roomId == 0 ? user.rooms.contains(card.room_id) : card.room_id == roomId;
            if (!inRoom || cardId != 0 && card.id != cardId) {
                continue;
            }
            if (card.user_mobile.equals(holder.mobile_number)) {
                items.add(cardBean(call.state(), card));
            } else {
                others.merge(card.user_mobile, 1, Integer::sum);
            }
        }
        if (!own) {
            return Reply.ok(items);
        }
        List<Map<String, Object>> otherItems = new ArrayList<>();
        for (State.User resident : call.state().users) {
            if (others.containsKey(resident.mobile_number)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("car_user_name", resident.name);
                row.put("mobile", resident.mobile_number);
                row.put("num", String.valueOf(others.get(resident.mobile_number)));
                otherItems.add(row);
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("item", items);
        item.put("other_item", otherItems);
        return Reply.ok(item);
    }

    private Map<String, Object> cardBean(State state, Card card) {
        State.Community community = state.communityOf(card.room_id);
        long unpaid = 0;
        for (Fee fee : unpaidFees(card)) {
            unpaid += fee.price + fee.penalty_price;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", card.id);
        item.put("stop_card_number", card.stop_card_number);
        item.put("company_id", 1);
        item.put("community_id", community == null ? 0 : community.id);
        item.put("room_id", card.room_id);
        item.put("user_mobile", card.user_mobile);
        item.put("car_type", card.car_type);
        item.put("using_time", 0);
        item.put("create_card_time", card.create_card_time);
        item.put("end_card_time", card.end_card_time);
        item.put("use_card_time", 0);
        item.put("remark", card.remark);
        item.put("delete", 0);
        item.put("over_endDate", expired(card) ? card.end_card_time : "");
        item.put("created_at", card.create_card_time);
        item.put("room_info", Support.roomInfo(state, card.room_id));
        item.put("status", expired(card) ? "已过期" : card.status);
        item.put("cost_generation_ids", "");
        item.put("sport_system", card.sport_system);
        // The unpaid parking fees, in yuan as the card shows them.
        item.put("cost_generation_price", unpaid / 100.0);
        item.put("has_promotion", card.promotion.isEmpty() ? 0 : 1);
        item.put("car_place", card.car_place);
        item.put("car_place_status", card.car_place_status);
        return item;
    }

    private static boolean expired(Card card) {
        long end = Support.parseDay(card.end_card_time);
        return end >= 0 && end < Support.today();
    }

    // ---- renewing a leased place

    /** stopcard/getStopCardIncomeInfo {id} -> ParkingCardRenewDetail: the monthly price and promotions of the card. */
    private Reply renewDetail(Call call) {
        State.User user = call.user();
        Card card = userCard(user, call.intParam("id", 0));
        if (card == null) {
            return Reply.fail(400, "车卡不存在");
        }
        State.Community community = call.state().communityOf(card.room_id);
        List<Map<String, Object>> promotions = new ArrayList<>();
        for (Promotion promotion : card.promotion) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("promotion_price", promotion.promotion_price);
            row.put("bigEq", promotion.bigEq);
            row.put("income_hour", promotion.income_hour);
            promotions.add(row);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", card.id);
        item.put("community_id", community == null ? 0 : community.id);
        item.put("stop_card_number", card.stop_card_number);
        item.put("room_id", card.room_id);
        item.put("end_card_time", card.end_card_time);
        item.put("room_info", Support.roomInfo(call.state(), card.room_id));
        item.put("unit_price", card.unit_price);
        item.put("promotion", promotions);
        return Reply.ok(item);
    }

    /**
     * stopcard/sureIncomeStopCard {promotion_price, actual_price, receive_money, room_id,
     * income_hour ("3个月"), id, new_date ("y-M-d"), mobile} -> PayBean: the order for renewing the
     * card by that many months at its price and promotion; once paid the card runs to new_date.
     */
    private Reply renewOrder(Call call) {
        State.User user = call.user();
        Card card = userCard(user, call.intParam("id", 0));
        if (card == null || card.room_id != call.intParam("room_id", 0)) {
            return Reply.fail(400, "车卡不存在");
        }
        if (card.unit_price <= 0) {
            return Reply.fail(400, "当前社区未设置收费标准，请联系物业");
        }
        int months = Support.leadingNumber(call.param("income_hour"));
        if (months <= 0) {
            return Reply.fail(400, "请选择时长再续期");
        }
        long receive = months * card.unit_price;
        long promotion = promotionFor(card, months);
        if (Support.cents(call.param("receive_money")) != receive
                || Support.cents(call.param("promotion_price")) != promotion
                || Support.cents(call.param("actual_price")) != receive - promotion) {
            return Reply.fail(400, "续期金额有误，请重新选择时长");
        }
        String newEnd = normalDay(call.param("new_date"));
        if (newEnd == null || Support.parseDay(newEnd) <= Support.parseDay(card.end_card_time)
                && !expired(card)) {
            return Reply.fail(400, "续期日期有误");
        }
        final int cardId = card.id;
        Orders.Order order = Orders.of(call.server()).create(user.id, card.room_id, receive - promotion,
                "停车卡续期", paid -> {
                    Card renewed = card(cardId);
                    Renewal renewal = new Renewal();
                    renewal.id = Integer.parseInt(paid.order_id);
                    renewal.card_id = cardId;
                    renewal.user_id = paid.user_id;
                    renewal.months = months;
                    renewal.unit_price = renewed.unit_price;
                    renewal.receive_money = receive;
                    renewal.promotion_price = promotion;
                    renewal.actual_price = paid.price;
                    renewal.pre_end = renewed.end_card_time;
                    renewal.new_end = newEnd;
                    renewal.pay_way = PropertyFeeArea.payName(paid.pay_way);
                    renewal.pay_time = paid.paid_at;
                    renewal.order_number = paid.order_number;
                    seed.renewals.add(renewal);
                    renewed.end_card_time = newEnd;
                });
        return Reply.ok(PropertyFeeArea.payBean(call.state(), order, communityName(call.state(), card.room_id),
                seed.company_name, seed.show_pays));
    }

    /** The one promotion that applies (the app takes the largest threshold reached). */
    private static long promotionFor(Card card, int months) {
        Promotion best = null;
        for (Promotion promotion : card.promotion) {
            boolean reached = "大于等于".equals(promotion.bigEq) ? months >= promotion.income_hour
                    : months > promotion.income_hour;
            if (reached && (best == null || promotion.income_hour > best.income_hour)) {
                best = promotion;
            }
        }
        return best == null ? 0 : best.promotion_price;
    }

    /** "2030-6-30" -> "2030-06-30"; null when it is no date. */
    private static String normalDay(String day) {
        if (day == null) {
            return null;
        }
        String[] parts = day.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            String normal = String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]),
                    Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            return Support.parseDay(normal) < 0 ? null : normal;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- paying parking fees

    /** stopcard/getStopCardRecieveInfo {id, cost_generation_ids} -> ParkingPayDetail: the unpaid fees of the card. */
    private Reply feeDetail(Call call) {
        State.User user = call.user();
        Card card = userCard(user, call.intParam("id", 0));
        if (card == null) {
            return Reply.fail(400, "车卡不存在");
        }
        List<Fee> fees = unpaidFees(card);
        if (fees.isEmpty()) {
            return Reply.fail(400, "该车卡暂无待缴停车费");
        }
        State state = call.state();
        State.Community community = state.communityOf(card.room_id);
        List<Integer> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        double[] prices = new double[fees.size()];
        double[] penalties = new double[fees.size()];
        List<String> dates = new ArrayList<>();
        long total = 0;
        for (int i = 0; i < fees.size(); i++) {
            Fee fee = fees.get(i);
            ids.add(fee.id);
            titles.add(fee.title);
            prices[i] = fee.price;
            penalties[i] = fee.penalty_price;
            dates.add(Support.parseDay(fee.start) + " - " + (Support.parseDay(fee.end) + 24 * 3600 - 1));
            total += fee.price + fee.penalty_price;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", card.id);
        info.put("community_id", community == null ? 0 : community.id);
        info.put("stop_card_number", card.stop_card_number);
        info.put("room_id", card.room_id);
        info.put("company_id", 1);
        info.put("cost_name", fees.get(0).title);
        info.put("stop_car_cost_id", ids);
        info.put("penalty_price", penalties);
        info.put("title", titles);
        info.put("stop_car_recieve_price", prices);
        info.put("stop_car_recieve_date", dates);
        info.put("company_name", seed.company_name);
        info.put("community_name", community == null ? "" : community.name);
        info.put("room_name", Support.roomName(state, card.room_id));
        info.put("total_stop_car_recieve_price", total);
        info.put("total_stop_car_recieve_date", fees.get(0).start.replace('-', '.') + "-"
                + fees.get(fees.size() - 1).end.replace('-', '.'));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("costGenerationInfo", new ArrayList<>());
        item.put("cost_generation_ids", "");
        item.put("stop_recieve_ids", Support.join(ids));
        item.put("stop_recieve_cost_ids", Support.join(ids));
        item.put("stopCarRecieveInfo", info);
        return Reply.ok(item);
    }

    /**
     * stopcard/getStopCardRecieveOrderInfo {price, room_id, stop_recieve_cost_ids,
     * cost_generation_flag} -> PayBean: the order for unpaid fees of one of the user's cards; once
     * paid they become one payment record.
     */
    private Reply feeOrder(Call call) {
        State.User user = call.user();
        int roomId = call.intParam("room_id", 0);
        List<Integer> ids = Support.ids(call.param("stop_recieve_cost_ids"));
        if (!user.rooms.contains(roomId)) {
            return Reply.fail(400, "您未入住该房间");
        }
        if (ids == null || ids.isEmpty()) {
            return Reply.fail(400, "请选择要缴纳的停车费");
        }
        Card card = null;
        long price = 0;
        for (int id : ids) {
            Fee fee = fee(id);
            Card owner = fee == null ? null : card(fee.card_id);
            if (fee == null || fee.payment_id != 0 || owner == null || owner.room_id != roomId
                    || card != null && card.id != owner.id) {
                return Reply.fail(400, "停车费已缴清或已变更，请刷新后重试");
            }
            card = owner;
            price += fee.price + fee.penalty_price;
        }
        if (Support.cents(call.param("price")) != price) {
            return Reply.fail(400, "缴费金额有误，请刷新后重试");
        }
        final int cardId = card.id;
        Orders.Order order = Orders.of(call.server()).create(user.id, roomId, price, "停车费", paid -> {
            Payment payment = new Payment();
            payment.id = Integer.parseInt(paid.order_id);
            payment.card_id = cardId;
            payment.user_id = paid.user_id;
            payment.price = paid.price;
            payment.pay_way = PropertyFeeArea.payName(paid.pay_way);
            payment.pay_time = paid.paid_at;
            payment.order_number = paid.order_number;
            seed.payments.add(payment);
            for (int id : ids) {
                Fee fee = fee(id);
                if (fee.payment_id == 0) {
                    fee.payment_id = payment.id;
                }
            }
        });
        return Reply.ok(PropertyFeeArea.payBean(call.state(), order, communityName(call.state(), roomId),
                seed.company_name, seed.show_pays));
    }

    // ---- records

    /**
     * stopcard/getStopRecieveAndCostRecords: {mobile, stop_card_number, room_id, id[, order_id]}
     * -> [ParkingRecordItemBean], the fee payments of the card (that one when order_id is given);
     * with type 1 ({room_id, id, order_id, type}) -> [ParkingCostDetailBean], the fees one payment paid.
     */
    private Reply paymentRecords(Call call) {
        State.User user = call.user();
        Card card = call.param("stop_card_number") != null
                ? userCardByNumber(user, call.param("stop_card_number")) : userCard(user, call.intParam("id", 0));
        String orderId = call.param("order_id", "");
        if (call.intParam("type", 0) == 1) {
            Payment payment = payment(Support.leadingNumber(orderId));
            if (payment == null || payment.user_id != user.id) {
                return Reply.fail(400, "缴费记录不存在");
            }
            return Reply.ok(costRows(call.state(), payment));
        }
        if (card == null) {
            return Reply.fail(400, "车卡不存在");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = seed.payments.size() - 1; i >= 0; i--) {
            Payment payment = seed.payments.get(i);
            if (payment.card_id == card.id && payment.user_id == user.id
                    && (orderId.isEmpty() || orderId.equals(String.valueOf(payment.id)))) {
                items.add(paymentRow(call.state(), card, payment));
            }
        }
        return Reply.ok(items);
    }

    private Map<String, Object> paymentRow(State state, Card card, Payment payment) {
        long fees = 0;
        long penalties = 0;
        for (Fee fee : seed.fees) {
            if (fee.payment_id == payment.id) {
                fees += fee.price;
                penalties += fee.penalty_price;
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("order_id", String.valueOf(payment.id));
        item.put("title", "停车费");
        item.put("total_price", String.valueOf(payment.price / 100.0));
        item.put("pay_time", Support.minutes(payment.pay_time));
        item.put("stop_recieve_price", fees / 100.0);
        item.put("penalty_price", String.valueOf(penalties / 100.0));
        item.put("cost_price", 0.0);
        item.put("order_number", payment.order_number);
        item.put("pay_way", payment.pay_way);
        item.put("room_info", Support.roomInfo(state, card.room_id));
        item.put("stop_car_number", card.stop_card_number);
        item.put("stop_card_number", card.stop_card_number);
        return item;
    }

    private List<Map<String, Object>> costRows(State state, Payment payment) {
        Card card = card(payment.card_id);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Fee fee : seed.fees) {
            if (fee.payment_id != payment.id) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", fee.id);
            row.put("pay_time", Support.minutes(payment.pay_time));
            row.put("stop_recieve_price", fee.price / 100.0);
            row.put("order_id", payment.id);
            row.put("billing_cycle_start_date", fee.start);
            row.put("billing_cycle_end_date", fee.end);
            row.put("penalty_price", fee.penalty_price / 100.0);
            row.put("order_number", payment.order_number);
            row.put("total_price", (fee.price + fee.penalty_price) / 100.0);
            row.put("pay_way", payment.pay_way);
            row.put("title", fee.title);
            row.put("stop_car_number", card == null ? "" : card.stop_card_number);
            row.put("room_info", card == null ? "" : Support.roomInfo(state, card.room_id));
            row.put("cost_price", 0.0);
            rows.add(row);
        }
        return rows;
    }

    /** stopcard/getStopCardIncomeRecords {mobile, stop_card_number[, order_id]} -> [ParkingRecordItemBean]: the renewals of the card. */
    private Reply renewalRecords(Call call) {
        State.User user = call.user();
        Card card = userCardByNumber(user, call.param("stop_card_number"));
        if (card == null) {
            return Reply.fail(400, "车卡不存在");
        }
        String orderId = call.param("order_id", "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = seed.renewals.size() - 1; i >= 0; i--) {
            Renewal renewal = seed.renewals.get(i);
            if (renewal.card_id != card.id || renewal.user_id != user.id
                    || !orderId.isEmpty() && !orderId.equals(String.valueOf(renewal.id))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("order_id", String.valueOf(renewal.id));
            item.put("title", "停车卡续期");
            item.put("income_hour", renewal.months + "个月");
            item.put("actual_recieve_money", String.valueOf(renewal.actual_price / 100.0));
            item.put("recieve_money", String.valueOf(renewal.receive_money / 100.0));
            item.put("income_promotion", String.valueOf(renewal.promotion_price / 100.0));
            item.put("unit_price", String.valueOf(renewal.unit_price / 100.0));
            item.put("income_pre_time", renewal.pre_end);
            item.put("income_end_time", renewal.new_end);
            item.put("pay_time", Support.minutes(renewal.pay_time));
            item.put("pay_way", renewal.pay_way);
            item.put("order_number", renewal.order_number);
            item.put("total_price", String.valueOf(renewal.actual_price / 100.0));
            item.put("room_info", Support.roomInfo(call.state(), card.room_id));
            item.put("stop_card_number", card.stop_card_number);
            item.put("stop_car_number", card.stop_card_number);
            items.add(item);
        }
        return Reply.ok(items);
    }

    /** stopcard/getCostDetail {order_id} -> CostDetailBean: the fees of a parking payment or of a pay order. */
    private Reply orderCostDetail(Call call) {
        State.User user = call.user();
        String orderId = call.param("order_id", "");
        Payment payment = payment(Support.leadingNumber(orderId));
        if (payment == null || payment.user_id != user.id) {
            return Reply.fail(400, "缴费记录不存在");
        }
        List<PropertyFeeArea.Cost> costs = new ArrayList<>();
        for (Fee fee : seed.fees) {
            if (fee.payment_id == payment.id) {
                PropertyFeeArea.Cost cost = new PropertyFeeArea.Cost();
                cost.id = fee.id;
                cost.goods_name = fee.title;
                cost.goods_price = (int) fee.price;
                cost.penalty_price = (int) fee.penalty_price;
                cost.month = fee.start.substring(0, 7);
                cost.calc_time = fee.start + "至" + fee.end;
                costs.add(cost);
            }
        }
        return Reply.ok(PropertyFeeArea.costDetailBean(costs));
    }

    // ---- applications for a card

    /**
     * approval/stopCardApproval {mobile_account, room_id, room_name, car_type, sport_system,
     * car_number, stop_car_operate, remark, community_name, room_info, car_image (file ids),
     * user_name, community_id}: a new application, under review.
     */
    private Reply apply(Call call) {
        State.User user = call.user();
        int roomId = call.intParam("room_id", 0);
        String carType = call.param("car_type", "");
        String sportSystem = call.param("sport_system", "");
        String carNumber = call.param("car_number", "");
        List<Integer> images = Support.ids(call.param("car_image"));
        State.Community community = call.state().communityOf(roomId);
        if (!user.rooms.contains(roomId) || community == null) {
            return Reply.fail(400, "您未入住该房间");
        }
        if (carType.isEmpty()) {
            return Reply.fail(400, "请选择车辆类型");
        }
        if (!carType.equals("普通自行车") && sportSystem.isEmpty()) {
            return Reply.fail(400, "请选择动力系统");
        }
        if (carType.equals("汽车") && carNumber.isEmpty()) {
            return Reply.fail(400, "请选择车牌号码");
        }
        if (call.param("stop_car_operate", "").isEmpty()) {
            return Reply.fail(400, "请选择操作权限");
        }
        if (images == null || images.isEmpty() || !FileStore.of(call.server()).allExist(images)) {
            return Reply.fail(400, "请上传至少1张车辆正面照片");
        }
        Approval approval = new Approval();
        approval.id = nextApprovalId();
        approval.user_id = user.id;
        approval.mobile_account = call.param("mobile_account", user.mobile_number);
        approval.room_id = roomId;
        approval.community_id = community.id;
        approval.community_name = community.name;
        approval.room_name = Support.roomName(call.state(), roomId);
        approval.room_info = Support.roomInfo(call.state(), roomId);
        approval.car_type = carType;
        approval.sport_system = sportSystem;
        approval.car_number = carNumber;
        approval.stop_car_operate = call.param("stop_car_operate");
        approval.remark = call.param("remark", "");
        approval.car_image = images;
        approval.user_name = call.param("user_name", user.name);
        approval.status = 2;
        approval.created_at = Support.nowSeconds();
        seed.approvals.add(approval);
        return Reply.done("申请已提交，请等待物业审核");
    }

    /** approval/getApprovalHistory {user_mobile, status} -> [ApplyParkingItem]: the user's applications in that state, newest first. */
    private Reply approvals(Call call) {
        State.User user = call.user();
        int status = call.intParam("status", 2);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = seed.approvals.size() - 1; i >= 0; i--) {
            Approval approval = seed.approvals.get(i);
            if (approval.user_id == user.id && approval.status == status) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", approval.id);
                item.put("room_info", approval.room_info);
                item.put("created_at", Support.minutes(approval.created_at));
                item.put("car_type", approval.car_type);
                item.put("user_name", approval.user_name);
                item.put("mobile_account", approval.mobile_account);
                items.add(item);
            }
        }
        return Reply.ok(items);
    }

    /** approval/cancelApproval {id}: withdraws an application still under review. */
    private Reply withdraw(Call call) {
        State.User user = call.user();
        Approval approval = userApproval(user, call.intParam("id", 0));
        if (approval == null) {
            return Reply.fail(400, "申请不存在");
        }
        if (approval.status != 2) {
            return Reply.fail(400, "该申请已审核，不能撤销");
        }
        approval.status = 3;
        approval.approval_date = Support.day(Support.nowSeconds());
        return Reply.done("撤销成功");
    }

    /** approval/getApprovalDetail {id} -> ApplyParkingDetail. */
    private Reply approvalDetail(Call call) {
        State.User user = call.user();
        Approval approval = userApproval(user, call.intParam("id", 0));
        if (approval == null) {
            return Reply.fail(400, "申请不存在");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("user_name", approval.user_name);
        item.put("mobile_account", approval.mobile_account);
        item.put("room_info", approval.room_info);
        item.put("car_number", approval.car_number);
        item.put("car_type", approval.car_type);
        item.put("car_image", String.join(",", FileStore.of(call.server()).urls(call, approval.car_image)));
        item.put("sport_system", approval.sport_system);
        item.put("stop_car_operate", approval.stop_car_operate);
        item.put("content", approval.content);
        item.put("remark", approval.remark);
        // The detail screen reads this one as seconds.
        item.put("created_at", String.valueOf(approval.created_at));
        item.put("approval_status", approval.status);
        item.put("approval_date", approval.approval_date);
        return Reply.ok(item);
    }

    /** approval/chatToProperty GET {id, mobile, page} -> ApplyParkingChat: page 1 the newest messages. */
    private Reply approvalChat(Call call) {
        State.User user = call.user();
        Approval approval = userApproval(user, call.intParam("id", 0));
        if (approval == null) {
            return Reply.fail(400, "申请不存在");
        }
        int page = Math.max(1, call.intParam("page", 1));
        return Reply.ok(chatBean(call, user, approval.chat, page, Support.chatPage(approval.chat, page, CHAT_PAGE_SIZE)));
    }

    /**
     * approval/chatToProperty POST {id, mobile, content_type (0 text, 1 picture, 2 voice), text |
     * data_id (file ids)[, voice_length]} -> ApplyParkingChat with the messages added.
     */
    private Reply postApprovalChat(Call call) {
        State.User user = call.user();
        Approval approval = userApproval(user, call.intParam("id", 0));
        if (approval == null) {
            return Reply.fail(400, "申请不存在");
        }
        List<Message> added = new ArrayList<>();
        int type = call.intParam("content_type", 0);
        if (type == 0) {
            String text = call.param("text", "").trim();
            if (text.isEmpty()) {
                return Reply.fail(400, "请输入内容");
            }
            added.add(message(text, 0));
        } else {
            List<Integer> ids = Support.ids(call.param("data_id"));
            if (ids == null || ids.isEmpty() || !FileStore.of(call.server()).allExist(ids)) {
                return Reply.fail(400, "文件不存在，请重新上传");
            }
            for (int id : ids) {
                added.add(message("", id));
            }
        }
        approval.chat.addAll(added);
        return Reply.ok(chatBean(call, user, approval.chat, 1, added));
    }

    /** A message of the user. */
    private Message message(String text, int fileId) {
        Message message = new Message();
        message.id = ++lastMessageId;
        message.type = 0;
        message.content = text;
        message.img_file_id = fileId;
        message.created_at = Support.nowSeconds();
        return message;
    }

    private Map<String, Object> chatBean(Call call, State.User user, List<Message> all, int page, List<Message> messages) {
        FileStore files = FileStore.of(call.server());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Message message : messages) {
            FileStore.StoredFile file = message.img_file_id == 0 ? null : files.byId(message.img_file_id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", message.id);
            row.put("type", message.type);
            row.put("title", message.type == 1 ? seed.staff.title : user.name);
            row.put("content", message.content);
            // A picture goes as img_url; a voice note as neither text nor picture.
            row.put("img_url", file != null && !FileStore.isVoice(file) ? FileStore.url(call, file) : "");
            row.put("avatar_image", message.type == 1 ? files.url(call, seed.staff.avatar_file_id) : user.avatar_image);
            row.put("created_at", Support.minutes(message.created_at));
            items.add(row);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("page", Support.page(page, all.size(), CHAT_PAGE_SIZE));
        item.put("items", items);
        return item;
    }

    // ---- state

    private Card card(int id) {
        for (Card card : seed.cards) {
            if (card.id == id) {
                return card;
            }
        }
        return null;
    }

    /** A card of one of the user's rooms, or null. */
    private Card userCard(State.User user, int id) {
        Card card = card(id);
        return card != null && user.rooms.contains(card.room_id) ? card : null;
    }

    private Card userCardByNumber(State.User user, String number) {
        for (Card card : seed.cards) {
            if (card.stop_card_number.equals(number) && user.rooms.contains(card.room_id)) {
                return card;
            }
        }
        return null;
    }

    private Fee fee(int id) {
        for (Fee fee : seed.fees) {
            if (fee.id == id) {
                return fee;
            }
        }
        return null;
    }

    private List<Fee> unpaidFees(Card card) {
        List<Fee> fees = new ArrayList<>();
        for (Fee fee : seed.fees) {
            if (fee.card_id == card.id && fee.payment_id == 0) {
                fees.add(fee);
            }
        }
        fees.sort((a, b) -> a.start.compareTo(b.start));
        return fees;
    }

    private Payment payment(int id) {
        for (Payment payment : seed.payments) {
            if (payment.id == id) {
                return payment;
            }
        }
        return null;
    }

    private Approval userApproval(State.User user, int id) {
        for (Approval approval : seed.approvals) {
            if (approval.id == id && approval.user_id == user.id) {
                return approval;
            }
        }
        return null;
    }

    private int nextApprovalId() {
        int max = 0;
        for (Approval approval : seed.approvals) {
            max = Math.max(max, approval.id);
        }
        return max + 1;
    }

    private static String communityName(State state, int roomId) {
        State.Community community = state.communityOf(roomId);
        return community == null ? "" : community.name;
    }
}
