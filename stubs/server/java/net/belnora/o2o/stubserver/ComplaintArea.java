/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Suggestions and complaints: filing one, the list on its tabs, the detail with the rating, the
 * chat, finishing it (or confirming the property's handling), giving the reason it is not done,
 * deleting a done one, rating the staff. Shares the model with repairs (TicketArea, Tickets).
 */
package net.belnora.o2o.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ComplaintArea extends TicketArea {

    ComplaintArea() {
        super("complaint", "投诉建议");
    }

    @Override
    public void register(Router router) {
        router.get("complaintPrioritizeShow", this::prioritized);
        router.get("complaints", this::list);
        router.post("complaint", this::submit);
        router.delete("complaint", this::delete);
        router.get("complaintDetail", this::detail);
        router.get("complaintChat", this::chat);
        router.post("complaintChat", this::postChat);
        router.put("complaintSuccess", this::finish);
        router.post("complaintApprovalItem", this::notDone);
        router.get("complaintCommentInfo", this::ratingInfo);
        router.post("complaintComment", this::rate);
    }

    /** complaintDetail {id} -> SuggestDetail: what was reported and the rating. */
    private Reply detail(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        FileStore files = FileStore.of(call.server());
        List<Map<String, Object>> comments = new ArrayList<>();
        if (ticket.rating != null) {
            for (Tickets.Score score : ticket.rating.items) {
                Tickets.Staff staff = store(call).staff(score.id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", staff == null ? "" : staff.name);
                row.put("avatar_image", staff == null ? "" : files.url(call, staff.avatar_file_id));
                row.put("content", score.content);
                row.put("score", score.score);
                row.put("time", Support.minutes(ticket.rating.time));
                row.put("tags", tagTexts(call, score));
                comments.add(row);
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", user.name);
        item.put("message", Support.roomInfo(call.state(), ticket.room_id));
        item.put("avatar_image", user.avatar_image);
        item.put("time", Support.minutes(ticket.created_at));
        item.put("if_comment", ticket.score_status == 1);
        item.put("content", content(call, ticket, false));
        item.put("comment", comments);
        return Reply.ok(item);
    }

    /** complaintChat {id, page} -> ComlaintChatBean. */
    private Reply chat(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        return Reply.ok(chatBean(call, user, ticket));
    }

    /**
     * complaintSuccess {id[, type 1]}: the resident finishes one being handled, or confirms the
     * property's handling; then it may be rated.
     */
    private Reply finish(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        if (ticket.status != 1 && ticket.status != -1) {
            return Reply.fail(400, ticket.status == 2 ? "投诉建议已完成" : "投诉建议尚未受理，暂不能完成");
        }
        ticket.status = 2;
        Tickets.addEvent(ticket, "业主完成投诉建议");
        store(call).addChat(ticket, 2, 5, "", 0, 0);
        return Reply.done("投诉建议已完成");
    }

    /** complaintApprovalItem {type 0, id, content}: the property's handling did not settle it; the reason goes back. */
    private Reply notDone(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        if (ticket.status != -1) {
            return Reply.fail(400, ticket.status == 2 ? "投诉建议已完成" : "物业尚未处理完成");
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

    /** complaint DELETE {id}: removes a done one. */
    private Reply delete(Call call) {
        State.User user = call.user();
        Tickets.Ticket ticket = ticket(call, user);
        if (ticket == null) {
            return missing();
        }
        if (ticket.status != 2) {
            return Reply.fail(400, "投诉建议处理中，不能删除");
        }
        store(call).module(module).remove(ticket);
        return Reply.done("删除成功");
    }
}
