/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * EV charging, the wallet and the cards: the wallet balance (what running single charges hold is
 * frozen), its bills, top-up orders through WeChat or Alipay; month cards bought or renewed from
 * the wallet; the charging membership; IC cards, their recharge orders and records. Orders made
 * through a pay type stay unpaid: only the payment provider could report them paid, and none
 * reaches this server.
 */
package net.belnora.o2o.stubserver;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChargeWalletArea implements Area {

    private final ChargingState data;

    ChargeWalletArea(ChargingState data) {
        this.data = data;
    }

    @Override
    public void register(Router router) {
        router.get("walletBalance", this::balance);
        router.get("walletChargeOption", this::topUpOptions);
        router.post("walletChargeWeChatPay", this::topUpWeChat);
        router.post("walletChargeAliPay", this::topUpAlipay);
        router.get("walletChargeRecord", this::bills);
        router.get("walletDetail", this::bill);
        router.get("chargeMonthCards", this::monthCards);
        router.get("chargeMonthCardsOption", this::monthCardOptions);
        router.get("chargeMonthCardCommunity", this::monthCardCommunities);
        router.post("charge/monthCard/wallet", this::buyMonthCard);
        router.post("renew/monthCard/wallet", this::renewMonthCard);
        router.get("getCommunityAndUserIsOpen", this::membershipOpen);
        router.get("getCommunityIsOpen", this::membershipAdvertOpen);
        router.get("getVipCardPayOption", this::membership);
        router.post("payChargeVipCard", this::buyMembership);
        router.get("userChargeCard/getReChargePrice", this::icOptions);
        router.post("userChargeCard/reChargeChargeCard", this::icRecharge);
        router.get("userChargeCard/getReChargeOrderList", this::icOrders);
        router.post("userChargeCard/getReChargeOrderInfo", this::icOrder);
    }

    // ---- wallet

    /** walletBalance {} -> WalletBalanceBean: the balance in cents, membership, a delivery address. */
    private Reply balance(Call call) {
        State.User user = ChargingArea.user(call, data);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("user_vip_exist", data.vip(user.id) != null ? 1 : 0);
        item.put("has_address", data.address(user.id) != null ? 1 : 0);
        item.put("wallet_balance", user.wallet_balance);
        return Reply.ok(item);
    }

    /**
     * walletChargeOption {[id: community], is_single} -> WalletCharge: balance, frozen, top-up
     * amounts, and the community's minimum top-up rule (its tip, its confirmation's text, the
     * amounts exempt from it) where its seed sets one.
     */
    private Reply topUpOptions(Call call) {
        State.User user = ChargingArea.user(call, data);
        int communityId = ChargingState.number(call, "id", ChargingArea.homeCommunity(call.state(), user));
        ChargingState.Community community = data.community(communityId);
        boolean minimum = community != null && community.is_minimum == 1;
        List<Map<String, Object>> prices = new ArrayList<>();
        int defaultSelect = 0;
        for (int i = 0; i < data.topup_options.size(); i++) {
            ChargingState.TopUpOption option = data.topup_options.get(i);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("promotion_id", option.promotion_id);
            p.put("amount", (float) option.amount);
            p.put("original_amount", (float) option.original_amount);
            p.put("promotion_amount", (float) (option.original_amount - option.amount));
            p.put("is_recommend", option.is_recommend);
            p.put("is_exemption_minimum", minimum && community.exemption_amounts.contains(option.original_amount) ? 1 : 0);
            prices.add(p);
            if (option.is_recommend == 1 && defaultSelect == 0) {
                defaultSelect = i + 1;
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("freeze_balance", (float) data.frozen(user.id));
        item.put("default_select", defaultSelect);
        item.put("default_floor_minimum_text", minimum ? community.default_floor_minimum_text : "");
        item.put("wallet_balance", (float) user.wallet_balance);
        item.put("is_minimum", minimum ? 1 : 0);
        item.put("minimum_consumption", "");
        item.put("exemption_money", "");
        item.put("minimum_text", minimum ? community.minimum_text : "");
        item.put("has_promotion", 1);
        item.put("community_id", communityId);
        item.put("data", prices);
        return Reply.ok(item);
    }

    /**
     * A top-up order: {promotion_id[, community_id]} for a promotion (pay its amount, get its
     * original amount) or {charge_amount} in cents; null when neither names an amount.
     */
    private ChargingState.Order topUpOrder(Call call, State.User user, int payType) {
        int promotionId = ChargingState.number(call, "promotion_id", 0);
        long amount = ChargingState.cents(call, "charge_amount");
        long credit = amount;
        if (promotionId > 0) {
            amount = -1;
            for (ChargingState.TopUpOption option : data.topup_options) {
                if (option.promotion_id == promotionId) {
                    amount = option.amount;
                    credit = option.original_amount;
                }
            }
        }
        if (amount <= 0) {
            return null;
        }
        ChargingState.Order order = data.newOrder(user, "wallet", amount, payType);
        order.credit = credit;
        return order;
    }

    /** walletChargeWeChatPay -> WeiXinPayBean: the pay request of a new, unpaid top-up order. */
    private Reply topUpWeChat(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Order order = topUpOrder(call, user, 0);
        if (order == null) {
            return Reply.fail(400, "请选择充值金额");
        }
        Map<String, Object> item = ChargingState.weChatPay(order);
        item.put("type", 0);
        return Reply.ok(item);
    }

    /** walletChargeAliPay -> AlipayBean: the order string of a new, unpaid top-up order. */
    private Reply topUpAlipay(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Order order = topUpOrder(call, user, 1);
        if (order == null) {
            return Reply.fail(400, "请选择充值金额");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("order_id", order.order_id);
        item.put("order_str", ChargingState.alipayOrder(order, "钱包充值"));
        return Reply.ok(item);
    }

    private static String signed(long cents) {
        return (cents > 0 ? "+" : "") + ChargingState.yuan(cents);
    }

    /** walletChargeRecord {page} -> ChargePayHistoryBean: the wallet's bills by month, newest first. */
    private Reply bills(Call call) {
        State.User user = ChargingArea.user(call, data);
        List<ChargingState.Row> rows = new ArrayList<>();
        for (ChargingState.Bill bill : data.wallet_bills) {
            if (bill.user_id != user.id) {
                continue;
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", bill.id);
            b.put("icon", "");
            b.put("pay_name", bill.pay_name);
            b.put("operating_money", signed(bill.amount));
            b.put("add_time", String.valueOf(bill.time));
            rows.add(new ChargingState.Row(bill.time, b));
        }
        return Reply.ok(ChargingState.groupedPage(rows, call.intParam("page", 1)));
    }

    /** walletDetail {id} -> ChargePayDetailsBean. */
    private Reply bill(Call call) {
        State.User user = ChargingArea.user(call, data);
        int id = ChargingState.number(call, "id", 0);
        for (ChargingState.Bill bill : data.wallet_bills) {
            if (bill.id == id && bill.user_id == user.id) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("icon", "");
                item.put("pay_name", bill.pay_name);
                item.put("operating_money", signed(bill.amount));
                item.put("desc", bill.desc);
                item.put("add_time", ChargingState.dateTime(bill.time));
                return Reply.ok(item);
            }
        }
        return Reply.fail(400, "账单不存在");
    }

    // ---- month cards

    /** chargeMonthCards {} -> ChargeCardListBean: the user's month cards. */
    private Reply monthCards(Call call) {
        State.User user = ChargingArea.user(call, data);
        List<Map<String, Object>> cards = new ArrayList<>();
        for (int i = data.month_cards.size() - 1; i >= 0; i--) {
            ChargingState.MonthCard card = data.month_cards.get(i);
            if (card.user_id == user.id) {
                cards.add(cardItem(call.state(), card));
            }
        }
        boolean canAdd = false;
        for (int roomId : user.rooms) {
            ChargingState.Community community = data.community(ChargingArea.communityId(call.state(), roomId));
            canAdd |= community != null && community.month_card != null;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("isJoinCommunity", user.rooms.isEmpty() ? 0 : 1);
        item.put("show_add_month_card", canAdd ? 1 : 0);
        item.put("month_list", cards);
        return Reply.ok(item);
    }

    /** ChargeCardListBean.MonthListBean: status 0 = valid, 1 = expired. */
    private Map<String, Object> cardItem(State state, ChargingState.MonthCard card) {
        int communityId = ChargingArea.communityId(state, card.room_id);
        boolean valid = card.expires_at > ChargingState.now();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", card.id);
        c.put("status", valid ? 0 : 1);
        c.put("card_number", card.card_number);
        c.put("community_id", communityId);
        c.put("community_name", ChargingArea.communityName(state, communityId));
        c.put("end_info", (valid ? "有效期至" : "已于") + ChargingState.date(card.expires_at) + (valid ? "" : "过期"));
        return c;
    }

    /** The community's month-card plan, or null. */
    private ChargingState.MonthCardPlan plan(int communityId) {
        ChargingState.Community community = data.community(communityId);
        return community == null ? null : community.month_card;
    }

    /** The price the user pays for a month-card option: the member price where membership is offered. */
    private long price(State.User user, int communityId, ChargingState.MonthOption option) {
        boolean member = data.community(communityId).vip_open == 1 && data.vip(user.id) != null;
        return member ? option.vip_price : option.price;
    }

    /** chargeMonthCardsOption {community_id} -> MonthCardListBean: the month-card options and the balance. */
    private Reply monthCardOptions(Call call) {
        State.User user = ChargingArea.user(call, data);
        int communityId = ChargingState.number(call, "community_id", 0);
        ChargingState.MonthCardPlan plan = plan(communityId);
        if (plan == null) {
            return Reply.fail(400, "该社区未设置充电站相关费用,请去物业后台收费模块进行设置");
        }
        List<Map<String, Object>> options = new ArrayList<>();
        for (ChargingState.MonthOption option : plan.options) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", option.id);
            o.put("is_recommend", option.is_recommend);
            o.put("price", (float) (option.price / 100.0));
            o.put("vip_discount", ChargingState.yuan(option.vip_price));
            o.put("name", option.name);
            o.put("raw_price", (float) (option.raw_price / 100.0));
            o.put("month_number", option.month_number);
            o.put("dis_raw_price", ChargingState.yuan(option.raw_price));
            o.put("dis_price_prefix", "¥");
            o.put("dis_price", ChargingState.yuan(option.price));
            options.add(o);
        }
        ChargingState.MonthCard card = ChargingArea.cardIn(call.state(), data, user.id, communityId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("choose_option", options);
        item.put("recommend_title", plan.recommend_title);
        item.put("is_month_card", card != null && card.expires_at > ChargingState.now() ? 1 : 0);
        item.put("wallet_balance", (float) user.wallet_balance);
        item.put("has_promotion", 1);
        return Reply.ok(item);
    }

    /** chargeMonthCardCommunity {} -> MyVillageListBean: the user's rooms in communities with month cards. */
    private Reply monthCardCommunities(Call call) {
        State.User user = ChargingArea.user(call, data);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int roomId : user.rooms) {
            State.Community community = call.state().communityOf(roomId);
            if (community == null || plan(community.id) == null) {
                continue;
            }
            Map<String, Object> room = CommunityArea.roomItem(call.state(), user, roomId);
            room.put("flag", community.flag);
            room.put("tag", "");
            items.add(room);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("items", items);
        return Reply.ok(item);
    }

    /**
     * charge/monthCard/wallet {month_number, room_id[, join_room: 1 for a room the user picked
     * outside his own]} -> MonthCardWalletCharge: a new month card for the room, paid from the
     * wallet (426 when the balance is too low).
     */
    private Reply buyMonthCard(Call call) {
        State.User user = ChargingArea.user(call, data);
        int roomId = ChargingState.number(call, "room_id", 0);
        if (call.state().room(roomId) == null) {
            return Reply.fail(400, "请选择房间");
        }
        if (ChargingState.number(call, "join_room", 0) != 1 && !user.rooms.contains(roomId)) {
            return Reply.fail(400, "您未入住该房间");
        }
        int communityId = ChargingArea.communityId(call.state(), roomId);
        ChargingState.MonthOption option = option(communityId, ChargingState.number(call, "month_number", 0));
        if (option == null) {
            return Reply.fail(400, plan(communityId) == null
                    ? "该社区未设置充电站相关费用,请去物业后台收费模块进行设置" : "请选择月卡套餐");
        }
        long price = price(user, communityId, option);
        if (user.wallet_balance < price) {
            return Reply.fail(426, "钱包余额不足，请先充值");
        }
        ChargingState.MonthCard card = new ChargingState.MonthCard();
        int max = 0;
        for (ChargingState.MonthCard c : data.month_cards) {
            max = Math.max(max, c.id);
        }
        card.id = max + 1;
        card.user_id = user.id;
        card.room_id = roomId;
        card.card_number = String.format("YK%08d", card.id);
        card.bought_at = ChargingState.now();
        card.expires_at = ChargingState.plusMonths(card.bought_at, option.month_number);
        data.month_cards.add(card);
        return Reply.ok(payFromWallet(call.state(), user, card, option, price, "购买月卡", "月卡开通成功"));
    }

    /** renew/monthCard/wallet {month_number, card_id} -> MonthCardWalletCharge: the card runs N months longer. */
    private Reply renewMonthCard(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.MonthCard card = data.monthCard(ChargingState.number(call, "card_id", 0));
        if (card == null || card.user_id != user.id) {
            return Reply.fail(400, "月卡不存在");
        }
        int communityId = ChargingArea.communityId(call.state(), card.room_id);
        ChargingState.MonthOption option = option(communityId, ChargingState.number(call, "month_number", 0));
        if (option == null) {
            return Reply.fail(400, "请选择续费时长");
        }
        long price = price(user, communityId, option);
        if (user.wallet_balance < price) {
            return Reply.fail(426, "钱包余额不足，请先充值");
        }
        card.expires_at = ChargingState.plusMonths(Math.max(ChargingState.now(), card.expires_at), option.month_number);
        return Reply.ok(payFromWallet(call.state(), user, card, option, price, "续费月卡", "月卡续费成功"));
    }

    private ChargingState.MonthOption option(int communityId, int monthNumber) {
        ChargingState.MonthCardPlan plan = plan(communityId);
        if (plan != null) {
            for (ChargingState.MonthOption option : plan.options) {
                if (option.month_number == monthNumber) {
                    return option;
                }
            }
        }
        return null;
    }

    /** Takes the price from the wallet, files the bill, and answers MonthCardWalletCharge. */
    private Map<String, Object> payFromWallet(State state, State.User user, ChargingState.MonthCard card,
                                              ChargingState.MonthOption option, long price, String payName, String title) {
        int communityId = ChargingArea.communityId(state, card.room_id);
        String communityName = ChargingArea.communityName(state, communityId);
        String orderName = communityName + " 包月充电" + option.name;
        long now = ChargingState.now();
        user.wallet_balance -= (int) price;
        data.addBill(user.id, payName, -price, orderName + "（" + card.card_number + "）", now);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("price", ChargingState.yuan(price) + "元");
        item.put("wallet_balance", ChargingState.yuan(user.wallet_balance) + "元");
        item.put("title", title);
        item.put("order_created_at", ChargingState.dateTime(now));
        item.put("monthcard_expired_at", ChargingState.date(card.expires_at));
        item.put("order_name", orderName);
        item.put("card_id", card.id);
        item.put("community_id", communityId);
        item.put("community_name", communityName);
        item.put("card_number", card.card_number);
        return item;
    }

    // ---- membership

    /** getCommunityAndUserIsOpen {community_id} -> CommunityAndUserIsOpen. */
    private Reply membershipOpen(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Community community = data.community(ChargingState.number(call, "community_id", 0));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("user_vip_exist", data.vip(user.id) != null ? 1 : 0);
        item.put("is_open", community == null ? 0 : community.vip_open);
        return Reply.ok(item);
    }

    /** getCommunityIsOpen {[community_id]} -> VipAdverIsOpen: the community offers the membership. */
    private Reply membershipAdvertOpen(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Community community = data.community(ChargingState.number(call, "community_id",
                ChargingArea.homeCommunity(call.state(), user)));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("is_open", community == null ? 0 : community.vip_open);
        return Reply.ok(item);
    }

    /** getVipCardPayOption {} -> MemberShipCardDetail: the card, its privileges, the offer. */
    private Reply membership(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.VipMember member = data.vip(user.id);
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("img", call.server().files().url(call, data.vip_option.image_file_id));
        head.put("text", "充电会员卡");
        head.put("expiry_date", member != null ? "有效期至" + ChargingState.date(member.expires_at) : "开通后有效期一年");
        head.put("exist", member != null ? 1 : 0);
        List<Map<String, Object>> body = new ArrayList<>();
        for (String privilege : data.vip_privileges) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("img", "");
            b.put("text", privilege);
            body.add(b);
        }
        Map<String, Object> floor = new LinkedHashMap<>();
        floor.put("option_id", data.vip_option.option_id);
        floor.put("price", ChargingState.shortYuan(data.vip_option.price));
        floor.put("text", data.vip_option.text);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("head", head);
        item.put("body", body);
        item.put("floor", floor);
        return Reply.ok(item);
    }

    /** payChargeVipCard {option_id, pay_type: 0 WeChat / 1 Alipay} -> PayOrder of a new, unpaid order. */
    private Reply buyMembership(Call call) {
        State.User user = ChargingArea.user(call, data);
        if (ChargingState.number(call, "option_id", 0) != data.vip_option.option_id) {
            return Reply.fail(400, "请选择会员卡方案");
        }
        int payType = ChargingState.number(call, "pay_type", -1);
        if (payType != 0 && payType != 1) {
            return Reply.fail(400, "请选择支付方式");
        }
        ChargingState.Order order = data.newOrder(user, "vip", data.vip_option.price, payType);
        order.option_id = data.vip_option.option_id;
        return Reply.ok(payOrder(order, "充电会员卡"));
    }

    /** PayOrder: the WeChat pay request or the Alipay order string. */
    private static Map<String, Object> payOrder(ChargingState.Order order, String subject) {
        if (order.pay_type == 0) {
            Map<String, Object> item = ChargingState.weChatPay(order);
            item.put("order_str", "");
            return item;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("order_id", order.order_id);
        item.put("order_str", ChargingState.alipayOrder(order, subject));
        return item;
    }

    // ---- IC cards

    private static String payName(int payType) {
        return payType == 0 ? "微信支付" : payType == 1 ? "支付宝支付" : "银行卡转账";
    }

    /** userChargeCard/getReChargePrice {[card_number]} -> [CardRechargeMoney]; an unknown card is refused. */
    private Reply icOptions(Call call) {
        ChargingArea.user(call, data);
        String cardNumber = call.param("card_number", "").trim();
        if (!cardNumber.isEmpty() && data.icCard(cardNumber) == null) {
            return Reply.fail(400, "IC卡号不存在，请核对后重新输入");
        }
        List<Map<String, Object>> options = new ArrayList<>();
        for (ChargingState.IcOption option : data.ic_options) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("price_text", option.price_text);
            o.put("price", ChargingState.yuan(option.price));
            o.put("id", option.id);
            o.put("raw_price", ChargingState.yuan(option.raw_price));
            options.add(o);
        }
        return Reply.ok(options);
    }

    /** userChargeCard/reChargeChargeCard {pay_type, card_number, option_id} -> PayOrder of a new, unpaid order. */
    private Reply icRecharge(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.IcCard card = data.icCard(call.param("card_number", "").trim());
        if (card == null) {
            return Reply.fail(400, "IC卡号不存在，请核对后重新输入");
        }
        ChargingState.IcOption option = data.icOption(ChargingState.number(call, "option_id", 0));
        if (option == null) {
            return Reply.fail(400, "请选择要充值的数额");
        }
        int payType = ChargingState.number(call, "pay_type", -1);
        if (payType != 0 && payType != 1) {
            return Reply.fail(400, "请选择支付方式");
        }
        ChargingState.Order order = data.newOrder(user, "ic", option.price, payType);
        order.credit = option.raw_price;
        order.card_number = card.card_number;
        order.option_id = option.id;
        return Reply.ok(payOrder(order, "IC卡充值"));
    }

    /** userChargeCard/getReChargeOrderList {page} -> BaseListPageBean<CardChargeBean>: the paid recharges. */
    private Reply icOrders(Call call) {
        State.User user = ChargingArea.user(call, data);
        List<ChargingState.Row> rows = new ArrayList<>();
        for (ChargingState.Order order : data.orders.values()) {
            if (order.user_id != user.id || !order.kind.equals("ic") || !order.paid) {
                continue;
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("order_id", order.order_id);
            o.put("card_number", order.card_number);
            o.put("icon", "");
            o.put("pay_type", payName(order.pay_type));
            o.put("spentMoney", ChargingState.yuan(order.amount) + "元");
            o.put("monthDay", ChargingState.at(order.paid_at).format(DateTimeFormatter.ofPattern("MM-dd")));
            o.put("week", ChargingState.weekday(order.paid_at));
            rows.add(new ChargingState.Row(order.paid_at, o));
        }
        return Reply.ok(ChargingState.groupedPage(rows, call.intParam("page", 1)));
    }

    /**
     * userChargeCard/getReChargeOrderInfo {order_id, type} -> ChargeRechargeBean; 413 while the
     * order is not paid (the app asks again).
     */
    private Reply icOrder(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Order order = data.orders.get(call.param("order_id", ""));
        if (order == null || order.user_id != user.id || !order.kind.equals("ic")) {
            return Reply.fail(400, "订单不存在");
        }
        if (!order.paid) {
            return Reply.fail(413, "订单尚未支付成功，请稍后查看");
        }
        ChargingState.IcOption option = data.icOption(order.option_id);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("card_number", order.card_number);
        item.put("date", ChargingState.dateTime(order.paid_at));
        item.put("icon", "");
        item.put("order_name", "IC卡充值" + option.price_text);
        item.put("pay_name", payName(order.pay_type));
        item.put("price", ChargingState.yuan(order.amount));
        item.put("balanceYuan", ChargingState.yuan(data.icCard(order.card_number).balance));
        return Reply.ok(item);
    }
}
