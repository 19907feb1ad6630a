/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * EV charging, buy or rent a pile: the purchase plans, orders (a bank transfer goes to review with
 * its voucher ids; a WeChat or Alipay order stays unpaid), the delivery address, the purchase
 * records and details, the rent income; and the problem report: photos uploaded one by one
 * (userMessage/setImg, UploadArea, into FileStore), then the text with their ids.
 */
package net.belnora.o2o.stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PileShopArea implements Area {

    private final ChargingState data;

    PileShopArea(ChargingState data) {
        this.data = data;
    }

    @Override
    public void register(Router router) {
        router.get("chargeDeviceGoodsOptions", this::options);
        router.post("chargeDevicePayInfo", this::order);
        router.post("setDeviceGoodsAddress", this::setAddress);
        router.get("deviceGoodsAddress", this::address);
        router.get("chargeDeviceGoods", this::orders);
        router.get("chargeDeviceGoods/{id}", this::orderDetail);
        router.get("chargeDeviceGoodsRevenue", this::rents);
        router.get("chargeDeviceGoodsRevenue/{id}", this::rentDetail);
        router.get("messageAdd", this::feedback);
    }

    /** chargeDeviceGoodsOptions {} -> BuyPilesOption: the plans and the bank account for transfers. */
    private Reply options(Call call) {
        ChargingArea.user(call, data);
        ChargingState.Goods goods = data.goods;
        List<Map<String, Object>> items = new ArrayList<>();
        for (ChargingState.GoodsOption option : goods.options) {
            long total = data.goodsPrice(option.unit_amount);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("total_price", ChargingState.yuan(total));
            o.put("unit_amount", String.valueOf(option.unit_amount));
            o.put("unit_price", ChargingState.yuan(total / option.unit_amount));
            o.put("revenue_hint", goods.revenue_hint);
            o.put("promotionHint", option.promotion_hint);
            items.add(o);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("bank_name", goods.bank_name);
        item.put("bank_account", goods.bank_account);
        item.put("bank_cardNo", goods.bank_cardNo);
        item.put("purchase_hint", goods.purchase_hint);
        item.put("commitment", goods.commitment);
        item.put("item", items);
        return Reply.ok(item);
    }

    /**
     * chargeDevicePayInfo {amount: the number of piles, pay_method "alipay" | upload_ids of the
     * transfer vouchers | neither for WeChat} -> BuyPilesPayResult.
     */
    private Reply order(Call call) {
        State.User user = ChargingArea.user(call, data);
        int units = ChargingState.number(call, "amount", 0);
        long total = data.goodsPrice(units);
        if (total < 0) {
            return Reply.fail(400, "请选择购买方案");
        }
        String uploadIds = call.param("upload_ids", "").trim();
        ChargingState.GoodsOrder order = new ChargingState.GoodsOrder();
        int max = 0;
        for (ChargingState.GoodsOrder o : data.goods_orders) {
            max = Math.max(max, o.id);
        }
        order.id = max + 1;
        order.user_id = user.id;
        order.unit_amount = units;
        order.total_price = total;
        order.created_at = ChargingState.now();
        Map<String, Object> item = new LinkedHashMap<>();
        if (!uploadIds.isEmpty()) {
            order.pay_method = "bank";
            order.upload_ids = uploadIds;
            order.is_audit = 3;
            order.order_id = "GD" + order.id;
        } else {
            ChargingState.Order payment = data.newOrder(user, "goods", total, "alipay".equals(call.param("pay_method")) ? 1 : 0);
            order.order_id = payment.order_id;
            if (payment.pay_type == 1) {
                order.pay_method = "alipay";
                item.put("order_str", ChargingState.alipayOrder(payment, "智慧充电设备"));
            } else {
                order.pay_method = "wechat";
                item.putAll(ChargingState.weChatPay(payment));
            }
        }
        data.goods_orders.add(order);
        item.put("order_id", order.order_id);
        item.put("goods_id", order.id);
        item.put("has_address", data.address(user.id) != null ? 1 : 0);
        return Reply.ok(item);
    }

    /** The user's own purchase, or null. */
    private ChargingState.GoodsOrder ownOrder(State.User user, int id) {
        ChargingState.GoodsOrder order = data.goodsOrder(id);
        return order == null || order.user_id != user.id ? null : order;
    }

    /** setDeviceGoodsAddress {[goods_id,] name, tel, province, city, district, address}: the delivery address. */
    private Reply setAddress(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Address address = new ChargingState.Address();
        address.user_id = user.id;
        address.name = call.param("name", "").trim();
        address.tel = call.param("tel", "").trim();
        address.province = call.param("province", "");
        address.city = call.param("city", "");
        address.district = call.param("district", "");
        address.address = call.param("address", "").trim();
        if (address.name.isEmpty() || address.tel.isEmpty() || address.address.isEmpty()) {
            return Reply.fail(400, "请填写收件人、收件电话和详细地址");
        }
        int goodsId = ChargingState.number(call, "goods_id", 0);
        if (goodsId > 0) {
            ChargingState.GoodsOrder order = ownOrder(user, goodsId);
            if (order == null) {
                return Reply.fail(400, "订单不存在");
            }
            order.address = address.copy();
        }
        data.addresses.removeIf(a -> a.user_id == user.id);
        data.addresses.add(address);
        return Reply.done("保存成功");
    }

    /** deviceGoodsAddress {} -> Address: the user's delivery address. */
    private Reply address(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Address address = data.address(user.id);
        if (address == null) {
            return Reply.fail(400, "您还没有设置收货地址");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", address.name);
        item.put("tel", address.tel);
        item.put("province", address.province);
        item.put("city", address.city);
        item.put("district", address.district);
        item.put("address", address.address);
        return Reply.ok(item);
    }

    private static String auditHint(ChargingState.GoodsOrder order) {
        switch (order.is_audit) {
            case 1:
                return "购买成功";
            case 2:
                return "审核未通过";
            case 3:
                return "待审核";
            default:
                return "待支付";
        }
    }

    private static String payMethod(ChargingState.GoodsOrder order) {
        return "bank".equals(order.pay_method) ? "银行卡转账" : "alipay".equals(order.pay_method) ? "支付宝支付" : "微信支付";
    }

    /** chargeDeviceGoods {page} -> BaseListPageBean<BuyPilesRecord>: purchases paid or sent for review. */
    private Reply orders(Call call) {
        State.User user = ChargingArea.user(call, data);
        List<ChargingState.Row> rows = new ArrayList<>();
        for (ChargingState.GoodsOrder order : data.goods_orders) {
            if (order.user_id != user.id || (!order.paid && !"bank".equals(order.pay_method))) {
                continue;
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", order.id);
            o.put("icon", "");
            o.put("info", "购买智慧充电设备" + order.unit_amount + "台");
            o.put("total_price", ChargingState.yuan(order.total_price) + "元");
            o.put("created_at", String.valueOf(order.created_at));
            o.put("is_audit", order.is_audit);
            o.put("audit_hint", auditHint(order));
            rows.add(new ChargingState.Row(order.created_at, o));
        }
        return Reply.ok(ChargingState.groupedPage(rows, call.intParam("page", 1)));
    }

    /** chargeDeviceGoods/{id} -> GoodsDetail. */
    private Reply orderDetail(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.GoodsOrder order = ownOrder(user, parseId(call.pathParam("id")));
        if (order == null) {
            return Reply.fail(400, "订单不存在");
        }
        String info = "智慧充电设备 × " + order.unit_amount + "台";
        if (order.address != null) {
            ChargingState.Address a = order.address;
            info += "，收货人：" + a.name + " " + a.tel + "，" + a.province + a.city + a.district + a.address;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("total_price", (float) (order.total_price / 100.0));
        item.put("unit_amount", order.unit_amount);
        item.put("created_at", ChargingState.dateTime(order.created_at));
        item.put("pay_method", payMethod(order));
        item.put("goods_info", info);
        item.put("is_audit", order.is_audit);
        item.put("audit_hint", auditHint(order));
        return Reply.ok(item);
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The month a rent was earned (its first day). */
    private static LocalDate rentMonth(ChargingState.Rent rent) {
        return LocalDate.now(ZoneId.systemDefault()).withDayOfMonth(1).minusMonths(rent.months_ago);
    }

    /** When a month's rent was paid: the first day of the next month, 10:00. */
    private static long rentPaidAt(ChargingState.Rent rent) {
        return rentMonth(rent).plusMonths(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The user's own rent income, or null. */
    private ChargingState.Rent ownRent(State.User user, int id) {
        for (ChargingState.Rent rent : data.rents) {
            ChargingState.GoodsOrder order = data.goodsOrder(rent.goods_id);
            if (rent.id == id && order != null && order.user_id == user.id) {
                return rent;
            }
        }
        return null;
    }

    /** chargeDeviceGoodsRevenue {page} -> BaseListPageBean<RentRecord>: the rent paid for the user's piles. */
    private Reply rents(Call call) {
        State.User user = ChargingArea.user(call, data);
        List<ChargingState.Row> rows = new ArrayList<>();
        for (ChargingState.Rent rent : data.rents) {
            if (ownRent(user, rent.id) == null) {
                continue;
            }
            long paidAt = rentPaidAt(rent);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", rent.id);
            r.put("created_at", String.valueOf(paidAt));
            r.put("interval", ChargingState.monthInterval(rentMonth(rent)));
            r.put("revenue", "+" + ChargingState.yuan(rent.revenue));
            rows.add(new ChargingState.Row(paidAt, r));
        }
        return Reply.ok(ChargingState.groupedPage(rows, call.intParam("page", 1)));
    }

    /** chargeDeviceGoodsRevenue/{id} -> RentDetail. */
    private Reply rentDetail(Call call) {
        State.User user = ChargingArea.user(call, data);
        ChargingState.Rent rent = ownRent(user, parseId(call.pathParam("id")));
        if (rent == null) {
            return Reply.fail(400, "收益记录不存在");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("created_at", ChargingState.dateTime(rentPaidAt(rent)));
        item.put("interval", ChargingState.monthInterval(rentMonth(rent)));
        item.put("revenue", "+" + ChargingState.yuan(rent.revenue));
        return Reply.ok(item);
    }

    /** messageAdd {message[, img_id: ids joined by commas]}: the problem report. */
    private Reply feedback(Call call) {
        State.User user = ChargingArea.user(call, data);
        String message = call.param("message", "").trim();
        if (message.isEmpty()) {
            return Reply.fail(400, "请输入问题再提交");
        }
        List<String> ids = new ArrayList<>();
        String imgIds = call.param("img_id", "").trim();
        if (!imgIds.isEmpty()) {
            ids.addAll(Arrays.asList(imgIds.split(",")));
        }
        for (String id : ids) {
            if (FileStore.of(call.server()).byId(id) == null) {
                return Reply.fail(400, "图片上传失败，请重新提交");
            }
        }
        ChargingState.Feedback feedback = new ChargingState.Feedback();
        feedback.id = data.feedback.size() + 1;
        feedback.user_id = user.id;
        feedback.message = message;
        feedback.img_ids = ids;
        feedback.time = ChargingState.now();
        data.feedback.add(feedback);
        return Reply.done("提交成功");
    }
}
