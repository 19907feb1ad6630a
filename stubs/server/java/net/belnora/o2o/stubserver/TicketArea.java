/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * What repairs (RepairArea) and suggestions/complaints (ComplaintArea) have in common: filing
 * one with text, pictures and a voice note (file ids of FileStore), the list on the four tabs
 * (waiting 0, being handled 1, to confirm -1, done 2) with the unread marks, the tab to open
 * first, the chat and its pages, and the rating of the staff; the unread ones are red points of the
 * home (HomeArea's newContentStat, which also clears them). The state is Tickets'.
 */
package net.belnora.o2o.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class TicketArea implements Area, NewContent {

    static final int PAGE_SIZE = 10;
    static final int CHAT_PAGE_SIZE = 10;

    /** "repair" or "complaint", as the app names the module in newContentStat. */
    final String module;
    /** "报修" / "投诉建议", for the messages. */
    final String noun;

    TicketArea(String module, String noun) {
        this.module = module;
        this.noun = noun;
    }

    Tickets store(Call call) {
        return Tickets.of(call.server());
    }

    Tickets.Ticket ticket(Call call, State.User user) {
        return store(call).ticket(module, user.id, call.intParam("id", 0));
    }

    Reply missing() {
        return Reply.fail(400, noun + "不存在");
    }

    /** The user's tickets, newest first. */
    List<Tickets.Ticket> ticketsOf(Call call, State.User user) {
        List<Tickets.Ticket> tickets = new ArrayList<>();
        for (Tickets.Ticket ticket : store(call).module(module)) {
            if (ticket.user_id == user.id) {
                tickets.add(ticket);
            }
        }
        tickets.sort(Comparator.comparingLong((Tickets.Ticket t) -> t.created_at).reversed());
        return tickets;
    }

    // ---- filing one

    /** {content, images, voice}: text or a voice note is needed; pictures and voice are file ids. */
    Reply submit(Call call) {
        State.User user = call.user();
        String content = call.param("content", "").trim();
        List<Integer> images = Support.ids(call.param("images"));
        List<Integer> voices = Support.ids(call.param("voice"));
        FileStore files = FileStore.of(call.server());
        if (images == null || voices == null || !files.allExist(images) || !files.allExist(voices)) {
            return Reply.fail(400, "文件不存在，请重新上传");
        }
        if (!voices.isEmpty() && !FileStore.isVoice(files.byId(voices.get(0)))) {
            return Reply.fail(400, "语音文件有误，请重新录入");
        }
        if (content.isEmpty() && voices.isEmpty()) {
            return Reply.fail(400, "请输入内容或录入语音");
        }
        if (user.selected_room == 0 || !user.rooms.contains(user.selected_room)) {
            return Reply.fail(400, "请先选择您所在的小区");
        }
        Tickets.Ticket ticket = new Tickets.Ticket();
        ticket.id = store(call).nextTicketId(module);
        ticket.user_id = user.id;
        ticket.room_id = user.selected_room;
        ticket.text = content;
        ticket.images = images;
        if (!voices.isEmpty()) {
            ticket.voice = voices.get(0);
            ticket.voice_length = files.byId(ticket.voice).voiceLength;
        }
        ticket.created_at = Support.nowSeconds();
        Tickets.addEvent(ticket, "提交" + noun);
        store(call).module(module).add(ticket);
        return Reply.done("提交成功");
    }

    // ---- lists

    /**
     * {type, page} -> RepairListBean / SuggestListBean: the tab's tickets, 10 a page, with the
     * unread marks (stat: all unread ids; stat_group: unread ids being handled / to confirm).
     */
    Reply list(Call call) {
        State.User user = call.user();
        int type = call.intParam("type", 0);
        List<Tickets.Ticket> tab = new ArrayList<>();
        for (Tickets.Ticket ticket : ticketsOf(call, user)) {
            if (ticket.status == type) {
                tab.add(ticket);
            }
        }
        int page = Math.max(1, call.intParam("page", 1));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Tickets.Ticket ticket : Support.slice(tab, page, PAGE_SIZE)) {
            items.add(listItem(call, user, ticket));
        }
        List<Integer> unread = new ArrayList<>();
        for (Tickets.Ticket ticket : ticketsOf(call, user)) {
            if (ticket.unread) {
                unread.add(ticket.id);
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("page", Support.page(page, tab.size(), PAGE_SIZE));
        item.put("stat_group", statGroup(call, user));
        item.put("stat", unread);
        item.put("items", items);
        return Reply.ok(item);
    }

    /** {} -> RepairFragmentListBean: the tab to open first (the one with news) and the unread marks. */
    Reply prioritized(Call call) {
        State.User user = call.user();
        int show = 0;
        boolean handled = false;
        boolean handling = false;
        boolean done = false;
        for (Tickets.Ticket ticket : ticketsOf(call, user)) {
            if (ticket.unread) {
                handled |= ticket.status == -1;
                handling |= ticket.status == 1;
                done |= ticket.status == 2;
            }
        }
        if (handled) {
            show = -1;
        } else if (handling) {
            show = 1;
        } else if (done) {
            show = 2;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("prioritize_show_type", show);
        item.put("stat_group", statGroup(call, user));
        return Reply.ok(item);
    }

    private Map<String, Object> statGroup(Call call, State.User user) {
        List<Integer> handling = new ArrayList<>();
        List<Integer> handled = new ArrayList<>();
        for (Tickets.Ticket ticket : ticketsOf(call, user)) {
            if (ticket.unread && ticket.status == 1) {
                handling.add(ticket.id);
            } else if (ticket.unread && ticket.status == -1) {
                handled.add(ticket.id);
            }
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("is_handle", handling);
        group.put("wait_confirm", handled);
        return group;
    }

    private Map<String, Object> listItem(Call call, State.User user, Tickets.Ticket ticket) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", ticket.id);
        item.put("status", ticket.status);
        item.put("progress_status", 0);
        item.put("score_status", ticket.score_status);
        item.put("is_read", ticket.unread ? 0 : 1);
        item.put("playstate", 0);
        item.put("title", user.name);
        item.put("message", Support.roomInfo(call.state(), ticket.room_id));
        item.put("time", Support.minutes(ticket.created_at));
        item.put("avatar_image", user.avatar_image);
        State.Community community = call.state().communityOf(ticket.room_id);
        item.put("community_name", community == null ? "" : community.name);
        item.put("content", content(call, ticket, false));
        return item;
    }

    /** {text, images: [{image, thumb_image}] (or [{url}] in a chat's info), voice: {url, length}}. */
    Map<String, Object> content(Call call, Tickets.Ticket ticket, boolean urlsOnly) {
        FileStore files = FileStore.of(call.server());
        List<Map<String, Object>> images = new ArrayList<>();
        for (String url : files.urls(call, ticket.images)) {
            Map<String, Object> image = new LinkedHashMap<>();
            if (urlsOnly) {
                image.put("url", url);
            } else {
                image.put("image", url);
                image.put("thumb_image", url);
            }
            images.add(image);
        }
        Map<String, Object> voice = new LinkedHashMap<>();
        voice.put("url", ticket.voice == 0 ? "" : files.url(call, ticket.voice));
        voice.put("length", ticket.voice_length);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("text", ticket.text);
        content.put("images", images);
        content.put("voice", voice);
        return content;
    }

    // ---- the chat

    /** The state the chat screens read: 3 once rated, else the ticket's state. */
    static int chatStatus(Tickets.Ticket ticket) {
        return ticket.status == 2 && ticket.score_status == 1 ? 3 : ticket.status;
    }

    /** {id, page} -> the chat bean (page 1 = the newest messages); reading it clears the unread mark. */
    Map<String, Object> chatBean(Call call, State.User user, Tickets.Ticket ticket) {
        int page = Math.max(1, call.intParam("page", 1));
        ticket.unread = false;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Tickets.Chat chat : Support.chatPage(ticket.chat, page, CHAT_PAGE_SIZE)) {
            items.add(chatItem(call, user, chat));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("status", ticket.status);
        info.put("time", Support.minutes(ticket.created_at));
        info.put("content", content(call, ticket, true));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("page", Support.page(page, ticket.chat.size(), CHAT_PAGE_SIZE));
        item.put("status", chatStatus(ticket));
        item.put("info", info);
        item.put("items", items);
        return item;
    }

    /** ChatBean. */
    private Map<String, Object> chatItem(Call call, State.User user, Tickets.Chat chat) {
        FileStore files = FileStore.of(call.server());
        Tickets.Staff staff = store(call).staff(chat.staff_id);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("type", chat.type);
        content.put("url", chat.file_id == 0 ? "" : files.url(call, chat.file_id));
        content.put("text", chat.text);
        content.put("length", chat.length);
        content.put("dataId", chat.file_id);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(chat.id));
        if (chat.send_type == 1 && staff != null) {
            item.put("title", staff.name);
            item.put("avatar_image", files.url(call, staff.avatar_file_id));
        } else {
            item.put("title", chat.send_type == 0 ? user.name : "");
            item.put("avatar_image", chat.send_type == 0 ? user.avatar_image : "");
        }
        item.put("send_type", chat.send_type);
        item.put("time", Support.minutes(chat.time));
        item.put("sendState", 0);
        item.put("playstate", 0);
        item.put("progress_status", 0);
        item.put("content", content);
        return item;
    }

    /**
     * {id, content_type (0 text, 1 picture, 2 voice), text | data_id (file ids)[, voice_length]}:
     * the resident's message; a done ticket takes none.
     */
    Reply postChat(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        if (ticket.status == 2) {
            return Reply.fail(400, noun + "已完成");
        }
        int type = call.intParam("content_type", 0);
        if (type == 0) {
            String text = call.param("text", "").trim();
            if (text.isEmpty()) {
                return Reply.fail(400, "请输入内容");
            }
            store(call).addChat(ticket, 0, 0, text, 0, 0);
        } else {
            FileStore files = FileStore.of(call.server());
            List<Integer> ids = Support.ids(call.param("data_id"));
            if (ids == null || ids.isEmpty() || !files.allExist(ids)) {
                return Reply.fail(400, "文件不存在，请重新上传");
            }
            for (int id : ids) {
                FileStore.StoredFile file = files.byId(id);
                boolean voice = type == 2 || FileStore.isVoice(file);
                int length = voice ? Math.max(0, call.intParam("voice_length", file.voiceLength)) : 0;
                store(call).addChat(ticket, 0, voice ? 2 : 1, "", id, length);
            }
        }
        return Reply.ok(new LinkedHashMap<String, Object>());
    }

    // ---- rating

    /** {id} -> ComplaintCommentInfo: the staff of a done, unrated ticket with the rating levels. */
    Reply ratingInfo(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        if (ticket.score_status == 1) {
            return Reply.fail(400, "评价已完成");
        }
        if (ticket.status != 2) {
            return Reply.fail(400, noun + "尚未完成，暂不能评价");
        }
        FileStore files = FileStore.of(call.server());
        List<Map<String, Object>> levels = new ArrayList<>();
        for (Tickets.Level level : store(call).seed.score_content) {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Tickets.Tag tag : level.tags) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", tag.id);
                row.put("text", tag.text);
                tags.add(row);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("message", level.message);
            row.put("tags", tags);
            levels.add(row);
        }
        List<Map<String, Object>> persons = new ArrayList<>();
        for (int staffId : ticket.staff) {
            Tickets.Staff staff = store(call).staff(staffId);
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("id", staff.id);
            person.put("name", staff.name);
            person.put("avatar_image", files.url(call, staff.avatar_file_id));
            person.put("score_content", levels);
            persons.add(person);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("service_person", persons);
        return Reply.ok(item);
    }

    /**
     * {id, items: "[{id, score, content, tags:[tag ids]}]"}: rates each staff member of a done
     * ticket once, with 1..5 stars and at least one tag of that level.
     */
    Reply rate(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        if (ticket.score_status == 1) {
            return Reply.fail(400, "评价已完成");
        }
        if (ticket.status != 2) {
            return Reply.fail(400, noun + "尚未完成，暂不能评价");
        }
        JsonArray items;
        try {
            JsonElement parsed = JsonParser.parseString(call.param("items", ""));
            items = parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            items = null;
        }
        if (items == null || items.size() != ticket.staff.size()) {
            return Reply.fail(400, "请对每位服务人员进行评价");
        }
        Tickets.Rating rating = new Tickets.Rating();
        List<Tickets.Level> levels = store(call).seed.score_content;
        for (JsonElement element : items) {
            JsonObject object = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            Tickets.Score score = new Tickets.Score();
            score.id = object.has("id") ? object.get("id").getAsInt() : 0;
            score.score = object.has("score") ? object.get("score").getAsInt() : 0;
            score.content = object.has("content") && !object.get("content").isJsonNull()
                    ? object.get("content").getAsString() : "";
            if (!ticket.staff.contains(score.id) || score.score < 1 || score.score > levels.size()) {
                return Reply.fail(400, "评价信息有误");
            }
            JsonArray tags = object.has("tags") && object.get("tags").isJsonArray()
                    ? object.getAsJsonArray("tags") : new JsonArray();
            if (tags.size() == 0) {
                return Reply.fail(400, "请选择标签");
            }
            for (JsonElement tag : tags) {
                int tagId = tag.getAsInt();
                boolean known = false;
                for (Tickets.Tag t : levels.get(score.score - 1).tags) {
                    known |= t.id == tagId;
                }
                if (!known) {
                    return Reply.fail(400, "请选择标签");
                }
                score.tags.add(tagId);
            }
            rating.items.add(score);
        }
        rating.time = Support.nowSeconds();
        ticket.rating = rating;
        ticket.score_status = 1;
        Tickets.addEvent(ticket, "业主已评价");
        return Reply.done("评价成功");
    }

    /** The texts of the rating's tags. */
    List<String> tagTexts(Call call, Tickets.Score score) {
        List<String> texts = new ArrayList<>();
        for (Tickets.Level level : store(call).seed.score_content) {
            for (Tickets.Tag tag : level.tags) {
                if (score.tags.contains(tag.id)) {
                    texts.add(tag.text);
                }
            }
        }
        return texts;
    }

    // ---- red points (HomeArea's newContentStat)

    @Override
    public void unseen(Call call, State.User user, Map<String, List<Integer>> stat) {
        for (Tickets.Ticket ticket : ticketsOf(call, user)) {
            if (ticket.unread) {
                stat.get(module).add(ticket.id);
            }
        }
    }

    /** DELETE newContentStat {module, id}: the resident has seen the news of that ticket. */
    @Override
    public boolean markSeen(Call call, State.User user, String module, int id) {
        if (!this.module.equals(module)) {
            return false;
        }
        Tickets.Ticket ticket = store(call).ticket(module, user.id, id);
        if (ticket != null) {
            ticket.unread = false;
        }
        return true;
    }
}
