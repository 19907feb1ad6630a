/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Family members of a room (its residents and the members they added: list, add, remove), the
 * nearby services of the selected community (paged), and red packets: a community's campaign
 * gives each resident one packet, credited to the wallet balance with a bill of the wallet
 * (ChargingState), while packets remain.
 * Seeded from stubserver/family.json.
 */
package net.belnora.o2o.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FamilyArea implements Area {

    static final String SEED = "stubserver/family.json";

    /** A member added to a room by one of its residents. */
    static final class Member {
        int id;
        int room_id;
        String member_name;
        String member_phone_number;
        String member_relation_type;
    }

    static final class Service {
        int community_id;
        String name;
        String mobile;
        String color = "#47B34F";
        transient FileStore.StoredFile logo;
    }

    /** A community's red packet campaign: count packets of amount cents each. */
    static final class Campaign {
        int community_id;
        int amount;
        int count;
    }

    /** A red packet a user took. */
    static final class RedPacket {
        /** Its wallet bill's id (the wallet detail id the app is given). */
        int bill_id;
        int user_id;
        int community_id;
    }

    static final class Seed {
        List<Member> members = new ArrayList<>();
        List<Service> services = new ArrayList<>();
        List<Campaign> red_packets = new ArrayList<>();
    }

    private final Seed seed = load();
    private final List<RedPacket> taken = new ArrayList<>();

    private static Seed load() {
        InputStream in = FamilyArea.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException("seed not found on the class path: " + SEED);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(Router router) {
        router.get("familyMember", this::members);
        router.post("familyMember", this::addMember);
        router.delete("familyMember", this::deleteMember);
        router.get("NeighbourhoodList", this::services);
        router.get("getRedPacket", this::redPacket);
    }

    // ---- family members

    /** familyMember GET {room_id} -> FamilyMemberBean: residents (type 0, the user is_self) then added members (type 1). */
    private Reply members(Call call) {
        State.User user = call.user();
        int roomId = call.intParam("room_id", 0);
        if (!user.rooms.contains(roomId)) {
            return Reply.fail(400, "您未入住该房间");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (State.User resident : call.state().users) {
            if (!resident.rooms.contains(roomId)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", resident.id);
            item.put("type", 0);
            item.put("is_self", resident == user ? 1 : 0);
            item.put("member_name", resident.name);
            item.put("member_relation_type", resident == user ? "本人" : "业主");
            item.put("avatar_image", resident.avatar_image);
            if (resident == user) {
                items.add(0, item);
            } else {
                items.add(item);
            }
        }
        for (Member member : seed.members) {
            if (member.room_id != roomId) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", member.id);
            item.put("type", 1);
            item.put("is_self", 0);
            item.put("member_name", member.member_name);
            item.put("member_relation_type", member.member_relation_type);
            item.put("avatar_image", "");
            items.add(item);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("page", Pages.page(1, items.size(), Math.max(1, items.size())));
        item.put("can_operating", 1);
        item.put("items", items);
        return Reply.ok(item);
    }

    /** familyMember POST {room_id, member_name, member_phone_number, member_relation_type}. */
    private Reply addMember(Call call) {
        State.User user = call.user();
        int roomId = call.intParam("room_id", 0);
        String name = call.param("member_name", "").trim();
        String phone = call.param("member_phone_number", "").trim();
        String relation = call.param("member_relation_type", "").trim();
        if (!user.rooms.contains(roomId)) {
            return Reply.fail(400, "您未入住该房间");
        }
        if (name.isEmpty() || name.length() > 20) {
            return Reply.fail(400, "姓名长度为1-20位");
        }
        if (!SignInArea.PHONE.matcher(phone).matches()) {
            return Reply.fail(400, "请输入正确的手机号码");
        }
        if (relation.isEmpty()) {
            return Reply.fail(400, "请选择您与成员的关系");
        }
        for (State.User resident : call.state().users) {
            if (resident.rooms.contains(roomId) && resident.mobile_number.equals(phone)) {
                return Reply.fail(400, "该成员已是本房间的住户");
            }
        }
        int max = 0;
        for (Member member : seed.members) {
            if (member.room_id == roomId && member.member_phone_number.equals(phone)) {
                return Reply.fail(400, "该成员已添加");
            }
            max = Math.max(max, member.id);
        }
        Member member = new Member();
        member.id = max + 1;
        member.room_id = roomId;
        member.member_name = name;
        member.member_phone_number = phone;
        member.member_relation_type = relation;
        seed.members.add(member);
        return Reply.done("添加成功");
    }

    /** familyMember DELETE {type, room_id, id}: type 1 removes an added member, type 0 unbinds another resident. */
    private Reply deleteMember(Call call) {
        State.User user = call.user();
        int roomId = call.intParam("room_id", 0);
        int id = call.intParam("id", 0);
        if (!user.rooms.contains(roomId)) {
            return Reply.fail(400, "您未入住该房间");
        }
        if (call.intParam("type", -1) == 1) {
            for (Member member : seed.members) {
                if (member.id == id && member.room_id == roomId) {
                    seed.members.remove(member);
                    return Reply.done("删除成功");
                }
            }
            return Reply.fail(400, "成员不存在");
        }
        State.User resident = call.state().user(id);
        if (resident == user) {
            return Reply.fail(400, "不能删除本人");
        }
        if (resident == null || !resident.rooms.contains(roomId)) {
            return Reply.fail(400, "成员不存在");
        }
        resident.rooms.remove(Integer.valueOf(roomId));
        if (resident.selected_room == roomId) {
            resident.selected_room = resident.rooms.isEmpty() ? 0 : resident.rooms.get(0);
        }
        return Reply.done("删除成功");
    }

    // ---- nearby services

    /** NeighbourhoodList {page} -> BaseListPageBean<PeripheralServiceBean>: the selected community's, 10 a page. */
    private Reply services(Call call) {
        State.User user = call.user();
        int page = Math.max(1, call.intParam("page", 1));
        int communityId = BulletinArea.communityId(call.state(), user);
        List<Service> all = new ArrayList<>();
        for (Service service : seed.services) {
            if (service.community_id == communityId) {
                all.add(service);
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Service service : Pages.slice(all, page, Pages.SIZE)) {
            if (service.logo == null) {
                service.logo = call.server().files().add(service.name + ".png", "image/png",
                        Pictures.png(160, 160, service.color, service.name));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", service.name);
            item.put("mobile", service.mobile);
            item.put("title_image", service.logo.url(call));
            items.add(item);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("page", Pages.page(page, all.size(), Pages.SIZE));
        item.put("items", items);
        return Reply.ok(item);
    }

    // ---- red packets

    private Campaign campaign(int communityId) {
        for (Campaign campaign : seed.red_packets) {
            if (campaign.community_id == communityId) {
                return campaign;
            }
        }
        return null;
    }

    private int takenCount(int communityId) {
        int count = 0;
        for (RedPacket packet : taken) {
            if (packet.community_id == communityId) {
                count++;
            }
        }
        return count;
    }

    private boolean hasTaken(State.User user, int communityId) {
        for (RedPacket packet : taken) {
            if (packet.user_id == user.id && packet.community_id == communityId) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user's selected community has a packet left for the user (indexInfo's is_red_packet). */
    boolean hasRedPacket(Call call, State.User user) {
        int communityId = BulletinArea.communityId(call.state(), user);
        Campaign campaign = campaign(communityId);
        return campaign != null && takenCount(communityId) < campaign.count && !hasTaken(user, communityId);
    }

    /** getRedPacket {} -> RedPacket {walletDetailId}: the packet is credited to the wallet balance, with its bill. */
    private Reply redPacket(Call call) {
        State.User user = call.user();
        int communityId = BulletinArea.communityId(call.state(), user);
        Campaign campaign = campaign(communityId);
        if (campaign == null) {
            return Reply.fail(400, "当前社区暂无红包活动");
        }
        if (hasTaken(user, communityId)) {
            return Reply.fail(400, "您已领取过红包");
        }
        if (takenCount(communityId) >= campaign.count) {
            return Reply.fail(400, "红包已被领完");
        }
        user.wallet_balance += campaign.amount;
        ChargingState.Bill bill = call.server().area(ChargingArea.class).data().addBill(user.id, "红包",
                campaign.amount, ChargingArea.communityName(call.state(), communityId) + "红包", ChargingState.now());
        RedPacket packet = new RedPacket();
        packet.bill_id = bill.id;
        packet.user_id = user.id;
        packet.community_id = communityId;
        taken.add(packet);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("walletDetailId", bill.id);
        return Reply.ok(item);
    }
}
