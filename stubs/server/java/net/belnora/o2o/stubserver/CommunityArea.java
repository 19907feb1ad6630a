/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The communities and rooms the signed-in user lives in, and switching the current one.
 * Joining a community: the full community list, a community's buildings and rooms, its property
 * company, the owner application (submitted, paged history, details with the review state) and
 * its chat with the property office. Applications wait for the property office: test code acts
 * for it through approve, refuse and reply (under the server's lock); an approved application
 * binds the room to the user. Seeded from stubserver/community.json.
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

public final class CommunityArea implements Area, NewContent {

    static final int PAGE_SIZE = 10;

    static final String SEED = "stubserver/community.json";

    /** The title and avatar of the property office's messages. */
    static final String PROPERTY_TITLE = "物业客服";

    /** A community's property company (joinCommunityInfo). */
    static final class Company {
        int community_id;
        String name;
    }

    /** An owner application. Times are "yyyy-MM-dd HH:mm". */
    static final class Application {
        int id;
        int user_id;
        int community_id;
        int room_id;
        String room_name;
        String name;
        String mobile;
        String application_reason = "";
        /** 0 = under review, 1 = passed, 2 = refused. */
        int status;
        String pass_reason = "";
        String refuse_reason = "";
        String add_time;
        /** 0 = the user has not seen its latest change. */
        int is_read = 1;
    }

    /** A message of an application's chat. */
    static final class Message {
        int id;
        int application_id;
        /** 0 = the user, 1 = the property office, 2 = a system line. */
        int send_type;
        /** 0 text, 1 image, 2 voice, 3 system text. */
        int type;
        String text = "";
        String url = "";
        int length;
        int data_id;
        String time;
    }

    static final class Seed {
        List<Company> companies = new ArrayList<>();
        List<Application> applications = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
    }

    private final Seed seed = load();

    private static Seed load() {
        InputStream in = CommunityArea.class.getClassLoader().getResourceAsStream(SEED);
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
        router.get("community", this::myCommunities);
        router.put("communitySelect", this::select);
        router.get("communityList", this::communityList);
        router.get("communityRoom", this::communityRooms);
        router.get("joinCommunityInfo", this::joinInfo);
        router.post("joinCommunity", this::apply);
        router.get("joinCommunity", this::history);
        router.get("joinCommunityItem", this::details);
        router.get("joinCommunityChat", this::chat);
        router.post("joinCommunityChat", this::send);
    }

    /** community {page} -> MyVillageListBean: one item per room the user lives in, 10 a page. */
    private Reply myCommunities(Call call) {
        State.User user = call.user();
        int page = Math.max(1, call.intParam("page", 1));
        List<Map<String, Object>> items = new ArrayList<>();
        List<Integer> rooms = user.rooms;
        for (int i = (page - 1) * PAGE_SIZE; i < rooms.size() && i < page * PAGE_SIZE; i++) {
            items.add(roomItem(call.state(), user, rooms.get(i)));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("items", items);
        return Reply.ok(item);
    }

    /** MyVillageListBean.ItemsBean: the community (id, name, type) with the user's room in it. */
    static Map<String, Object> roomItem(State state, State.User user, int roomId) {
        State.Community community = state.communityOf(roomId);
        State.Building building = state.buildingOf(roomId);
        State.Room room = state.room(roomId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", community.id);
        item.put("room_id", roomId);
        item.put("name", community.name);
        item.put("address", community.address + " " + building.name + room.name);
        item.put("selected", user.selected_room == roomId ? 1 : 0);
        item.put("type", community.type);
        return item;
    }

    /** communitySelect {id, room_id}: makes one of the user's rooms the current one. */
    private Reply select(Call call) {
        State.User user = call.user();
        int roomId = call.intParam("room_id", 0);
        State.Community community = call.state().communityOf(roomId);
        if (!user.rooms.contains(roomId) || community == null || community.id != call.intParam("id", 0)) {
            return Reply.fail(400, "您未入住该房间");
        }
        if (community.type == 1) {
            return Reply.fail(400, "该社区暂未开通，请联系物业管理处");
        }
        user.selected_room = roomId;
        return Reply.done("切换成功");
    }

    // ---- joining a community

    private static State.Community community(State state, int id) {
        for (State.Community community : state.communities) {
            if (community.id == id) {
                return community;
            }
        }
        return null;
    }

    /** communityList {} -> MyVillageListBean: every community (flag 2 = not open for joining). */
    private Reply communityList(Call call) {
        call.user();
        List<Map<String, Object>> items = new ArrayList<>();
        for (State.Community community : call.state().communities) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", community.id);
            item.put("room_id", 0);
            item.put("type", community.type);
            item.put("selected", 0);
            item.put("flag", community.flag);
            item.put("name", community.name);
            item.put("address", community.address);
            items.add(item);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("items", items);
        return Reply.ok(item);
    }

    /** communityRoom {id} -> SelectRoomBean: one group per building with its rooms. */
    private Reply communityRooms(Call call) {
        call.user();
        State.Community community = community(call.state(), call.intParam("id", 0));
        if (community == null) {
            return Reply.fail(400, "小区不存在");
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (State.Building building : community.buildings) {
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (State.Room room : building.rooms) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", room.id);
                r.put("name", room.name);
                r.put("parent_name", building.name);
                rooms.add(r);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("name", building.name);
            group.put("rotate", false);
            group.put("items", rooms);
            groups.add(group);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("groups", groups);
        return Reply.ok(item);
    }

    /** joinCommunityInfo {id} -> ApplyForBean {name}: the community's property company. */
    private Reply joinInfo(Call call) {
        call.user();
        int id = call.intParam("id", 0);
        if (community(call.state(), id) == null) {
            return Reply.fail(400, "小区不存在");
        }
        for (Company company : seed.companies) {
            if (company.community_id == id) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", company.name);
                return Reply.ok(item);
            }
        }
        return Reply.fail(400, "该小区暂未设置物业公司");
    }

    /** joinCommunity POST {community_id, room_id, room_name, name, mobile[, application_reason]}: a new application under review. */
    private Reply apply(Call call) {
        State.User user = call.user();
        State state = call.state();
        State.Community community = community(state, call.intParam("community_id", 0));
        int roomId = call.intParam("room_id", 0);
        String name = call.param("name", "").trim();
        String mobile = call.param("mobile", "").trim();
        if (community == null || state.communityOf(roomId) != community) {
            return Reply.fail(400, "请选择小区和房间");
        }
        if (community.flag == 2) {
            return Reply.fail(400, "该小区暂未开放入住申请");
        }
        if (name.isEmpty()) {
            return Reply.fail(400, "姓名不能为空");
        }
        if (!SignInArea.PHONE.matcher(mobile).matches()) {
            return Reply.fail(400, "请正确输入手机号");
        }
        if (user.rooms.contains(roomId)) {
            return Reply.fail(400, "您已入住该房间");
        }
        for (Application a : seed.applications) {
            if (a.user_id == user.id && a.room_id == roomId && a.status == 0) {
                return Reply.fail(400, "该房间的申请正在审核中，请勿重复提交");
            }
        }
        Application application = new Application();
        int max = 0;
        for (Application a : seed.applications) {
            max = Math.max(max, a.id);
        }
        application.id = max + 1;
        application.user_id = user.id;
        application.community_id = community.id;
        application.room_id = roomId;
        State.Room room = state.room(roomId);
        application.room_name = state.buildingOf(roomId).name + room.name;
        application.name = name;
        application.mobile = mobile;
        application.application_reason = call.param("application_reason", "");
        application.add_time = Pages.now();
        seed.applications.add(application);
        system(application, "您的申请已提交，请等待物业审核");
        return Reply.done("提交成功");
    }

    /** The user's applications, newest first. */
    private List<Application> applicationsOf(int userId) {
        List<Application> list = new ArrayList<>();
        for (Application a : seed.applications) {
            if (a.user_id == userId) {
                list.add(0, a);
            }
        }
        return list;
    }

    private Application application(Call call, State.User user) {
        int id = call.intParam("id", 0);
        for (Application a : seed.applications) {
            if (a.id == id && a.user_id == user.id) {
                return a;
            }
        }
        return null;
    }

    private static String communityName(State state, Application a) {
        State.Community community = community(state, a.community_id);
        return community == null ? "" : community.name;
    }

    /** joinCommunity GET {page} -> ApplyForHistoryBean: 10 a page, stat = the unseen ones. */
    private Reply history(Call call) {
        State.User user = call.user();
        int page = Math.max(1, call.intParam("page", 1));
        List<Application> all = applicationsOf(user.id);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Application a : Pages.slice(all, page, PAGE_SIZE)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", a.id);
            item.put("status", a.status);
            item.put("is_read", a.is_read);
            item.put("name", a.name);
            item.put("mobile", a.mobile);
            item.put("community_name", communityName(call.state(), a));
            item.put("room_name", a.room_name);
            item.put("application_reason", a.application_reason);
            item.put("pass_reason", a.pass_reason);
            item.put("refuse_reason", a.refuse_reason);
            item.put("add_time", String.valueOf(Pages.seconds(a.add_time)));
            items.add(item);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("page", Pages.page(page, all.size(), PAGE_SIZE));
        item.put("items", items);
        item.put("stat", unseen(all));
        return Reply.ok(item);
    }

    private static List<Integer> unseen(List<Application> applications) {
        List<Integer> ids = new ArrayList<>();
        for (Application a : applications) {
            if (a.is_read == 0) {
                ids.add(a.id);
            }
        }
        return ids;
    }

    /** joinCommunityItem {id} -> ApplyForDetailsBean (pass_reason carries the refusal's reason too); now seen. */
    private Reply details(Call call) {
        State.User user = call.user();
        Application a = application(call, user);
        if (a == null) {
            return Reply.fail(400, "申请不存在");
        }
        a.is_read = 1;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", a.name);
        item.put("mobile", a.mobile);
        item.put("community_name", communityName(call.state(), a) + " " + a.room_name);
        item.put("application_reason", a.application_reason);
        item.put("pass_reason", a.status == 2 ? a.refuse_reason : a.pass_reason);
        item.put("add_time", String.valueOf(Pages.seconds(a.add_time)));
        item.put("status", a.status);
        return Reply.ok(item);
    }

    private List<Message> messagesOf(int applicationId) {
        List<Message> list = new ArrayList<>();
        for (Message m : seed.messages) {
            if (m.application_id == applicationId) {
                list.add(m);
            }
        }
        return list;
    }

    /** ChatBean. */
    private static Map<String, Object> chatBean(State state, Application a, Message m) {
        State.User author = m.send_type == 0 ? state.user(a.user_id) : null;
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("type", m.type);
        content.put("url", m.url);
        content.put("text", m.text);
        content.put("length", m.length);
        content.put("dataId", m.data_id);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", String.valueOf(m.id));
        bean.put("title", author != null ? author.name : m.send_type == 1 ? PROPERTY_TITLE : "");
        bean.put("avatar_image", author != null ? author.avatar_image : "");
        bean.put("send_type", m.send_type);
        bean.put("time", m.time);
        bean.put("content", content);
        return bean;
    }

    private static Map<String, Object> chatPage(State state, Application a, List<Message> messages, int page, int pages) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Message m : messages) {
            items.add(chatBean(state, a, m));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("current_page", page);
        bean.put("total", pages);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("page", bean);
        item.put("is_delete", 0);
        item.put("is_success", a.status == 1 ? 1 : 0);
        item.put("items", items);
        return item;
    }

    /**
     * joinCommunityChat GET {id, page} -> ApplyForDetailsChatListBean: page 1 holds the latest 10
     * messages, later pages earlier ones, each page oldest first.
     */
    private Reply chat(Call call) {
        State.User user = call.user();
        Application a = application(call, user);
        if (a == null) {
            return Reply.fail(400, "申请不存在");
        }
        a.is_read = 1;
        int page = Math.max(1, call.intParam("page", 1));
        List<Message> all = messagesOf(a.id);
        int end = all.size() - (page - 1) * PAGE_SIZE;
        List<Message> slice = end <= 0 ? new ArrayList<>() : new ArrayList<>(all.subList(Math.max(0, end - PAGE_SIZE), end));
        Map<String, Object> pageBean = Pages.page(page, all.size(), PAGE_SIZE);
        return Reply.ok(chatPage(call.state(), a, slice, page, (Integer) pageBean.get("total")));
    }

    /**
     * joinCommunityChat POST {id, content_type 0 text / 1 image / 2 voice, text or data_id (kept
     * files' ids, comma-joined)[, voice_length]} -> ApplyForDetailsChatItemBean with the new messages.
     */
    private Reply send(Call call) {
        State.User user = call.user();
        Application a = application(call, user);
        if (a == null) {
            return Reply.fail(400, "申请不存在");
        }
        int type = call.intParam("content_type", 0);
        List<Message> added = new ArrayList<>();
        if (type == 0) {
            String text = call.param("text", "");
            if (text.trim().isEmpty()) {
                return Reply.fail(400, "消息内容不能为空");
            }
            Message m = message(a, 0, 0);
            m.text = text;
            added.add(m);
        } else if (type == 1 || type == 2) {
            List<FileStore.StoredFile> files = new ArrayList<>();
            for (String id : call.param("data_id", "").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                FileStore.StoredFile file = call.server().files().byId(id);
                if (file == null) {
                    return Reply.fail(400, "文件不存在，请重新上传");
                }
                files.add(file);
            }
            if (files.isEmpty()) {
                return Reply.fail(400, "文件不存在，请重新上传");
            }
            for (FileStore.StoredFile file : files) {
                Message m = message(a, 0, type);
                m.url = file.url(call);
                m.data_id = file.id;
                m.length = type == 2 ? call.intParam("voice_length", 0) : 0;
                added.add(m);
            }
        } else {
            return Reply.fail(400, "不支持的消息类型");
        }
        seed.messages.addAll(added);
        return Reply.ok(chatPage(call.state(), a, added, 1, 1));
    }

    /** A new message of the application (not yet added). */
    private Message message(Application a, int sendType, int type) {
        int max = 0;
        for (Message m : seed.messages) {
            max = Math.max(max, m.id);
        }
        Message m = new Message();
        m.id = max + 1;
        m.application_id = a.id;
        m.send_type = sendType;
        m.type = type;
        m.time = Pages.now();
        return m;
    }

    private void system(Application a, String text) {
        Message m = message(a, 2, 3);
        m.text = text;
        seed.messages.add(m);
    }

    // ---- the property office (for test code, under the server's lock)

    /** The ids of the user's applications, newest first. */
    public List<Integer> applications(int userId) {
        List<Integer> ids = new ArrayList<>();
        for (Application a : applicationsOf(userId)) {
            ids.add(a.id);
        }
        return ids;
    }

    private Application application(int id) {
        for (Application a : seed.applications) {
            if (a.id == id) {
                return a;
            }
        }
        throw new IllegalArgumentException("no application " + id);
    }

    /** Passes an application under review: the room becomes the user's (and current if none is). */
    public void approve(State state, int applicationId, String reason) {
        Application a = application(applicationId);
        if (a.status != 0) {
            throw new IllegalStateException("application " + applicationId + " is not under review");
        }
        a.status = 1;
        a.pass_reason = reason;
        a.is_read = 0;
        State.User user = state.user(a.user_id);
        if (!user.rooms.contains(a.room_id)) {
            user.rooms.add(a.room_id);
        }
        if (!user.rooms.contains(user.selected_room)) {
            user.selected_room = a.room_id;
        }
        system(a, "物业已通过您的申请");
    }

    /** Refuses an application under review. */
    public void refuse(int applicationId, String reason) {
        Application a = application(applicationId);
        if (a.status != 0) {
            throw new IllegalStateException("application " + applicationId + " is not under review");
        }
        a.status = 2;
        a.refuse_reason = reason;
        a.is_read = 0;
        system(a, "物业已拒绝您的申请");
    }

    /** A text message from the property office in the application's chat. */
    public void reply(int applicationId, String text) {
        Application a = application(applicationId);
        Message m = message(a, 1, 0);
        m.text = text;
        seed.messages.add(m);
        a.is_read = 0;
    }

    // ---- red points

    @Override
    public void unseen(Call call, State.User user, Map<String, List<Integer>> stat) {
        stat.get("join_community").addAll(unseen(applicationsOf(user.id)));
    }

    @Override
    public boolean markSeen(Call call, State.User user, String module, int id) {
        if (!"join_community".equals(module)) {
            return false;
        }
        for (Application a : seed.applications) {
            if (a.id == id && a.user_id == user.id) {
                a.is_read = 1;
            }
        }
        return true;
    }
}
