/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * EV charging, find a device and charge: a device by its number or QR id with its ports, charge
 * options and rules; a month-card charge and a single charge paid from the wallet (frozen at the
 * start, settled at the end), whose start the app polls until the device has confirmed it; the
 * running charges, their state and their end; the charge records and their details.
 */
package net.belnora.o2o.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChargeArea implements Area {

    private final ChargingState data;

    ChargeArea(ChargingState data) {
        this.data = data;
    }

    @Override
    public void register(Router router) {
        router.get("chargeQrCode", this::device);
        router.get("chargeExplain", this::chargeRule);
        router.get("chargeOncePayOption", this::onceOptions);
        router.get("getUserIsUsedCharge", this::usedCharge);
        router.post("checkMonthCharge", this::checkMonthCharge);
        router.post("chargeStartMonthCharge", this::startMonthCharge);
        router.post("newChargeOnceStart", this::startOnce);
        router.get("chargeRecordIsSuccess", this::startConfirmed);
        router.get("chargeRecordIsSuccessInfo", this::singleChargeStarted);
        router.get("chargeStatusList", this::myCharges);
        router.get("chargeMonthCardChargeStatusInfo", this::monthChargeState);
        router.get("chargeOnceChargeStatusInfo", this::onceChargeState);
        router.post("chargeDone", this::endCharge);
        router.get("chargeRecord", this::records);
        router.get("chargeRecordDetail", this::recordDetail);
        router.get("financeWebView", call -> Reply.done("成功"));
    }

    /** chargeQrCode {qr_code, type: 0 scanned QR id / 1 typed device number} -> ChargeListBean. */
    private Reply device(Call call) {
        ChargingArea.user(call, data);
        String code = call.param("qr_code", "").trim();
        int type = ChargingState.number(call, "type", 0);
        ChargingState.Device device = null;
        for (ChargingState.Device d : data.devices) {
            if (type == 1 ? String.valueOf(d.id).equals(code) : d.unique_id.equals(code)) {
                device = d;
            }
        }
        if (device == null) {
            return Reply.fail(400, type == 1 ? "设备编号不存在，请核对后重新输入" : "该二维码无效，请重试");
        }
        ChargingState.Community community = data.community(device.community_id);
        ChargingState.MonthCardPlan plan = community.month_card;
        List<Map<String, Object>> ports = new ArrayList<>();
        for (String port : ChargingState.ports(device)) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("number", port);
            p.put("status", data.portStatus(device, port));
            ports.add(p);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("device_id", device.id);
        item.put("charge_type", device.charge_type);
        item.put("name", device.name);
        item.put("community_id", device.community_id);
        item.put("monthCardPricePerMonth", plan == null ? "-1" : ChargingState.shortYuan(plan.options.get(0).price));
        item.put("monthCardTimeLimit", plan == null ? 0 : plan.hours_per_day);
        item.put("monthCardPriceHint", plan == null ? "该社区暂未开通包月充电，请选择单次充电" : "");
        item.put("port_info", ports);
        return Reply.ok(item);
    }

    /** chargeExplain {device_num} -> ChargeRuleBean: how long a charge takes by the bike's power. */
    private Reply chargeRule(Call call) {
        ChargingArea.user(call, data);
        ChargingState.Device device = data.device(ChargingState.number(call, "device_num", 0));
        if (device == null) {
            return Reply.fail(400, "充电设备不存在");
        }
        List<Map<String, Object>> rules = new ArrayList<>();
        for (ChargingState.PowerRule rule : data.community(device.community_id).power_rules) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("power", rule.power);
            r.put("min", rule.min);
            rules.add(r);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("powerMin", rules);
        return Reply.ok(item);
    }

    /** chargeOncePayOption {community_id, device_num} -> ChargeRechageOptionBean: the hours to book. */
    private Reply onceOptions(Call call) {
        ChargingArea.user(call, data);
        ChargingState.Device device = data.device(ChargingState.number(call, "device_num", 0));
        ChargingState.Community community = data.community(device != null ? device.community_id
                : ChargingState.number(call, "community_id", 0));
        if (community == null) {
            return Reply.fail(400, "当前社区没有开通充电桩功能，请联系物业");
        }
        List<Map<String, Object>> options = new ArrayList<>();
        for (ChargingState.OnceOption option : community.once_options) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", option.id);
            o.put("charging_time", String.valueOf(option.hours));
            o.put("charging_time_text", option.hours + "小时");
            options.add(o);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("charge_text", community.charge_text);
        item.put("vip_discount", "");
        item.put("option_min", options);
        return Reply.ok(item);
    }

    /** getUserIsUsedCharge {} -> UserUsedCharge: 1 once the user has charged. */
    private Reply usedCharge(Call call) {
        State.User user = ChargingArea.user(call, data);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("is_used_charge", hasCharged(user) ? 1 : 0);
        return Reply.ok(item);
    }

    private boolean hasCharged(State.User user) {
        for (ChargingState.Charge charge : data.charges) {
            if (charge.user_id == user.id) {
                return true;
            }
        }
        return false;
    }

    /** checkMonthCharge {community_id, device_num} -> ChargeResultBean: may the user charge by month card here. */
    private Reply checkMonthCharge(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Device device = data.device(ChargingState.number(call, "device_num", 0));
        if (device == null) {
            return Reply.fail(400, "充电设备不存在");
        }
        Map<String, Object> refusal = monthCardRefusal(call.state(), user, device);
        if (refusal != null) {
            return Reply.ok(refusal);
        }
        ChargingState.MonthCard card = ChargingArea.cardIn(call.state(), data, user.id, device.community_id);
        return Reply.ok(result(call.state(), 1, null, device, card, "月卡有效，可以开始充电", ""));
    }

    /**
     * chargeStartMonthCharge {community_id, device_num, port[, info_type]} -> ChargeResultBean.
     * With info_type it only answers whether the month card lets the user charge (status 1);
     * else it starts the charge on the port (status 1 with record_id). Status 0 = no card and the
     * user lives in the community, 4 = no card and no room there, 3 = the card has expired, 2 =
     * the card is charging on another port; a busy or broken port is refused with 427.
     */
    private Reply startMonthCharge(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Device device = data.device(ChargingState.number(call, "device_num", 0));
        if (device == null) {
            return Reply.fail(400, "充电设备不存在");
        }
        boolean infoOnly = "true".equals(call.param("info_type"));
        String port = ChargingState.port(call.param("port"));
        Reply busy = portRefusal(device, port);
        if (busy != null) {
            return busy;
        }
        Map<String, Object> refusal = monthCardRefusal(call.state(), user, device);
        if (refusal != null) {
            return Reply.ok(refusal);
        }
        ChargingState.MonthCard card = ChargingArea.cardIn(call.state(), data, user.id, device.community_id);
        if (infoOnly) {
            return Reply.ok(result(call.state(), 1, null, device, card, "月卡有效，可以开始充电", ""));
        }
        int hours = data.community(device.community_id).month_card.hours_per_day;
        ChargingState.Charge charge = data.start(user, device, port, 0, hours, card.id);
        return Reply.ok(result(call.state(), 1, charge, device, card, "充电已开启", ""));
    }

    /**
     * newChargeOnceStart {community_id, device_num, port, option_id, charge_time} ->
     * ChargeResultBean: a single charge for the booked hours, whose price is frozen in the wallet
     * (426 when the balance is too low).
     */
    private Reply startOnce(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Device device = data.device(ChargingState.number(call, "device_num", 0));
        if (device == null) {
            return Reply.fail(400, "充电设备不存在");
        }
        if (device.charge_type == 1) {
            return Reply.fail(400, "该设备仅支持月卡充电");
        }
        String port = ChargingState.port(call.param("port"));
        Reply busy = portRefusal(device, port);
        if (busy != null) {
            return busy;
        }
        ChargingState.OnceOption option = null;
        for (ChargingState.OnceOption o : data.community(device.community_id).once_options) {
            if (o.id == ChargingState.number(call, "option_id", 0)) {
                option = o;
            }
        }
        if (option == null) {
            return Reply.fail(400, "请选择充电时长");
        }
        if (user.wallet_balance < option.hours * device.price_per_hour) {
            return Reply.fail(426, "钱包余额不足，请先充值");
        }
        ChargingState.Charge charge = data.start(user, device, port, 1, option.hours, 0);
        return Reply.ok(result(call.state(), 1, charge, device, null, "充电已开启",
                "已冻结" + ChargingState.yuan(charge.freeze) + "元，结束后按实际时长结算"));
    }

    /** 427 for a broken or busy port, 400 for one the device does not have; null when it is free. */
    private Reply portRefusal(ChargingState.Device device, String port) {
        if (port == null || !ChargingState.ports(device).contains(port)) {
            return Reply.fail(400, "请选择插座");
        }
        int status = data.portStatus(device, port);
        if (status == 2) {
            return Reply.fail(427, "该插座故障，请选择其他插座");
        }
        if (status == 1) {
            return Reply.fail(427, "该插座正在充电中，请选择其他插座");
        }
        return null;
    }

    /** The ChargeResultBean that keeps the user from charging by month card here; null when he may. */
    private Map<String, Object> monthCardRefusal(State state, State.User user, ChargingState.Device device) {
        ChargingState.Community community = data.community(device.community_id);
        ChargingState.MonthCard card = ChargingArea.cardIn(state, data, user.id, device.community_id);
        if (community.month_card == null) {
            return result(state, 4, null, device, null, "该社区暂未开通包月充电", "");
        }
        if (card == null) {
            boolean lives = ChargingArea.livesIn(state, user, device.community_id);
            return result(state, lives ? 0 : 4, null, device, null, "您在该社区还没有充电月卡", "");
        }
        if (card.expires_at <= ChargingState.now()) {
            return result(state, 3, null, device, card, "您的月卡已过期", "");
        }
        for (ChargingState.Charge charge : data.charges) {
            if (charge.ended_at == 0 && charge.payment_type == 0 && charge.card_id == card.id) {
                ChargingState.Device at = data.device(charge.device_id);
                return result(state, 2, charge, device, card, "您的月卡正在" + at.name + charge.port + "号插座充电",
                        "一张月卡同一时间只能在一个插座充电");
            }
        }
        return null;
    }

    /** ChargeResultBean. */
    private Map<String, Object> result(State state, int status, ChargingState.Charge charge, ChargingState.Device device,
                                       ChargingState.MonthCard card, String message, String messageTwo) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("status", status);
        item.put("record_id", charge == null ? 0 : charge.id);
        item.put("card_number", card == null ? "" : card.card_number);
        item.put("message", message);
        item.put("message_two", messageTwo);
        item.put("community_id", device.community_id);
        item.put("community_name", ChargingArea.communityName(state, device.community_id));
        item.put("month_card_id", card == null ? 0 : card.id);
        item.put("link", ChargingState.FAULT_LINK);
        return item;
    }

    /** The user's own charge named by a parameter, or null. */
    private ChargingState.Charge ownCharge(Call call, State.User user, String name) {
        ChargingState.Charge charge = data.charge(ChargingState.number(call, name, 0));
        return charge == null || charge.user_id != user.id ? null : charge;
    }

    /**
     * chargeRecordIsSuccess {record_id} -> CommonResponse: 200 once the device has confirmed the
     * start (the stand-in device confirms as it switches the port on).
     */
    private Reply startConfirmed(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Charge charge = ownCharge(call, user, "record_id");
        if (charge == null) {
            return Reply.fail(400, "充电记录不存在");
        }
        return Reply.done("充电已开启");
    }

    /** chargeRecordIsSuccessInfo {record_id} -> SingleChargeSuccessBean. */
    private Reply singleChargeStarted(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Charge charge = ownCharge(call, user, "record_id");
        if (charge == null || charge.payment_type != 1) {
            return Reply.fail(400, "充电记录不存在");
        }
        ChargingState.Device device = data.device(charge.device_id);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("is_open", 0);
        item.put("community_name", ChargingArea.communityName(call.state(), device.community_id) + " " + device.name);
        item.put("use_charge_amount", ChargingState.yuan(charge.freeze) + "元");
        item.put("sum_consumption", "");
        item.put("Minimum_Consumption", "");
        item.put("Dvalue", "");
        item.put("charge_time", charge.hours);
        item.put("freeze_price", (float) (charge.freeze / 100.0));
        item.put("link", ChargingState.FAULT_LINK);
        item.put("end_time", ChargingState.dateTime(charge.started_at + charge.hours * 3600L));
        item.put("text", "");
        item.put("balance", ChargingState.yuan(user.wallet_balance) + "元");
        return Reply.ok(item);
    }

    /** chargeStatusList {} -> MyChargeStateBean: the user's running charges and the service numbers. */
    private Reply myCharges(Call call) {
        State.User user = ChargingArea.user(call, data);
        long now = ChargingState.now();
        List<Map<String, Object>> running = new ArrayList<>();
        for (ChargingState.Charge charge : data.charges) {
            if (charge.user_id != user.id || charge.ended_at != 0) {
                continue;
            }
            ChargingState.Device device = data.device(charge.device_id);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", charge.id);
            c.put("status", 0);
            c.put("payment_type", charge.payment_type);
            c.put("name", device.name);
            c.put("port", charge.port);
            c.put("charge_time", String.valueOf(now - charge.started_at));
            c.put("user_name", user.name);
            c.put("is_user_mobile", user.mobile_number);
            c.put("is_user_record", 0);
            running.add(c);
        }
        ChargingState.Community community = data.community(ChargingArea.homeCommunity(call.state(), user));
        if (community == null) {
            community = data.communities.get(0);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("isUsedCharge", hasCharged(user) ? 1 : 0);
        item.put("hasRefundNotify", 0);
        item.put("is_red_packet", 0);
        item.put("financeTel", community.finance_tel);
        item.put("serviceTel", community.service_tel);
        item.put("iconUrl", "");
        item.put("link", ChargingState.FAULT_LINK);
        item.put("notifyTip", "");
        item.put("timeShortUrl", ChargingState.TIME_SHORT_LINK);
        item.put("data", running);
        return Reply.ok(item);
    }

    /** chargeMonthCardChargeStatusInfo {id} -> ChargeDetails: a month-card charge and its card. */
    private Reply monthChargeState(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Charge charge = ownCharge(call, user, "id");
        if (charge == null || charge.payment_type != 0) {
            return Reply.fail(400, "充电记录不存在");
        }
        ChargingState.Device device = data.device(charge.device_id);
        ChargingState.MonthCard card = data.monthCard(charge.card_id);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("id", charge.id);
        status.put("status", charge.ended_at == 0 ? 0 : 1);
        status.put("community_id", device.community_id);
        status.put("charge_name", device.name);
        status.put("charge_time", (int) (elapsedEnd(charge) - charge.started_at));
        status.put("port", charge.port);
        status.put("user_name", user.name);
        Map<String, Object> cardInfo = new LinkedHashMap<>();
        cardInfo.put("id", card.id);
        cardInfo.put("card_number", card.card_number);
        cardInfo.put("community_name", ChargingArea.communityName(call.state(), device.community_id));
        cardInfo.put("end_info", "有效期至" + ChargingState.date(card.expires_at));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("is_user_mobile", user.mobile_number);
        item.put("is_user_record", 0);
        item.put("link", ChargingState.FAULT_LINK);
        item.put("month_card_charge_hint", "月卡每天可充" + charge.hours + "小时，充满或到时自动结束");
        item.put("status_info", status);
        item.put("month_card_info", cardInfo);
        return Reply.ok(item);
    }

    /** chargeOnceChargeStatusInfo {id} -> ChargeStateOnceBean: a single charge, its frozen amount and cost so far. */
    private Reply onceChargeState(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Charge charge = ownCharge(call, user, "id");
        if (charge == null || charge.payment_type != 1) {
            return Reply.fail(400, "充电记录不存在");
        }
        ChargingState.Device device = data.device(charge.device_id);
        long elapsed = elapsedEnd(charge) - charge.started_at;
        long cost = charge.ended_at != 0 ? charge.cost
                : Math.min(charge.freeze, Math.max(1, (elapsed + 3599) / 3600) * device.price_per_hour);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", charge.id);
        item.put("user_name", user.name);
        item.put("status", charge.ended_at == 0 ? 0 : 1);
        item.put("charge_time", (int) elapsed);
        item.put("port", charge.port);
        item.put("charge_name", device.name);
        item.put("community_id", device.community_id);
        item.put("charge_price", (int) cost);
        item.put("freeze_price", charge.ended_at == 0 ? (float) (charge.freeze / 100.0) : 0f);
        item.put("ex_charge_time", charge.hours);
        item.put("pay_type", 1);
        item.put("tip_url", ChargingState.FAULT_LINK);
        return Reply.ok(item);
    }

    private static long elapsedEnd(ChargingState.Charge charge) {
        return charge.ended_at != 0 ? charge.ended_at : ChargingState.now();
    }

    /** chargeDone {id}: ends the user's running charge; a single charge is settled; a push tells the user. */
    private Reply endCharge(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Charge charge = ownCharge(call, user, "id");
        if (charge == null) {
            return Reply.fail(400, "充电记录不存在");
        }
        if (charge.ended_at != 0) {
            return Reply.fail(400, "该充电已结束");
        }
        data.finish(call.state(), charge, ChargingState.now(), "手动结束");
        ChargingArea.pushEnded(call, charge);
        return Reply.done("充电已结束");
    }

    /** chargeRecord {page} -> RecordListBean: the user's charges by month, newest first. */
    private Reply records(Call call) {
        State.User user = ChargingArea.user(call, data);
        List<ChargingState.Row> rows = new ArrayList<>();
        for (ChargingState.Charge charge : data.charges) {
            if (charge.user_id != user.id) {
                continue;
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", charge.id);
            r.put("icon", "");
            r.put("name", data.device(charge.device_id).name);
            r.put("add_time", String.valueOf(charge.started_at));
            r.put("charge_time_text", chargeTimeText(charge));
            rows.add(new ChargingState.Row(charge.started_at, r));
        }
        return Reply.ok(ChargingState.groupedPage(rows, call.intParam("page", 1)));
    }

    private static String chargeTimeText(ChargingState.Charge charge) {
        return (charge.ended_at == 0 ? "充电中 已充" : "充电")
                + ChargingState.duration(elapsedEnd(charge) - charge.started_at);
    }

    /** chargeRecordDetail {id} -> RecordDetailsBean. */
    private Reply recordDetail(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Charge charge = ownCharge(call, user, "id");
        if (charge == null) {
            return Reply.fail(400, "充电记录不存在");
        }
        ChargingState.Device device = data.device(charge.device_id);
        ChargingState.MonthCard card = data.monthCard(charge.card_id);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("payment_type", charge.payment_type);
        detail.put("type_name", charge.payment_type == 1 ? "单次" : "月卡");
        detail.put("id", charge.id);
        detail.put("end_type", charge.ended_at == 0 ? "充电中" : charge.end_type);
        detail.put("port", device.name + " " + charge.port + "号插座");
        detail.put("discount", "0");
        detail.put("charge_price", (float) charge.cost);
        detail.put("charge_time", ChargingState.dateTime(charge.started_at));
        detail.put("add_time", (int) charge.started_at);
        detail.put("icon", "");
        detail.put("name", charge.payment_type == 1 ? "钱包支付" : "月卡充电");
        detail.put("charge_card_number", card == null ? "" : card.card_number);
        detail.put("time_limit", charge.hours);
        detail.put("discount_price", (float) charge.cost);
        detail.put("time_limit_hint", (charge.payment_type == 1 ? "预约充电" : "月卡每天可充") + charge.hours + "小时");
        detail.put("charge_time_text", chargeTimeText(charge));
        detail.put("hintUrl", ChargingState.FAULT_LINK);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("detail", detail);
        return Reply.ok(item);
    }
}
