/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Repairs: filing one, the list on its tabs, the detail with progress and rating, the chat,
 * confirming the staff's work done or giving the reason it is not, finishing it oneself, rating
 * the staff (its unread marks are cleared by HomeArea's DELETE newContentStat, see TicketArea).
 * The staff's side is what the seed holds.
 */
package net.belnora.o2o.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RepairArea extends TicketArea {

    RepairArea() {
        super("repair", "报修");
    }

    @Override
    public void register(Router router) {
        router.get("repairNewContentStat", this::prioritized);
        router.get("repair", this::list);
        router.post("repair", this::submit);
        router.get("repairDetail", this::detail);
        router.get("repairChat", this::chat);
        router.post("repairChat", this::postChat);
        router.post("repairApprovalItem", this::approve);
        // The app calls it as postRepairConfirm, which ApiService does not declare yet: both verbs.
        router.put("repairOk", this::finish);
        router.post("repairOk", this::finish);
        router.get("repairCommentInfo", this::ratingInfo);
        router.post("repairComment", this::rate);
    }

    /** repairDetail {id} -> RepairDetailBean: the report, its progress and the rating. */
    private Reply detail(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        FileStore files = FileStore.of(call.server());
        Tickets store = store(call);
        List<Map<String, Object>> timeline = new ArrayList<>();
        for (Tickets.Event event : ticket.timeline) {
            Tickets.Staff staff = store.staff(event.staff_id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("avatar_img", staff == null ? user.avatar_image : files.url(call, staff.avatar_file_id));
            row.put("content", event.content);
            row.put("time", Support.minutes(event.time));
            timeline.add(row);
        }
        List<Map<String, Object>> scores = new ArrayList<>();
        if (ticket.rating != null) {
            for (Tickets.Score score : ticket.rating.items) {
                Tickets.Staff staff = store.staff(score.id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", staff == null ? "" : staff.name);
                row.put("avatar_image", staff == null ? "" : files.url(call, staff.avatar_file_id));
                row.put("content", score.content);
                row.put("score", score.score);
                row.put("tags", tagTexts(call, score));
                scores.add(row);
            }
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("time", ticket.rating == null ? "" : Support.minutes(ticket.rating.time));
        comment.put("items", scores);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", user.name);
        item.put("message", Support.roomInfo(call.state(), ticket.room_id));
        item.put("avatar_img", user.avatar_image);
        item.put("is_comment", ticket.score_status);
        item.put("content", content(call, ticket, false));
        item.put("comment", comment);
        item.put("timeline", timeline);
        return Reply.ok(item);
    }

    /** repairChat {id, page} -> RepairChatBean; is_ok = 1 while the resident may finish it. */
    private Reply chat(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        Map<String, Object> item = chatBean(call, user, ticket);
        item.put("is_ok", ticket.status == 1 || ticket.status == -1 ? 1 : 0);
        return Reply.ok(item);
    }

    /**
     * repairApprovalItem {type, id[, content]}: on a repair the staff have handled, type 1 = the
     * resident confirms it done (then it may be rated), type 0 = not done, with the reason (it
     * goes back to the staff).
     */
    private Reply approve(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        if (ticket.status != -1) {
            return Reply.fail(400, ticket.status == 2 ? "报修已完成" : "维修尚未完成，暂不能确认");
        }
        if (call.intParam("type", -1) == 1) {
            ticket.status = 2;
            Tickets.addEvent(ticket, "业主确认维修完成");
            store(call).addChat(ticket, 2, 5, "", 0, 0);
            return Reply.done("确认成功");
        }
        if (call.intParam("type", -1) != 0) {
            return Reply.fail(400, "参数错误");
        }
        String reason = call.param("content", "").trim();
        if (reason.isEmpty()) {
            return Reply.fail(400, "请输入未完成的原因");
        }
        ticket.status = 1;
        Tickets.addEvent(ticket, "业主反馈未完成：" + reason);
        store(call).addChat(ticket, 0, 0, reason, 0, 0);
        return Reply.done("提交成功");
    }

    /** repairOk {id}: the resident finishes a repair being handled (then it may be rated). */
    private Reply finish(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        if (ticket.status != 1 && ticket.status != -1) {
            return Reply.fail(400, ticket.status == 2 ? "报修已完成" : "报修尚未受理，暂不能完成");
        }
        ticket.status = 2;
        Tickets.addEvent(ticket, "业主完成报修");
        store(call).addChat(ticket, 2, 6, "", 0, 0);
        return Reply.done("报修已完成");
    }
}
