/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Door keys, guests and opening doors (seeded from stubserver/door.json). A resident holds a
 * key for the gates of each community they live in and for the doors of their buildings; a key
 * carries the door device's serial, MAC and type and a key string made for that resident and
 * door, which is what the door SDK opens with. The opens the app reports are recorded. Guests:
 * registering a visitor (the answer carries the resident's keys of that community to pass on),
 * sharing keys with them (a pass page on this server), the visitor list by community and state
 * with its unread marks, one visitor's details, the visitors one had before. The door devices
 * stand in the phone's reach (see register).
 */
package net.belnora.o2o.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class DoorArea implements Area {

    static final String SEED = "stubserver/door.json";
    static final int PAGE_SIZE = 10;
    /** An expected visit lapses a day after its time. */
    static final long VISIT_SECONDS = 24 * 3600;

    /** door.json. */
    static final class Seed {
        Ad ad = new Ad();
        List<Door> doors = new ArrayList<>();
        List<Guest> guests = new ArrayList<>();
    }

    static final class Ad {
        int image_file_id;
        String url = "";
    }

    static final class Door {
        int id;
        int community_id;
        /** 0 = a gate of the community. */
        int building_id;
        String gard_name;
        String lock_name;
        String dev_sn;
        String dev_mac;
        int dev_type;
    }

    static final class Guest {
        int id;
        int user_id;
        int room_id;
        String access_name;
        String mobile_number;
        int access_sex;
        String access_person_number;
        long predict_access_time;
        String access_description = "";
        String car_number = "";
        long add_time;
        /** 0 expected, 1 let in (2 lapsed is worked out from the time). */
        int status;
        long pass_time;
        int pass_door_id;
        List<Integer> pass_image_file_ids = new ArrayList<>();
        boolean unread;
        /** The doors (key ids) shared with the visitor. */
        List<Integer> keys = new ArrayList<>();
        /** The code of the visitor's pass page, once keys were shared. */
        String pass_code;
    }

    /** An open the app reported. */
    static final class Record {
        int user_id;
        int door_id;
        long time;
    }

    private final Seed seed = Support.seed(SEED, Seed.class);
    private final List<Record> records = new ArrayList<>();

    @Override
    public void register(Router router) {
        // The estate's door devices stand within the phone's reach: the door SDK's stand-in
        // finds the serials listed here when the app scans.
        List<String> serials = new ArrayList<>();
        for (Door door : seed.doors) {
            serials.add(door.dev_sn);
        }
        System.setProperty("intelligoo.doorsInRange", String.join(",", serials));
        router.get("doorKeys", this::doorKeys);
        router.get("doorKeysShare", this::sharedKeys);
        router.post("shareDoorAuth", this::share);
        router.post("doorRecord", this::doorRecord);
        router.post("guest", this::registerGuest);
        router.get("guestHistoryContact", this::contacts);
        router.get("guestCommunityList", this::guestCommunities);
        router.get("guestList", this::guestList);
        router.get("guestItem", this::guestItem);
        router.get("guestPass", this::passPage).plain().withoutAccessToken();
    }

    // ---- keys

    /** doorKeys {[community]} -> DoorKeysBean: the user's keys (of that community when given). */
    private Reply doorKeys(Call call) {
        State.User user = call.user();
        int communityId = call.intParam("community", 0);
        List<Door> doors = new ArrayList<>();
        for (Door door : doorsOf(call.state(), user)) {
            if (communityId == 0 || door.community_id == communityId) {
                doors.add(door);
            }
        }
        return Reply.ok(keysBean(call, user, 0, doors, "长期有效"));
    }

    /** The doors the user holds keys for: the gates of their communities and their buildings' doors. */
    private List<Door> doorsOf(State state, State.User user) {
        Set<Integer> communities = new LinkedHashSet<>();
        Set<Integer> buildings = new LinkedHashSet<>();
        for (int roomId : user.rooms) {
            State.Community community = state.communityOf(roomId);
            State.Building building = state.buildingOf(roomId);
            if (community != null && building != null) {
                communities.add(community.id);
                buildings.add(building.id);
            }
        }
        List<Door> doors = new ArrayList<>();
        for (Door door : seed.doors) {
            if (communities.contains(door.community_id)
                    && (door.building_id == 0 || buildings.contains(door.building_id))) {
                doors.add(door);
            }
        }
        return doors;
    }

    private Map<String, Object> keysBean(Call call, State.User user, int guestId, List<Door> doors, String endTime) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Door door : doors) {
            String ekey = keyString(user, door);
            Map<String, Object> key = new LinkedHashMap<>();
            key.put("id", door.id);
            key.put("community_id", door.community_id);
            key.put("key", ekey);
            key.put("gard_name", door.gard_name);
            key.put("lock_name", door.lock_name);
            key.put("dev_sn", door.dev_sn);
            key.put("dev_mac", door.dev_mac);
            key.put("dev_type", door.dev_type);
            key.put("ekey", ekey);
            key.put("end_time", endTime);
            key.put("rssi", 0);
            key.put("selected", false);
            items.add(key);
        }
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("image_url", FileStore.of(call.server()).url(call, seed.ad.image_file_id));
        ad.put("url", seed.ad.url);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("guest_registry_id", guestId);
        item.put("ad", ad);
        item.put("items", items);
        return item;
    }

    /** The key string of a resident for a door. */
    private static String keyString(State.User user, Door door) {
        return PropertyFeeArea.md5("ekey:" + user.id + ":" + door.id + ":" + door.dev_sn).substring(0, 24).toUpperCase();
    }

    /** doorRecord {id}: the user opened the door of that key. */
    private Reply doorRecord(Call call) {
        State.User user = call.user();
        int keyId = call.intParam("id", 0);
        for (Door door : doorsOf(call.state(), user)) {
            if (door.id == keyId) {
                Record record = new Record();
                record.user_id = user.id;
                record.door_id = door.id;
                record.time = Support.nowSeconds();
                records.add(record);
                StubServer.log("door " + door.lock_name + " opened by user " + user.id);
                return Reply.done("开门成功");
            }
        }
        return Reply.fail(400, "钥匙不存在");
    }

    // ---- sharing keys with a visitor

    /** doorKeysShare {guest_registry_id} -> DoorKeysBean: the keys shared with that visitor. */
    private Reply sharedKeys(Call call) {
        State.User user = call.user();
        Guest guest = guest(user, call.intParam("guest_registry_id", call.intParam("id", 0)));
        if (guest == null) {
            return Reply.fail(400, "访客不存在");
        }
        List<Door> doors = new ArrayList<>();
        for (int id : guest.keys) {
            Door door = door(id);
            if (door != null) {
                doors.add(door);
            }
        }
        return Reply.ok(keysBean(call, user, guest.id, doors, Support.minutes(guest.predict_access_time + VISIT_SECONDS)));
    }

    /**
     * shareDoorAuth {guest_registry_id, ids | id (key ids; none = all the user's keys of the
     * visitor's community)} -> ShareKeysBean: the visitor's pass to send.
     */
    private Reply share(Call call) {
        State.User user = call.user();
        Guest guest = guest(user, call.intParam("guest_registry_id", 0));
        if (guest == null) {
            return Reply.fail(400, "访客不存在");
        }
        if (status(guest) == 2) {
            return Reply.fail(400, "访客邀请已失效");
        }
        State.Community community = call.state().communityOf(guest.room_id);
        List<Integer> mine = new ArrayList<>();
        for (Door door : doorsOf(call.state(), user)) {
            if (community != null && door.community_id == community.id) {
                mine.add(door.id);
            }
        }
        List<Integer> ids = Support.ids(call.param("ids", call.param("key_ids", call.param("id"))));
        if (ids == null) {
            return Reply.fail(400, "钥匙不存在");
        }
        if (ids.isEmpty()) {
            ids = mine;
        }
        if (!mine.containsAll(ids) || ids.isEmpty()) {
            return Reply.fail(400, "钥匙不存在");
        }
        guest.keys = new ArrayList<>(new LinkedHashSet<>(ids));
        if (guest.pass_code == null) {
            guest.pass_code = UUID.randomUUID().toString().replace("-", "");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", "访客通行证");
        item.put("content", user.name + "邀请您于" + Support.minutes(guest.predict_access_time) + "到访"
                + Support.roomInfo(call.state(), guest.room_id));
        item.put("image", FileStore.of(call.server()).url(call, seed.ad.image_file_id));
        item.put("url", call.server().baseUrl() + "guestPass?code=" + guest.pass_code);
        return Reply.ok(item);
    }

    /** guestPass?code=...: the visitor's pass page (who invites, when, the doors). */
    private Reply passPage(Call call) {
        String code = call.param("code", "");
        for (Guest guest : seed.guests) {
            if (code.equals(guest.pass_code)) {
                State.User host = call.state().user(guest.user_id);
                StringBuilder doors = new StringBuilder();
                for (int id : guest.keys) {
                    Door door = door(id);
                    if (door != null) {
                        doors.append("<li>").append(html(door.gard_name + " " + door.lock_name)).append("</li>");
                    }
                }
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>访客通行证</title></head><body>"
                        + "<h1>访客通行证</h1><p>" + html(guest.access_name) + "，" + html(host == null ? "" : host.name)
                        + "邀请您于" + html(Support.minutes(guest.predict_access_time)) + "到访"
                        + html(Support.roomInfo(call.state(), guest.room_id)) + "。</p><p>"
                        + (status(guest) == 2 ? "邀请已失效" : "有效期至" + html(Support.minutes(guest.predict_access_time + VISIT_SECONDS)))
                        + "</p><ul>" + doors + "</ul></body></html>";
                return Reply.raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        }
        return Reply.fail(404, "通行证不存在");
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- guests

    /**
     * guest {access_name, mobile_number, access_sex, access_person_number, predict_access_time
     * (seconds), access_description, car_number (plates joined by "-_-"), community_id, room_id,
     * version_tag} ->
     * DoorKeysBean: the new visitor's id with the user's keys of that community.
     */
    private Reply registerGuest(Call call) {
        State.User user = call.user();
        String name = call.param("access_name", "").trim();
        String mobile = call.param("mobile_number", "").trim();
        long time = Support.cents(call.param("predict_access_time"));
        String reason = call.param("access_description", "").trim();
        String cars = call.param("car_number", "").trim();
        int roomId = call.intParam("room_id", 0);
        State.Community community = call.state().communityOf(roomId);
        if (!user.rooms.contains(roomId) || community == null || community.id != call.intParam("community_id", 0)) {
            return Reply.fail(400, "您未入住该房间");
        }
        if (name.length() < 2 || name.length() > 12) {
            return Reply.fail(400, "请输入2-12位访客姓名");
        }
        if (!SignInArea.PHONE.matcher(mobile).matches()) {
            return Reply.fail(400, "请输入正确的手机号码");
        }
        if (time <= 0) {
            return Reply.fail(400, "请选择到访时间");
        }
        if (reason.length() < 2 || reason.length() > 100) {
            return Reply.fail(400, "请输入2-100字的来访事由");
        }
        // A number of people ("3人") or none given.
        String count = call.param("access_person_number", "未指定");
        if (!"未指定".equals(count) && !count.matches("[1-9][0-9]*人")) {
            return Reply.fail(400, "请选择来访人数");
        }
        // The app joins the plates with "-_-"; they are kept and shown joined with "、".
        List<String> plates = cars.isEmpty() ? new ArrayList<String>() : Arrays.asList(cars.split("-_-"));
        if (plates.size() > 5) {
            return Reply.fail(400, "最多添加5个车牌");
        }
        Guest guest = new Guest();
        guest.id = nextGuestId();
        guest.user_id = user.id;
        guest.room_id = roomId;
        guest.access_name = name;
        guest.mobile_number = mobile;
        guest.access_sex = call.intParam("access_sex", 2);
        guest.access_person_number = count;
        guest.predict_access_time = time;
        guest.access_description = reason;
        guest.car_number = String.join("、", plates);
        guest.add_time = Support.nowSeconds();
        seed.guests.add(guest);
        List<Door> doors = new ArrayList<>();
        for (Door door : doorsOf(call.state(), user)) {
            if (door.community_id == community.id) {
                doors.add(door);
            }
        }
        return Reply.ok(keysBean(call, user, guest.id, doors, Support.minutes(time + VISIT_SECONDS)));
    }

    /** guestHistoryContact {} -> [GuestUserInfo]: the visitors the user registered before, once each. */
    private Reply contacts(Call call) {
        State.User user = call.user();
        Set<String> seen = new LinkedHashSet<>();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Guest guest : guestsOf(call.state(), user, 0)) {
            if (seen.add(guest.access_name + "/" + guest.mobile_number)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("access_name", guest.access_name);
                row.put("mobile_number", guest.mobile_number);
                items.add(row);
            }
        }
        return Reply.ok(items);
    }

    /** guestCommunityList {} -> CommunityListBean: the user's communities with their unread visitor marks. */
    private Reply guestCommunities(Call call) {
        State.User user = call.user();
        Set<Integer> ids = new LinkedHashSet<>();
        for (int roomId : user.rooms) {
            State.Community community = call.state().communityOf(roomId);
            if (community != null) {
                ids.add(community.id);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            State.Community community = communityById(call.state(), id);
            List<Integer> unread = new ArrayList<>();
            for (Guest guest : guestsOf(call.state(), user, id)) {
                if (guest.unread) {
                    unread.add(guest.id);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", community.name);
            row.put("id", community.id);
            row.put("stat_group", statGroup(call.state(), user, id));
            row.put("stat_ids", unread);
            list.add(row);
        }
        State.Community selected = call.state().communityOf(user.selected_room);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("priority_show_community_id", selected != null ? selected.id : ids.isEmpty() ? 0 : ids.iterator().next());
        item.put("community_list", list);
        return Reply.ok(item);
    }

    /** guestList {page, community_id, status (-1 = all)} -> GuestApplyForBean, newest first, 10 a page. */
    private Reply guestList(Call call) {
        State.User user = call.user();
        int communityId = call.intParam("community_id", 0);
        int status = call.intParam("status", -1);
        List<Guest> guests = new ArrayList<>();
        for (Guest guest : guestsOf(call.state(), user, communityId)) {
            if (status == -1 || status(guest) == status) {
                guests.add(guest);
            }
        }
        int page = Math.max(1, call.intParam("page", 1));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Guest guest : Support.slice(guests, page, PAGE_SIZE)) {
            items.add(guestItem(call, guest));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("page", Support.page(page, guests.size(), PAGE_SIZE));
        item.put("stat_group", statGroup(call.state(), user, communityId));
        item.put("items", items);
        return Reply.ok(item);
    }

    /** guestItem {id} -> GuestApplyForBean.ItemsBean; looking at it clears its unread mark. */
    private Reply guestItem(Call call) {
        State.User user = call.user();
        Guest guest = guest(user, call.intParam("id", 0));
        if (guest == null) {
            return Reply.fail(400, "访客不存在");
        }
        Map<String, Object> item = guestItem(call, guest);
        guest.unread = false;
        return Reply.ok(item);
    }

    private Map<String, Object> guestItem(Call call, Guest guest) {
        State state = call.state();
        State.Community community = state.communityOf(guest.room_id);
        State.User host = state.user(guest.user_id);
        Door passDoor = door(guest.pass_door_id);
        List<Map<String, Object>> images = new ArrayList<>();
        for (String url : FileStore.of(call.server()).urls(call, guest.pass_image_file_ids)) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", url);
            images.add(image);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", guest.id);
        item.put("status", status(guest));
        item.put("is_read", guest.unread ? 0 : 1);
        item.put("community_id", String.valueOf(community == null ? 0 : community.id));
        item.put("community_name", community == null ? "" : community.name);
        item.put("room_id", String.valueOf(guest.room_id));
        item.put("room_name", Support.roomName(state, guest.room_id));
        item.put("raw_room_name", state.room(guest.room_id) == null ? "" : state.room(guest.room_id).name);
        item.put("access_name", guest.access_name);
        item.put("access_sex", guest.access_sex);
        item.put("access_person_number", guest.access_person_number);
        item.put("access_description", guest.access_description);
        item.put("mobile_number", guest.mobile_number);
        item.put("car_number", guest.car_number);
        item.put("predict_access_time", guest.predict_access_time);
        item.put("add_time", Support.minutes(guest.add_time));
        item.put("pass_time", guest.pass_time);
        item.put("pass_door_name", passDoor == null ? "" : passDoor.gard_name + passDoor.lock_name);
        item.put("pass_user_name", guest.status == 1 && host != null ? host.name : "");
        item.put("pass_user_mobile", guest.status == 1 && host != null ? host.mobile_number : "");
        item.put("is_have_key", host != null && !doorsOf(state, host).isEmpty() ? 1 : 0);
        item.put("is_have_room", host != null && host.rooms.contains(guest.room_id) ? 1 : 0);
        item.put("is_open_guest_module", 1);
        item.put("pass_images", images);
        return item;
    }

    /** PopupInfo.ItemsBean.StatGroupBean: unread visitors by state. */
    private Map<String, Object> statGroup(State state, State.User user, int communityId) {
        List<Integer> lapsed = new ArrayList<>();
        List<Integer> passed = new ArrayList<>();
        List<Integer> waiting = new ArrayList<>();
        for (Guest guest : guestsOf(state, user, communityId)) {
            if (guest.unread) {
                int status = status(guest);
                (status == 2 ? lapsed : status == 1 ? passed : waiting).add(guest.id);
            }
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("is_invalid", lapsed);
        group.put("is_pass", passed);
        group.put("is_wait", waiting);
        return group;
    }

    /** 0 expected, 1 let in, 2 lapsed (expected more than a day ago). */
    private static int status(Guest guest) {
        if (guest.status == 0 && guest.predict_access_time + VISIT_SECONDS < Support.nowSeconds()) {
            return 2;
        }
        return guest.status;
    }

    // ---- state

    /** The user's visitors (of that community; 0 = all), newest first. */
    private List<Guest> guestsOf(State state, State.User user, int communityId) {
        List<Guest> guests = new ArrayList<>();
        for (Guest guest : seed.guests) {
            State.Community community = state.communityOf(guest.room_id);
            if (guest.user_id == user.id
                    && (communityId == 0 || community != null && community.id == communityId)) {
                guests.add(guest);
            }
        }
        guests.sort(Comparator.comparingLong((Guest g) -> g.add_time).reversed());
        return guests;
    }

    private Guest guest(State.User user, int id) {
        for (Guest guest : seed.guests) {
            if (guest.id == id && guest.user_id == user.id) {
                return guest;
            }
        }
        return null;
    }

    private Door door(int id) {
        for (Door door : seed.doors) {
            if (door.id == id) {
                return door;
            }
        }
        return null;
    }

    private int nextGuestId() {
        int max = 0;
        for (Guest guest : seed.guests) {
            max = Math.max(max, guest.id);
        }
        return max + 1;
    }

    private static State.Community communityById(State state, int id) {
        for (State.Community community : state.communities) {
            if (community.id == id) {
                return community;
            }
        }
        return null;
    }

    // ---- for test code, under the server's lock

    /** The visitor count given for the latest visitor of this name, or null. */
    public String visitorCount(String name) {
        for (int i = seed.guests.size() - 1; i >= 0; i--) {
            if (seed.guests.get(i).access_name.equals(name)) return seed.guests.get(i).access_person_number;
        }
        return null;
    }
}
